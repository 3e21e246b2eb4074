/*
 * Holds document conversion settings read by native code. setType and getType share the enabled
 * field, which defaults to 1. isEnabled reports autoConvert, which starts as false.
 */
package video.pano.rtc.impl.whiteboard;

import annotations.AccessedByNative;
import annotations.CalledByNative;

public class WBDocConvertConfigImpl {

    private int enabled = 1;
    private boolean autoConvert = false;

    @CalledByNative
    @AccessedByNative
    public boolean isEnabled() {
        return this.autoConvert;
    }

    public void setAutoConvert(boolean val) {
        this.autoConvert = val;
    }

    public void setType(int type) {
        this.enabled = type;
    }

    @CalledByNative
    @AccessedByNative
    public int getType() {
        return this.enabled;
    }
}
