/*
 * Holds a whiteboard document's id, URL, name and type for native code, defaulting to 0, empty
 * strings and type 1. The setters are package-private, so outside this package the object can only
 * be read.
 */
package video.pano.rtc.impl.whiteboard;

import annotations.AccessedByNative;
import annotations.CalledByNative;

public class WBDocInfoImpl{

    private String url = "";
    private String name = "";
    private long id = 0;
    private int type = 1;

    @CalledByNative
    @AccessedByNative
    public long getId() { return this.id; }

    @CalledByNative
    @AccessedByNative
    public String getUrl() { return this.url; }

    @CalledByNative
    @AccessedByNative
    public String getName() { return this.name; }

    @CalledByNative
    @AccessedByNative
    void setId(long id) { this.id = id; }

    @CalledByNative
    @AccessedByNative
    void setUrl(String url) { this.url = url; }

    @CalledByNative
    @AccessedByNative
    void setName(String name) { this.name = name; }

    @CalledByNative
    @AccessedByNative
    void setType(int type) { this.type = type; }

    @CalledByNative
    @AccessedByNative
    public int getType() { return this.type; }
}
