package app.futured.donut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the donut chart view: lines holds the drawn sections, data the section data;
 * resolveState() gives each drawn section the share of the data at its place and redraws.
 */
public class DonutProgressView extends View {
    public final ArrayList lines = new ArrayList();
    public final ArrayList data = new ArrayList();
    public float radius;
    public float strokeWidth;
    public Paint.Cap strokeCap = Paint.Cap.ROUND;
    public float masterProgress = 1f;
    public float gapWidthDegrees;
    public float gapAngleDegrees;
    public int direction = 1;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DonutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 12f * getResources().getDisplayMetrics().density;
        background.setStyle(Paint.Style.STROKE);
        background.setStrokeWidth(strokeWidth);
        background.setColor(0xFFE0E0E0);
    }

    public boolean hasEntriesForSection(String name) {
        for (Object line : lines) {
            if (((DonutProgressLine) line).name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public void resolveState() {
        for (int index = 0; index < lines.size(); index++) {
            ((DonutProgressLine) lines.get(index)).length = index < data.size() ? ((DonutSection) data.get(index)).amount : 0f;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        radius = (Math.min(width, height) - strokeWidth) / 2f;
        for (Object line : lines) {
            ((DonutProgressLine) line).radius = radius;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, background);
        for (Object line : lines) {
            ((DonutProgressLine) line).draw(canvas, getWidth() / 2f, getHeight() / 2f);
        }
    }
}
