/*
 * Checks that Home's bottom button follows the nested scrolling its list hands to the
 * CoordinatorLayout. A consumed scroll with positive dy hides the button, and a fling with
 * negative y velocity shows it and slides it back to its resting place.
 */
package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.stone.wechatcleaner.tangdou.R;
import com.stone.wechatcleaner.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonBehaviorTest extends AppTestSupport {

    @Test
    public void homeButtonHidesOnUpwardScrollAndShowsOnDownward() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(100);
        Button button = home.findViewById(R.id.button_home_bottom);
        RecyclerView list = home.findViewById(R.id.recyclerview_home);

        // As a swipe does: the list hands its scroll and fling to the CoordinatorLayout, which
        // dispatches them to the children's behaviours.
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        // 20 px of consumed positive dy, then one second of virtual time so any hide animation can
        // end.
        list.dispatchNestedScroll(0, 20, 0, 0, null);
        list.stopNestedScroll();
        advance(1000);
        assertNotEquals(View.VISIBLE, button.getVisibility());

        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        // A negative y velocity must make the button visible at once. One second later its
        // translation is back at 0.
        list.dispatchNestedFling(0, -500, true);
        list.stopNestedScroll();
        assertEquals(View.VISIBLE, button.getVisibility());
        advance(1000);
        assertEquals(0f, button.getTranslationY(), 0.01f);
    }
}
