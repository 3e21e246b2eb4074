/*
 * Layers a cursor overlay over an RtcView and positions a cursor bitmap from viewport-relative
 * coordinates, panning the RtcView when the cursor would leave it. setCursor supplies the cursor
 * bitmap and its hot-spot anchor. showOverlayAtViewport reveals the hidden overlay at the viewport
 * corner, and moveCursor then tracks the cursor.
 */
package com.welvavia.rtc.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RemoteControlView extends FrameLayout {
    private final RtcView rtcView;
    private final CursorOverlayView cursorOverlay;
    private int anchorX;
    private int anchorY;

    /**
     * The overlay fills the layout above the video and starts hidden (GONE).
     */
    public RemoteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rtcView = new RtcView(context);
        this.cursorOverlay = new CursorOverlayView(context, null);
        addView(this.rtcView);
        addView(this.cursorOverlay, new ViewGroup.LayoutParams(-1, -1));
        this.cursorOverlay.setVisibility(8);
    }

    public RemoteControlView(Context context) {
        this(context, null);
    }

    public RtcView getRtcView() {
        return this.rtcView;
    }

    private void showCursorAt(float x, float y) {
        this.cursorOverlay.setVisibility(0);
        this.cursorOverlay.moveCursorTo(x, y);
    }

    public void setCursor(Bitmap bitmap, int anchorX, int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.cursorOverlay.setCursorBitmap(bitmap);
    }

    public void showOverlayAtViewport() {
        // Acts only once the viewport has a size and while the overlay is still hidden. It places
        // the cursor hot spot at the viewport's top-left corner.
        if (this.rtcView.getViewPortWidth() != 0 && this.rtcView.getViewPortHeight() != 0 && this.cursorOverlay.getVisibility() == 8) {
            final float x = this.rtcView.getViewPortX() + this.rtcView.getOffsetX() - this.anchorX;
            final float y = this.rtcView.getViewPortY() + this.rtcView.getOffsetY() - this.anchorY;
            post(() -> showCursorAt(x, y));
        }
    }

    public void moveCursor(float percent_x, float percent_y) {
        // Fractions 0..1 of the viewport become pixels, shifted by the view offset and by the
        // anchor so the hot spot lands on the point. For example, with the viewport at 0 and 1000
        // wide, fraction 0.5, offset -600, anchor 10 and left 0, x = -110. That is below the bound
        // of -10, so offset_x becomes 100 and x is clamped to -10.
        float x = this.rtcView.getViewPortX() + (this.rtcView.getViewPortWidth() * percent_x) + this.rtcView.getOffsetX() - this.anchorX;
        float y = this.rtcView.getViewPortY() + (this.rtcView.getViewPortHeight() * percent_y) + this.rtcView.getOffsetY() - this.anchorY;
        float offset_x = 0.0f;
        if (x < this.rtcView.getLeft() - this.anchorX) {
            offset_x = (this.rtcView.getLeft() - this.anchorX) - x;
            x = this.rtcView.getLeft() - this.anchorX;
        } else if (x > this.rtcView.getRight()) {
            offset_x = this.rtcView.getRight() - x;
            x = this.rtcView.getRight();
        }
        float offset_y = 0.0f;
        if (y < this.rtcView.getTop() - this.anchorY) {
            offset_y = (this.rtcView.getTop() - this.anchorY) - y;
            y = this.rtcView.getTop() - this.anchorY;
        } else if (y > this.rtcView.getBottom()) {
            offset_y = this.rtcView.getBottom() - y;
            y = this.rtcView.getBottom();
        }
        // Cursor left the visible area: shift the remote view so it stays in sight
        if (offset_x != 0.0f || offset_y != 0.0f) {
            this.rtcView.adjustOffset((int) offset_x, (int) offset_y);
            this.rtcView.applyOffset();
        }
        this.cursorOverlay.moveCursorTo(x, y);
    }
}
