package app.reactive;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservablePublishClassic;
import io.reactivex.internal.operators.observable.ObservableRefCount;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public abstract class BaseObservable<T> extends ConnectableObservable<T> {

    /**
     * An ObservablePublishClassic instance is rebuilt as ObservablePublishAlt around its publishSource() and passed through RxJavaPlugins.onAssembly. Any
     * other instance is returned as is.
     */
    private ConnectableObservable<T> toSerialized() {
        if (this instanceof ObservablePublishClassic) {
            return RxJavaPlugins.onAssembly(new ObservablePublishAlt<T>(((ObservablePublishClassic<T>) this).publishSource()));
        }
        return this;
    }

    public Observable<T> asObservable() {
        return RxJavaPlugins.onAssembly(new ObservableRefCount<T>(toSerialized()));
    }

    /**
     * The observer here is typed on Disposable, not on T.
     */
    public abstract void subscribeActual(Consumer<? super Disposable> observer);
}
