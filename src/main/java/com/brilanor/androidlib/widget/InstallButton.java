/*
 * Draws an install-style button from decoded bitmaps: a background, a circle with the arrow cut
 * out of it, a shadowed label, four sparkles and a glow that sweeps across. onMeasure computes
 * every draw position from the measured size and the bitmap sizes, and onDraw only reads those
 * fields, so positions are valid only after a measure pass. startArrowAnimation and
 * startGlowAnimation overwrite arrowY and glowX on each frame and repaint. Their ranges come from
 * fields set in onMeasure, so calling them before measuring works from zeroed positions. The
 * single Paint is shared by every drawing step, and each step sets and then resets its transfer
 * mode or shadow.
 */
package com.brilanor.androidlib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.brilanor.androidlib.R;

public class InstallButton extends View {

    private Paint paint;
    private Bitmap bgBitmap;
    private Bitmap glowBitmap;
    private Bitmap circleBitmap;
    private Bitmap arrowBitmap;
    private Bitmap sparkle1Bitmap;
    private Bitmap sparkle2Bitmap;
    private Bitmap sparkle3Bitmap;
    private Bitmap sparkle4Bitmap;
    private PorterDuffXfermode dstOutMode;
    private PorterDuffXfermode srcAtopMode;

    private String text;
    private int textColor;
    private Rect textBounds;

    private float scaledDensity;
    private int viewHeight;
    private int viewWidth;

    private int bgY;
    private int bgWidth;
    private int circleX;
    private int circleY;
    private int arrowX;
    private int arrowY;
    private int textX;
    private int textY;
    private int glowX;
    private int glowY;
    private int sparkle1X;
    private int sparkle1Y;
    private int sparkle2X;
    private int sparkle2Y;
    private int sparkle3X;
    private int sparkle3Y;
    private int sparkle4X;
    private int sparkle4Y;

    public InstallButton(Context context) {
        this(context, null);
    }

    public InstallButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InstallButton, defStyle, 0);
        textColor = a.getColor(R.styleable.InstallButton_ib_text_color, 0xff000000);
        text = a.getString(R.styleable.InstallButton_ib_text);
        // Without the label attribute the button is drawn with no label.
        if (text == null) {
            text = "";
        }
        a.recycle();
        Resources resources = getResources();
        scaledDensity = resources.getDisplayMetrics().scaledDensity;
        bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.button_anzhuang);
        glowBitmap = BitmapFactory.decodeResource(resources, R.drawable.guang);
        circleBitmap = BitmapFactory.decodeResource(resources, R.drawable.yuan);
        arrowBitmap = BitmapFactory.decodeResource(resources, R.drawable.arrow_1);
        sparkle1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.satr_1);
        sparkle2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.satr_2);
        sparkle3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.satr_3);
        sparkle4Bitmap = BitmapFactory.decodeResource(resources, R.drawable.satr_4);
        textBounds = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Set here, before the first measure, so onMeasure's text bounds use the drawn label's
        // size. 14 scaled pixels, rounded: a scaledDensity of 3 gives 42.5.
        paint.setTextSize(14 * scaledDensity + 0.5f);
        paint.setFakeBoldText(true);
        dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    private void drawCircleAndArrow(Canvas canvas) {
        // The separate layer limits the DST_OUT erase to the circle drawn inside it. Without it,
        // the arrow would also punch through the background beneath.
        int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(circleBitmap, circleX, circleY, paint);
        // DST_OUT clears destination pixels wherever the arrow is opaque, so the arrow shows as a
        // hole in the circle rather than as an image.
        paint.setXfermode(dstOutMode);
        canvas.drawBitmap(arrowBitmap, arrowX, arrowY,  paint);
        // Resetting here keeps the label and sparkles that follow on normal compositing.
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    private void drawSparkles(Canvas canvas) {
        canvas.drawBitmap(sparkle1Bitmap, sparkle1X, sparkle1Y, paint);
        canvas.drawBitmap(sparkle2Bitmap, sparkle2X, sparkle2Y, paint);
        canvas.drawBitmap(sparkle3Bitmap, sparkle3X, sparkle3Y, paint);
        canvas.drawBitmap(sparkle4Bitmap, sparkle4X, sparkle4Y, paint);
    }

    public void startArrowAnimation() {
        // The arrow moves from its resting Y set in onMeasure to 16 px below the circle's top.
        // With circleY 10, a circle 80 high and an arrow 40 high, it goes from 10+60-40=30 to 26.
        // Each call starts a new animator, and none is kept for cancelling.
        ValueAnimator animator = ValueAnimator.ofInt((int) (circleY + circleBitmap.getHeight() * 0.75f - arrowBitmap.getHeight()), circleY + 16);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(5000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowY = (int)animation.getAnimatedValue();
                // postInvalidate may be called from any thread, unlike invalidate.
                postInvalidate();
            }
        });
        animator.start();
    }

    public void startGlowAnimation() {
        // The glow starts fully off the left edge and ends at x = viewWidth, just past the right
        // edge, so it is invisible at both ends.
        ValueAnimator animator = ValueAnimator.ofInt(-glowBitmap.getWidth(), viewWidth);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(1500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                glowX = (int)animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This outer layer gives the SRC_ATOP glow a destination that holds only this view's own
        // drawing, so the glow lands only on pixels drawn above.
        int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(bgBitmap, 0, bgY, paint);
        drawCircleAndArrow(canvas);
        // Adds a white shadow with a 3 px blur, offset 3 px right and down.
        paint.setShadowLayer(3f, 3f, 3f, 0xffffffff);
        paint.setColor(textColor);
        canvas.drawText(text, 0, text.length(), textX, textY, paint);
        // Only the label has a shadow.
        paint.clearShadowLayer();
        drawSparkles(canvas);
        // SRC_ATOP keeps the destination's alpha, so the glow tints existing content and leaves
        // transparent areas empty.
        paint.setXfermode(srcAtopMode);
        canvas.drawBitmap(glowBitmap, glowX, glowY, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        int bgHeight = bgBitmap.getHeight();
        bgWidth = bgBitmap.getWidth();
        // Centres the background vertically. A 100 px view and a 60 px bitmap give 20. A view
        // shorter than the bitmap gives a negative value, which crops the top and bottom evenly.
        bgY = (viewHeight - bgHeight) / 2;

        circleX = 30;
        circleY = (viewHeight - circleBitmap.getHeight()) / 2;
        arrowX = circleX + (circleBitmap.getWidth() - arrowBitmap.getWidth()) / 2;
        // Resting position puts the arrow's bottom edge at three quarters of the circle's height.
        // startArrowAnimation uses the same expression as its start value.
        arrowY = (int) (circleY + circleBitmap.getHeight() * 0.75f - arrowBitmap.getHeight());
        // The bounds come from the text size the constructor set on the paint.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        textX = circleX + circleBitmap.getWidth() + 15;
        int textHeight = textBounds.bottom - textBounds.top;
        int top = (viewHeight - textHeight) / 2;
        // Baseline that centres the text's ink vertically. With bounds top -30 and bottom 8, the
        // height is 38. A 100 px view gives top 31 and textY 31+38-8=61, so the ink spans 31 to
        // 69.
        textY = top + textHeight - textBounds.bottom;

        // The glow rests off-screen until startGlowAnimation moves it.
        glowX = -glowBitmap.getWidth();
        glowY = 0;
        sparkle1X = 10;
        sparkle1Y = bgY + 18;
        // The background is drawn at x 0, so sparkles two to four are placed relative to its right
        // edge.
        sparkle2X = bgWidth - 60;
        sparkle2Y = bgY + 9;
        sparkle3X = bgWidth - 35;
        sparkle3Y = bgY + 18;
        sparkle4X = bgWidth - 30;
        sparkle4Y = bgY + 50;
    }
}
