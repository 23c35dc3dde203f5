/*
 * The image is shown through the product of baseMatrix and suppMatrix. resetZoom recomputes the
 * fitting baseMatrix and clears suppMatrix whenever the image or the view size changes. Pinch,
 * double tap and drag change only suppMatrix, and each then calls center, which corrects the
 * translation and pushes the product to the view. canScrollHorizontally reads the same product so
 * that a parent pager knows when the image has reached its edge. dispose clears the image, which
 * also resets the zoom.
 */
package hCue.doctorLite.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import hCue.doctorLite.imagezoom.utils.IDisposable;

/**
 * ImageView whose image fits the view and can be zoomed by pinching or double tapping, and moved
 * by dragging while zoomed. A single tap is a click.
 */
public class ImageViewTouch extends ImageView implements IDisposable {

    /**
     * Both limits are relative to the fitted size, because they apply to suppMatrix alone.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * baseMatrix fits the image into the view; suppMatrix holds the user's zoom and movement.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch objects reused by getZoom, center and canScrollHorizontally, so that touch handling
     * allocates nothing.
     */
    private final float[] matrixValues = new float[9];
    private final RectF imageRect = new RectF();
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getZoom();
                // The new zoom is clamped, not the factor. For example, zoom 3.5 with factor 1.5
                // gives 5.25, clamped to 4, so the posted scale is 4/3.5 ≈ 1.143 about the focus
                // point. Pinching in stops at 1, the fitted size.
                float target = Math.max(1f, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                center();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector follow the rest of the gesture;
                // otherwise taps, double taps and scrolls would not be reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed variant waits until no second tap follows, so a double tap does
                // not also click.
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: when zoomed it returns to fit, otherwise it doubles about
                // the tapped point, and center then pulls the result back onto the screen.
                if (getZoom() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                center();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the movement since the previous event, so they are negated to
                // move the image with the finger. Drags at fit size or during a pinch are ignored.
                if (getZoom() > 1f && !scaleGestureDetector.isInProgress()) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    center();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * The current zoom, 1 when the image just fits.
     */
    public float getZoom() {
        suppMatrix.getValues(matrixValues);
        // Every postScale here uses equal x and y factors and translation leaves the scale
        // untouched, so MSCALE_X alone gives the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    private void resetZoom() {
        // ImageView's constructor can set an image before init has run.
        if (suppMatrix == null) {
            return;
        }
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a sized image and a laid-out view, baseMatrix stays the identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            // For example, a 1000×500 view and a 2000×2000 image give scale min(0.5, 0.25) = 0.25.
            // That makes the image 500×500, and it is then shifted (1000−500)/2 = 250 right and 0
            // down.
            float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                    (float) viewHeight / drawable.getIntrinsicHeight());
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f,
                    (viewHeight - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        center();
    }

    /**
     * Keeps the image on screen: centred along a side where it is smaller than the view, and
     * with no empty margin along a side where it is larger. Then shows the result.
     */
    private void center() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            displayMatrix.set(baseMatrix);
            displayMatrix.postConcat(suppMatrix);
            imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            displayMatrix.mapRect(imageRect);
            float dx = 0, dy = 0;
            if (imageRect.width() <= viewWidth) {
                // For example, a 500-wide image at left 100 in a 1000-wide view gives dx = 250 −
                // 100 = 150.
                dx = (viewWidth - imageRect.width()) / 2f - imageRect.left;
            } else if (imageRect.left > 0) {
                // A larger image is shifted only enough to close a gap. For example, 2000 wide at
                // left 50 gives dx = −50.
                dx = -imageRect.left;
            } else if (imageRect.right < viewWidth) {
                dx = viewWidth - imageRect.right;
            }
            if (imageRect.height() <= viewHeight) {
                dy = (viewHeight - imageRect.height()) / 2f - imageRect.top;
            } else if (imageRect.top > 0) {
                dy = -imageRect.top;
            } else if (imageRect.bottom < viewHeight) {
                dy = viewHeight - imageRect.bottom;
            }
            // The correction goes into suppMatrix, so the next gesture starts from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }

    /**
     * While zoomed, a drag moves the image until its edge is reached, and only then lets a
     * surrounding pager turn the page.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null || getZoom() <= 1f) {
            return false;
        }
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        imageRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        displayMatrix.mapRect(imageRect);
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (direction < 0) {
            // The half-pixel tolerance keeps float rounding at an edge from reporting room to
            // scroll.
            return imageRect.left < -0.5f;
        }
        return imageRect.right > viewWidth + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event first, so isInProgress is already current when
        // onScroll runs. Returning true claims the whole gesture.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Drops the image and the zoom, for a view that is no longer shown.
     */
    @Override
    public void dispose() {
        // This goes through the override above, so the zoom is reset as well.
        setImageDrawable(null);
    }
}
