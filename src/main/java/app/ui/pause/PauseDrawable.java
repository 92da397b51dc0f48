/*
 * Draws a white shape that morphs between two bars and one triangle as progress runs from 0 to 1,
 * turning a further 90 degrees along the way. animateToggle drives progress through
 * PauseProgressProperty with an ObjectAnimator. PauseAnimationEndListener flips pausing after each
 * run, so runs alternate between 0 to 1 and 1 to 0. setPaused and setPlaying either start a run or
 * jump to an end; animating records which end the shape heads to or rests at.
 */
package app.ui.pause;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;

import com.cylezo.playallvideos.cylezo.R;

public class PauseDrawable extends Drawable {

    public static final Property<PauseDrawable, Float> progressProperty = new PauseProgressProperty(Float.class, "progress");
    public final float barWidth;
    public final float barHeight;
    public final float barDistance;
    public final Path leftBarPath = new Path();
    public final Path rightBarPath = new Path();
    public final Paint paint = new Paint();
    /**
     * Morph position from 0 (two bars) to 1 (triangle).
     */
    public float progress;
    public float width;
    public float height;
    public boolean animating;
    /**
     * False means runs go 0 to 1 while rotating 0 to 90 degrees; true means runs go 1 to 0 while
     * rotating 90 to 180 degrees.
     */
    public boolean pausing;
    public Animator animator;

    public PauseDrawable(Context context) {
        Resources res = context.getResources();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);

        barWidth = res.getDimensionPixelSize(R.dimen.pause_bar_width);
        barHeight = res.getDimensionPixelSize(R.dimen.pause_bar_height);
        barDistance = res.getDimensionPixelSize(R.dimen.pause_bar_distance);
    }

    /**
     * Linear interpolation; for example, lerp(8, 0, 0.25) = 6.
     */
    public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    @Override
    public void draw(Canvas canvas) {
        leftBarPath.rewind();
        rightBarPath.rewind();
        // Take bars 10 wide, 35 high and 8 apart. At progress 0, the paths are rectangles spanning
        // 0..10 and 18..28. At progress 1, the gap is 0 and each half is 35 / 1.75 = 20 wide, so
        // the two paths form one triangle with base 0..40 and apex (20, -35).
        float pausingBarDistance = lerp(barDistance, 0f, progress);
        float pausingBarWidth = lerp(barWidth, barHeight / 1.75f, progress);
        // Round pausing bar width
        if (progress == 1)
            pausingBarWidth = Math.round(pausingBarWidth);
        float pausingSegmentStartWidth = lerp(0f, pausingBarWidth, progress);
        // This local shadows the field and holds the total span of both paths.
        float barWidth = 2 * pausingBarWidth + pausingBarDistance;
        float unifiedThirdX = pausingBarWidth + pausingBarDistance;
        float pausingPauseSegmentEndWidth = lerp(barWidth, unifiedThirdX, progress);

        // Paths grow upward from y = 0, which is why the later translate adds barHeight / 2 to
        // center them vertically.
        leftBarPath.moveTo(0, 0);
        leftBarPath.lineTo(pausingSegmentStartWidth, -barHeight);
        leftBarPath.lineTo(pausingBarWidth, -barHeight);
        leftBarPath.lineTo(pausingBarWidth, 0);
        leftBarPath.close();

        rightBarPath.moveTo(unifiedThirdX, 0);
        rightBarPath.lineTo(unifiedThirdX, -barHeight);
        rightBarPath.lineTo(pausingPauseSegmentEndWidth, -barHeight);
        rightBarPath.lineTo(barWidth, 0);
        rightBarPath.close();

        int saveCount = canvas.save();

        float translateFix = lerp(0, barHeight / 8, progress);
        canvas.translate(translateFix, 0);

        // Both branches give 90 degrees at progress 1, so flipping pausing after a run causes no
        // jump. At progress 0.5, the angle is 45 when not pausing and 135 when pausing.
        float pausingRotation = pausing ? 1 - progress : progress;
        float startRotation = pausing ? 90 : 0;
        canvas.rotate(lerp(startRotation, 90 + startRotation, pausingRotation), width / 2, height / 2);
        canvas.translate(Math.round(width / 2 - barWidth / 2), Math.round(barHeight / 2 + height / 2));

        canvas.drawPath(leftBarPath, paint);
        canvas.drawPath(rightBarPath, paint);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Empty bounds are ignored, so the last usable size is kept for centering.
        if (bounds.width() > 0 && bounds.height() > 0) {
            width = bounds.width();
            height = bounds.height();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * True starts a run only when animating is false. False jumps to the triangle end without
     * animating and sets pausing, so the next run goes 1 to 0.
     */
    public void setPaused(boolean isPaused) {
        if (isPaused) {
            if (!animating)
                animateToggle();
        } else {
            animating = true;
            pausing = true;
            progress = 1f;
            invalidateSelf();
        }
    }

    public static float getProgress(PauseDrawable object) {
        return object.progress;
    }

    public static void setProgress(PauseDrawable object, float value) {
        object.progress = value;
        object.invalidateSelf();
    }

    /**
     * True starts a run only when animating is true. False jumps to the two-bar end without
     * animating, so the next run goes 0 to 1.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            if (animating)
                animateToggle();
        } else {
            animating = false;
            pausing = false;
            progress = 0f;
            invalidateSelf();
        }
    }

    public void animateToggle() {
        float startValue;
        float endValue;

        // Cancelling a started animator also fires onAnimationEnd, which flips pausing before the
        // direction is chosen, so a toggle during a run restarts from an end value rather than the
        // current progress.
        if (animator != null) {
            animator.cancel();
        }

        animating = !animating;
        if (pausing) {
            startValue = 1f;
            endValue = 0f;
        } else {
            startValue = 0f;
            endValue = 1f;
        }
        animator = ObjectAnimator.ofFloat(this, progressProperty, startValue, endValue);
        animator.addListener(new PauseAnimationEndListener(this));
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame of the 250 ms run calls setProgress, which invalidates and redraws.
        animator.setDuration(250);
        animator.start();
    }

    public static boolean setPausing(PauseDrawable object, boolean value) {
        return object.pausing = value;
    }

    public static boolean isPausing(PauseDrawable object) {
        return object.pausing;
    }
}
