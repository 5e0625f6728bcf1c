package app.reactive;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.g2_2;
import io.reactivex.internal.operators.observable.h2_2;
import io.reactivex.internal.operators.observable.o2_2;

import connection.ConnectionHandle;

import functions.Observer;

public abstract class BaseObservable<T> extends Observable<T> {

    /**
     * An h2_2 instance is rebuilt as g2_2 around its a() and passed through wrapConnectable. Any
     * other instance is returned as is.
     */
    private BaseObservable<T> toSerialized() {
        if (this instanceof h2_2) {
            return plugins.ReactivePlugins.wrapConnectable(new g2_2<T>(((h2_2) this).a()));
        }
        return this;
    }

    public Observable<T> asObservable() {
        return plugins.ReactivePlugins.wrapObservable(new o2_2<T>(toSerialized()));
    }

    /**
     * The observer here is typed on ConnectionHandle, not on T.
     */
    public abstract void subscribeActual(Observer<? super ConnectionHandle> observer);
}
