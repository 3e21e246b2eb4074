// Stand-in helper for the map SDKs' map views (AMap MapView / TextureMapView, the view of Tencent's
// SupportMapFragment): a plain view that draws nothing, tells its MapCore its size and hands it
// the touches that drag markers.
package lbs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapSurface extends FrameLayout {
    public final MapCore core;

    public MapSurface(Context context, AttributeSet attrs) {
        this(context, attrs, newCore(context));
    }

    public MapSurface(Context context, AttributeSet attrs, MapCore core) {
        super(context, attrs);
        this.core = core;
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return core.onTouch(event) || super.onTouchEvent(event);
    }
}
