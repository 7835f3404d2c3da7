/*
 * Toolbar that adds a custom layout at its end edge during construction and can spin one view
 * inside it around its Y axis. Every constructor funnels into the three-argument one, so the
 * layout is always inflated and added. startRotation builds its animator on the first call and
 * reuses it afterwards.
 */
package com.stone.wechatcleaner.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.stone.wechatcleaner.tangdou.R;

@SuppressWarnings("unused")
public class HomeToolBar extends Toolbar {
    private LayoutInflater inflater;
    private View toolbarView;
    private View rotateView;
    private ObjectAnimator rotateAnimator;

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        inflateToolbar();
    }

    @SuppressLint("InflateParams")
    private void inflateToolbar() {
        // The null check keeps the custom layout from being added twice.
        if (toolbarView == null) {
            toolbarView = inflater.inflate(R.layout.toolbar, null);
            rotateView = toolbarView.findViewById(R.id.view_rotate);
            // Wrap-content size with END gravity places the inflated layout at the toolbar's
            // trailing edge.
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.END);
            addView(toolbarView, layoutParams);
        }
    }

    public void startRotation() {
        if (rotateAnimator == null) {
            // Keyframes at every quarter turn make one full Y-axis spin per run.
            rotateAnimator = ObjectAnimator.ofFloat(rotateView, "rotationY", 0.0F, 90.0F, 180.0F, 270.0F, 360.0F);
        }
        // A repeat count of 5 gives 6 runs of 2 s each, about 12 s in all; these settings are
        // reapplied on each call.
        rotateAnimator.setRepeatCount(5);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setDuration(2000L);
        rotateAnimator.start();
    }
}
