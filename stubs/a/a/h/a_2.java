// Stand-in for RxJava 2's DisposableSubscriber under the short name the project calls; the
// project's subclasses receive the calls of a real DisposableSubscriber.
package a.a.h;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class a_2<T> {
    public final DisposableSubscriber<T> subscriber = new DisposableSubscriber<T>() {
        @Override
        public void onNext(T value) {
            a_(value);
        }

        @Override
        public void onError(Throwable t) {
            a(t);
        }

        @Override
        public void onComplete() {
            c_();
        }
    };

    /** onNext */
    public abstract void a_(T value);

    /** onError */
    public abstract void a(Throwable t);

    /** onComplete */
    public abstract void c_();

    /** isDisposed */
    public boolean n_() {
        return subscriber.isDisposed();
    }

    /** dispose */
    public void a() {
        subscriber.dispose();
    }
}
