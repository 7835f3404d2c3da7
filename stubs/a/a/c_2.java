// Stand-in for RxJava 2's Flowable under the short name the project calls; every member hands on
// to io.reactivex.Flowable.
package a.a;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class c_2<T> {
    private final Flowable<T> flowable;

    private c_2(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** Flowable.timer: emits 0 once after the delay. */
    public static c_2<Long> a(long delay, TimeUnit unit) {
        return new c_2<>(Flowable.timer(delay, unit));
    }

    /** Flowable.interval. */
    public static c_2<Long> a(long initialDelay, long period, TimeUnit unit) {
        return new c_2<>(Flowable.interval(initialDelay, period, unit));
    }

    /** Flowable.create. */
    public static <T> c_2<T> a(e_2<T> source, a_2 mode) {
        return new c_2<>(Flowable.create(emitter -> source.a(new d_2<>(emitter)), mode.strategy));
    }

    /** delay */
    public c_2<T> b(long delay, TimeUnit unit) {
        return new c_2<>(flowable.delay(delay, unit));
    }

    /** observeOn */
    public c_2<T> a(Scheduler scheduler) {
        return new c_2<>(flowable.observeOn(scheduler));
    }

    /** subscribeOn */
    public c_2<T> b(Scheduler scheduler) {
        return new c_2<>(flowable.subscribeOn(scheduler));
    }

    public a.a.b.b_2 a(a.a.d.d<T> consumer) {
        return new a.a.b.b_2(flowable.subscribe(consumer::a));
    }

    public void a(a.a.h.a_2<T> subscriber) {
        flowable.subscribe(subscriber.subscriber);
    }

    public a.a.b.b_2 b() {
        return new a.a.b.b_2(flowable.subscribe());
    }
}
