// Stand-in for RxJava 2's FlowableEmitter under the short name the project calls; hands on to it.
package a.a;

import io.reactivex.FlowableEmitter;

public class d_2<T> {
    private final FlowableEmitter<T> emitter;

    d_2(FlowableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** onNext */
    public void a(T value) {
        emitter.onNext(value);
    }

    /** onComplete */
    public void a() {
        emitter.onComplete();
    }
}
