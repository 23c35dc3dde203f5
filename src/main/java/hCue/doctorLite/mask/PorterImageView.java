package hCue.doctorLite.mask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image only where a mask is painted. Subclasses paint the mask shape in
 * paintMaskCanvas; what lies outside it stays transparent.
 */
public abstract class PorterImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskApplyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap maskBitmap;
    private boolean square = false;

    public PorterImageView(Context context) {
        super(context);
        setup();
    }

    public PorterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PorterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        maskPaint.setColor(Color.BLACK);
        // Keeps what was drawn before only where the mask is opaque.
        maskApplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * When set, the view measures as a square of its smaller side.
     */
    public void setSquare(boolean square) {
        this.square = square;
        requestLayout();
    }

    /**
     * Paints the mask shape for a view of the given width and height with the given paint.
     */
    protected abstract void paintMaskCanvas(Canvas maskCanvas, Paint maskPaint, int width, int height);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square) {
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            paintMaskCanvas(new Canvas(maskBitmap), maskPaint, width, height);
        }
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskApplyPaint);
        canvas.restoreToCount(saveCount);
    }
}
