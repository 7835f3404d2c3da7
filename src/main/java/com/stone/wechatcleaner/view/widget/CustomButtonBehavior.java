/*
 * CoordinatorLayout behavior that slides a Button off the bottom edge when content scrolls or
 * flings forward, and slides it back on reverse movement. It accepts only vertical nested scrolls,
 * then applies the same rules to consumed scroll distance and to fling velocity. The animating
 * flag, set by the hide listener, stops a second hide from starting midway. A finished hide leaves
 * the button INVISIBLE, and that state is what allows the show path to run.
 */
package com.stone.wechatcleaner.view.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;

@SuppressWarnings("unused")
public class CustomButtonBehavior extends CoordinatorLayout.Behavior<Button> {

    private boolean animating = false;

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor when the behavior is named
     * in XML; both arguments are unused.
     */
    public CustomButtonBehavior(Context context, AttributeSet attrs) {
        super();
    }

    /**
     * Returns 0 when the view's params carry no margins.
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
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, Button child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only the exact vertical axis value is accepted here; otherwise the base class decides.
        // Declining means no nested scroll or fling callbacks for that gesture.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    private void animateHide(Button child) {
        // The drop equals height plus bottom margin so the button fully clears the edge; for
        // example, 48 px high with a 16 px margin moves 64 px.
        ViewCompat.animate(child)
                .translationY(child.getHeight() + getBottomMargin(child))
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        // Set only on a normal end. A cancelled hide resets the flag but leaves
                        // the button VISIBLE and partly moved.
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                    }
                })
                .start();
    }

    private void animateShow(Button child) {
        // Made visible before animating back to 0, since an INVISIBLE view is not drawn; no
        // listener is set, so animating stays false during a show.
        child.setVisibility(View.VISIBLE);
        ViewCompat.animate(child).translationY(0f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, Button child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyConsumed means content scrolled toward its end. The button stays VISIBLE
        // until its hide finishes, so a reverse scroll during a hide does not start a show.
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            animateHide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            animateShow(child);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, Button child, View target, float velocityX, float velocityY, boolean consumed) {
        // Same rule as onNestedScroll, using the sign of the fling velocity; the result comes from
        // super, so this behavior does not claim the fling itself.
        if (velocityY > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            animateHide(child);
        } else if (velocityY < 0 && child.getVisibility() != View.VISIBLE) {
            animateShow(child);
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
