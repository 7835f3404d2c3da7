// Stand-in for RxJava 2's Disposable under the short name the project calls; hands on to it.
package a.a.b;

import io.reactivex.disposables.Disposable;

public class b_2 {
    private final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }

    /** isDisposed */
    public boolean n_() {
        return disposable.isDisposed();
    }

    /** dispose */
    public void a() {
        disposable.dispose();
    }
}
