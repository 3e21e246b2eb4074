/*
 * Holds the color, size and style of whiteboard text, which native code sets and reads.
 */
package video.pano.rtc.impl.whiteboard;

import android.graphics.Color;

import annotations.AccessedByNative;
import annotations.CalledByNative;

public class WBTextFormat {
    int color;
    int size;
    int style;

    @CalledByNative
    @AccessedByNative
    public int getColor() {
        return color;
    }

    @CalledByNative
    @AccessedByNative
    public int getSize() {
        return size;
    }

    @CalledByNative
    @AccessedByNative
    public int getStyle() {
        return style;
    }

    /**
     * Scales each 0 to 1 component by 255 and truncates, so 0.5 becomes 127, not 128.
     */
    @CalledByNative
    @AccessedByNative
    public void setColorF(float r, float g, float b, float a) {
        setColorRgba((int)(255.f * r), (int)(255.f * g), (int)(255.f * b), (int)(255.f * a));
    }

    @CalledByNative
    @AccessedByNative
    public void setColorRgba(int r, int g, int b, int a) {
        color = Color.rgb(r, g, b);
    }

    @CalledByNative
    @AccessedByNative
    public void setSize(int s) {
        size = s;
    }

    @CalledByNative
    @AccessedByNative
    public void setStyle(int s) {
        style = s;
    }
}
