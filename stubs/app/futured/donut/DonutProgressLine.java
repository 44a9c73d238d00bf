package app.futured.donut;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Stand-in for the donut chart's drawn section: a named arc of the ring in lineColor, painted
 * with paint.
 */
public final class DonutProgressLine {
    public final String name;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int lineColor;
    public float radius;
    public float masterProgress;
    public float length;
    public final float gapWidth;
    public final float gapAngle;
    public final int direction;

    public DonutProgressLine(String name, float radius, int color, float strokeWidth, Paint.Cap cap, float masterProgress,
             float length, float gapWidth, float gapAngle, int direction) {
        this.name = name;
        this.radius = radius;
        this.lineColor = color;
        this.masterProgress = masterProgress;
        this.length = length;
        this.gapWidth = gapWidth;
        this.gapAngle = gapAngle;
        this.direction = direction;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(cap);
        paint.setColor(color);
    }

    /** Draws the arc from the gap's angle, clockwise for direction 1, around the centre. */
    public void draw(Canvas canvas, float centerX, float centerY) {
        float sweep = Math.max(0f, 360f * length * masterProgress - gapWidth);
        RectF bounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, gapAngle - 90f + gapWidth / 2f, sweep * direction, false, paint);
    }
}
