package im;

import io.reactivex.i_2;

import xp.b_2;

public abstract class a_2<T> {

    /**
     * Uses one rail per available processor and the default buffer size as prefetch.
     */
    public static <T> a_2<T> a(b_2<? extends T> source) {
        return c(source, Runtime.getRuntime().availableProcessors(), i_2.bufferSize());
    }

    /**
     * Uses the given parallelism and the default buffer size as prefetch.
     */
    public static <T> a_2<T> b(b_2<? extends T> source, int parallelism) {
        return c(source, parallelism, i_2.bufferSize());
    }

    /**
     * All three factories end here, so the argument checks below cover every path. Example: with 8
     * processors, a() asks for 8 rails.
     */
    public static <T> a_2<T> c(b_2<? extends T> source, int parallelism, int prefetch) {
        wl.b_2.e(source, "source");
        wl.b_2.f(parallelism, "parallelism");
        wl.b_2.f(prefetch, "prefetch");
        return jm.a_2.k(new bm.a_2<>(source, parallelism, prefetch));
    }
}
