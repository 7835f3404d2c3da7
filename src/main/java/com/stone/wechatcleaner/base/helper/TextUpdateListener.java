/*
 * Animator listener that shows each frame's value as a formatted file size. It casts the value to
 * float, so it needs a float animator: 1536.7 truncates to 1536 bytes and displays as 1.50
 * kilobytes.
 */
package com.stone.wechatcleaner.base.helper;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final TextView textView;

    private TextUpdateListener(TextView textView) {
        this.textView = textView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(TextView textView) {
        return new TextUpdateListener(textView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(FileSizeFormatter.formatSize((long) ((float) animation.getAnimatedValue())));
    }
}
