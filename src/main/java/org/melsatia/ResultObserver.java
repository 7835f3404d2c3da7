/*
 * Callbacks for a Reactive Streams subscription, its items, errors and completion.
 */
package org.melsatia;

import org.reactivestreams.Subscription;

public interface ResultObserver<T> {

    void onError(Throwable e);

    void onSubscribe(Subscription s);

    void onNext(T data);

    void onComplete();
}
