package app.futured.donut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the donut chart view: u holds the drawn sections (n0.b), t the section data (n0.e);
 * c() gives each drawn section the share of the data at its place and redraws.
 */
public class DonutProgressView extends View {
    public final ArrayList u = new ArrayList();
    public final ArrayList t = new ArrayList();
    public float f_2;
    public float j;
    public Paint.Cap k = Paint.Cap.ROUND;
    public float i = 1f;
    public float n;
    public float o;
    public int p = 1;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DonutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        j = 12f * getResources().getDisplayMetrics().density;
        background.setStyle(Paint.Style.STROKE);
        background.setStrokeWidth(j);
        background.setColor(0xFFE0E0E0);
    }

    public boolean b(String name) {
        for (Object line : u) {
            if (((n0.b) line).a.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public void c() {
        for (int index = 0; index < u.size(); index++) {
            ((n0.b) u.get(index)).length = index < t.size() ? ((n0.e) t.get(index)).b : 0f;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        f_2 = (Math.min(width, height) - j) / 2f;
        for (Object line : u) {
            ((n0.b) line).radius = f_2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, f_2, background);
        for (Object line : u) {
            ((n0.b) line).draw(canvas, getWidth() / 2f, getHeight() / 2f);
        }
    }
}
