package app.reactive;

import io.reactivex.Flowable;
import io.reactivex.parallel.ParallelFlowable;

import org.reactivestreams.Publisher;

public abstract class BaseParallelFlowable<T> extends ParallelFlowable<T> {

    /**
     * Uses one rail per available processor and the default buffer size as prefetch.
     */
    public static <T> ParallelFlowable<T> from(Publisher<? extends T> source) {
        return from(source, Runtime.getRuntime().availableProcessors(), Flowable.bufferSize());
    }

    /**
     * Uses the given parallelism and the default buffer size as prefetch.
     */
    public static <T> ParallelFlowable<T> from(Publisher<? extends T> source, int parallelism) {
        return from(source, parallelism, Flowable.bufferSize());
    }

    /**
     * All three factories end here, so the argument checks below cover every path. Example: with 8
     * processors, from(source) asks for 8 rails.
     */
    public static <T> ParallelFlowable<T> from(Publisher<? extends T> source, int parallelism, int prefetch) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "source");
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(parallelism, "parallelism");
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(prefetch, "prefetch");
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.parallel.ParallelFromPublisher<T>(source, parallelism, prefetch));
    }
}
