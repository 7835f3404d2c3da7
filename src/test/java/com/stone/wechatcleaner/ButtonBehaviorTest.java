package com.stone.wechatcleaner;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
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
        CoordinatorLayout parent = (CoordinatorLayout) button.getParent();
        View list = home.findViewById(R.id.recyclerview_home);
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) button.getLayoutParams()).getBehavior();

        assertEquals(true, behavior.onStartNestedScroll(parent, button, list, list, ViewCompat.SCROLL_AXIS_VERTICAL));
        behavior.onNestedScroll(parent, button, list, 0, 20, 0, 0);
        advance(1000);
        assertEquals(View.GONE, button.getVisibility());

        behavior.onNestedFling(parent, button, list, 0, -500, true);
        assertEquals(View.VISIBLE, button.getVisibility());
        advance(1000);
        assertEquals(0f, button.getTranslationY(), 0.01f);
    }
}
