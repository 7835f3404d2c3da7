// Stand-in for RxJava 2's Schedulers under the short name the project calls.
package a.a.g;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a_2 {
    /** Schedulers.io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
