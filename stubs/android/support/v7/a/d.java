// Stand-in for the support library's AppCompatActivity under the short name the project calls;
// hands on to android.support.v7.app.AppCompatActivity.
package android.support.v7.a;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class d extends AppCompatActivity {
    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar, or null when there is none */
    public a_2 f() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
