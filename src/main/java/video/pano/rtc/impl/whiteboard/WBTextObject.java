/*
 * Carries one whiteboard text item between Java and native code: its string, its bounds, and a
 * WBTextFormat holding color, size and style. RtcWbDrawer fills it through native calls and shifts
 * x and y between view and screen coordinates around the text editors.
 */
package video.pano.rtc.impl.whiteboard;

import android.graphics.Color;

import annotations.AccessedByNative;
import annotations.CalledByNative;

public class WBTextObject {
    /**
     * The color, size and style accessors below read and write this object, so replacing format
     * changes what they return.
     */
    public WBTextFormat format = new WBTextFormat();
    public String text;
    public float x = 0.f;
    public float y = 0.f;
    float width = 0.f;
    float height = 0.f;

    @CalledByNative
    @AccessedByNative
    public int getColor() {
        return format.color;
    }

    @CalledByNative
    @AccessedByNative
    public float getHeight() {
        return height;
    }

    @CalledByNative
    @AccessedByNative
    public int getSize() {
        return format.size;
    }

    @CalledByNative
    @AccessedByNative
    public int getStyle() {
        return format.style;
    }

    @CalledByNative
    @AccessedByNative
    public String getText() {
        return text;
    }

    @CalledByNative
    @AccessedByNative
    public float getWidth() {
        return width;
    }

    @CalledByNative
    @AccessedByNative
    public float getX() {
        return x;
    }

    @CalledByNative
    @AccessedByNative
    public float getY() {
        return y;
    }

    @CalledByNative
    @AccessedByNative
    public void setColorF(float r, float g, float b, float a) {
        setColorRgba((int)(255.f * r), (int)(255.f * g), (int)(255.f * b), (int)(255.f * a));
    }

    /**
     * As in WBTextFormat, alpha is dropped and the color is stored opaque.
     */
    @CalledByNative
    @AccessedByNative
    public void setColorRgba(int r, int g, int b, int a) {
        format.color = Color.rgb(r, g, b);
    }

    @CalledByNative
    @AccessedByNative
    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @CalledByNative
    @AccessedByNative
    public void setSize(int s) {
        format.size = s;
    }

    @CalledByNative
    @AccessedByNative
    public void setStyle(int s) {
        format.style = s;
    }

    @CalledByNative
    @AccessedByNative
    public void setText(String str) {
        text = str;
    }
}
