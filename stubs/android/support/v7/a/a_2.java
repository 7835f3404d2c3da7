// Stand-in for the support library's ActionBar under the short name the project calls; hands on
// to android.support.v7.app.ActionBar.
package android.support.v7.a;

import android.support.v7.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setElevation */
    public void a(float elevation) {
        actionBar.setElevation(elevation);
    }

    /** setTitle */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
