package app.reactive;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservablePublishClassic;
import io.reactivex.internal.operators.observable.ObservableRefCount;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public abstract class BaseObservable<T> extends Observable<T> {

    /**
     * An ObservablePublishClassic instance is rebuilt as ObservablePublishAlt around its a() and passed through wrapConnectable. Any
     * other instance is returned as is.
     */
    private BaseObservable<T> toSerialized() {
        if (this instanceof ObservablePublishClassic) {
            return plugins.ReactivePlugins.wrapConnectable(new ObservablePublishAlt<T>(((ObservablePublishClassic) this).a()));
        }
        return this;
    }

    public Observable<T> asObservable() {
        return plugins.ReactivePlugins.wrapObservable(new ObservableRefCount<T>(toSerialized()));
    }

    /**
     * The observer here is typed on Disposable, not on T.
     */
    public abstract void subscribeActual(Consumer<? super Disposable> observer);
}
