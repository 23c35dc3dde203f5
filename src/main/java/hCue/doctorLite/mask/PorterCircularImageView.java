/*
 * Circular variant of PorterImageView: every constructor calls setSquare(true), and
 * paintMaskCanvas draws a filled circle in the middle of the given size as the mask shape.
 */
package hCue.doctorLite.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class PorterCircularImageView extends PorterImageView {
    /**
     * Reused across paint calls, so each mask draw needs no new allocation.
     */
    private final RectF rect = new RectF();

    public PorterCircularImageView(Context context) {
        super(context);
        setup();
    }

    public PorterCircularImageView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        setup();
    }

    public PorterCircularImageView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        setup();
    }

    private void setup()
    {
        setSquare(true);
    }

    @Override
    protected void paintMaskCanvas(Canvas canvas, Paint paint, int i, int j)
    {
        // The radius is half the smaller side, so the circle fits both dimensions; for 200 by 120
        // the radius is 60, centred at (100, 60).
        float f = Math.min(i, j);
        f /= 2.0F;
        rect.set(0.0F, 0.0F, i, j);
        float f1 = rect.centerX();
        float f2 = rect.centerY();
        canvas.drawCircle(f1, f2, f, paint);
    }
}
