/*
 * Static helpers that start view animations: a fade-out that ends with the view gone, rising icons
 * that fade as they drift, a vertical bob, a scale pulse, and a byte counter that counts down to
 * zero. The looping animators repeat without end, and none is returned to the caller.
 */
package com.stone.wechatcleaner.base.helper;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.wechatcleaner.base.App;

import java.util.Random;

import static com.stone.wechatcleaner.base.helper.DensityUtil.dpToPx;
import static com.stone.wechatcleaner.base.helper.FileSizeFormatter.formatSize;

public class ViewAnimations {

    /**
     * 渐隐并隐藏视图
     */
    public static void fadeOutAndHide(View view) {
        Animation animation = new AlphaAnimation(1f, 0f);
        // Keeps the view at alpha 0 after the animation ends, so it does not flash back before the
        // visibility change.
        animation.setFillAfter(true);
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE also takes the view out of layout, so its siblings move into its space.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 添加飘动的图标
     */
    public static void addFloatingIcon(ViewGroup container, Random random,
                                        int[] iconResources,
                                        final int appearY, final long delay) {
        // 添加图标
        ImageView imageView = new ImageView(App.getAppContext());
        // Picks one drawable uniformly from the array. An empty array makes nextInt throw.
        imageView.setImageResource(iconResources[random.nextInt(iconResources.length)]);
        // Added before the layout params are read, because addView assigns default params and
        // getLayoutParams would return null before that.
        container.addView(imageView);

        // 调整大小
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        layoutParams.height = dpToPx(60);
        layoutParams.width = dpToPx(60);
        imageView.setLayoutParams(layoutParams);

        // startX falls in [40, 280) dp. At density 2 that is 80 to 559 pixels.
        int startX = random.nextInt(dpToPx(240)) + dpToPx(40);
        // Holds the full icon size, so halfImg / 2 is half the icon width and startX ends up at
        // the icon's horizontal center.
        int halfImg = dpToPx(60);
        int endX = dpToPx(150);
        // The icon ends 416 dp above where it appears, drifting toward x = 150 dp.
        int endY = appearY - dpToPx(416);
        imageView.setX(startX - halfImg / 2);
        imageView.setY(appearY);

        // setX/setY write translation relative to the layout position. This animator drives those
        // same translation properties, from where setX put the icon.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("translationX", startX - halfImg / 2, endX),
                PropertyValuesHolder.ofFloat("translationY", appearY, endY));
        objectAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
        // Each icon gets its own duration between 1500 and 2999 ms, so icons added together drift
        // out of step.
        objectAnimator.setDuration(random.nextInt(1500) + 1500);
        // The delay applies only to the first run. With RESTART, each repeat jumps straight back
        // to the start values.
        objectAnimator.setStartDelay(delay);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
    }

    /**
     * 开始上下晃动转Icon
     */
    public static void startBobbing(final ImageView floatingLetter) {
        // Moves from the layout position down 20 dp and back again, one second each way.
        ObjectAnimator animator = ObjectAnimator.ofFloat(floatingLetter, "translationY",
                0, dpToPx(20));
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * 开始数字动画
     */
    public static void animateTextCount(final TextView textView, long value, long duration) {
        // Sets the full value first, so the text is right before the first frame.
        textView.setText(formatSize(value));
        // Counts down from value to 0. Each frame goes through TextUpdateListener, which relies on
        // this animator producing floats.
        ValueAnimator animator = ValueAnimator.ofFloat(value, 0);
        animator.addUpdateListener(TextUpdateListener.create(textView));
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * 开始按钮脉冲
     */
    public static void startPulse(View view) {
        // Grows to 110% and back, 800 ms each way, around the view's pivot.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

}
