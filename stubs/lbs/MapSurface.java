// Stand-in helper for the map SDKs' map views (AMap MapView / TextureMapView, the view of Tencent's
// SupportMapFragment): a plain view that draws no map data, only a pale ground and each marker as a dot
// (a draggable one in red, others in blue), tells its MapCore its size and hands it the touches that drag
// markers.
package lbs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapSurface extends FrameLayout {
    public final MapCore core;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapSurface(Context context, AttributeSet attrs) {
        this(context, attrs, newCore(context));
    }

    public MapSurface(Context context, AttributeSet attrs, MapCore core) {
        super(context, attrs);
        this.core = core;
        setWillNotDraw(false);
        core.setOnChange(this::invalidate);
    }

    /** A core sized like the screen until the view is laid out. */
    public static MapCore newCore(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return new MapCore(m.widthPixels, m.heightPixels, m.density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        core.setSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8F0E0);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (MapCore.Pin pin : core.pins) {
            float[] s = core.toScreen(pin.lat, pin.lng);
            paint.setColor(pin.draggable ? 0xFFD32F2F : 0xFF1565C0);
            canvas.drawCircle(s[0], s[1], radius, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return core.onTouch(event) || super.onTouchEvent(event);
    }
}
