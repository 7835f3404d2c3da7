package com.stone.wechatcleaner.view.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.h.af;
import android.support.v4.h.ax;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;

/**
 * Hides the button when dyConsumed or velocityY is positive and shows it when negative; zero
 * leaves it unchanged.
 */
@SuppressWarnings("unused")
public class CustomButtonBehavior extends CoordinatorLayout.a_2<Button> {

    private boolean animating = false;

    private static final Interpolator interpolator = new android.support.v4.h.b.b_2();

    /**
     * CoordinatorLayout calls this (Context, AttributeSet) constructor for a behavior named in
     * layout XML; both arguments are unused.
     */
    public CustomButtonBehavior(Context context, AttributeSet attrs) {
        super();
    }

    /**
     * Returns 0 when the layout params carry no margins.
     */
    private int getBottomMargin(View view) {
        int margin = 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margin = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return margin;
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, Button child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2 is the vertical scroll axis
        return nestedScrollAxes == 2 || super.a(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * The value passed is height plus bottom margin, e.g. 48 + 16 = 64 px. The flag blocks a
     * second hide until the animation ends or is cancelled, and a cancel leaves the button
     * visible.
     */
    private void animateHide(Button child) {
        af.r(child)
                .c((child.getHeight() + getBottomMargin(child)))
                .a(interpolator)
                .d()
                .a(new ax() {
                    @Override
                    public void a(View view) {
                        animating = true;
                    }

                    @Override
                    public void b(View view) {
                        animating = false;
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void c(View view) {
                        animating = false;
                    }
                })
                .c();
    }

    private void animateShow(Button child) {
        // Made visible before animating back to 0, since a GONE view is not drawn; no listener is
        // set, so animating stays false during a show.
        child.setVisibility(View.VISIBLE);
        af.r(child).c(0f)
                .a(interpolator)
                .d()
                .a((ax) null)
                .c();
    }

    @Override
    public void a(CoordinatorLayout coordinatorLayout, Button child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.a(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            animateHide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            animateShow(child);
        }
    }

    @Override
    public boolean a(CoordinatorLayout coordinatorLayout, Button child, View target, float velocityX, float velocityY, boolean consumed) {
        if (velocityY > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            animateHide(child);
        } else if (velocityY < 0 && child.getVisibility() != View.VISIBLE) {
            animateShow(child);
        }
        return super.a(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
