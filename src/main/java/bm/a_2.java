package bm;

import io.reactivex.internal.operators.parallel.ParallelFromPublisher;
import io.reactivex.parallel.ParallelFlowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Splits a source into parallel rails (RxJava's ParallelFromPublisher), as the rails of an
 * {@link im.a_2}.
 */
public final class a_2<T> extends im.a_2<T> {

    private final ParallelFlowable<T> rails;

    public a_2(Publisher<? extends T> source, int parallelism, int prefetch) {
        this.rails = new ParallelFromPublisher<T>(source, parallelism, prefetch);
    }

    @Override
    public void subscribe(Subscriber<? super T>[] subscribers) {
        rails.subscribe(subscribers);
    }

    @Override
    public int parallelism() {
        return rails.parallelism();
    }
}
