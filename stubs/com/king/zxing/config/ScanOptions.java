// Stands in for jenly zxing-lite's decode options (not served here): what the analyzer decodes and how.
package com.king.zxing.config;

public class ScanOptions {
    public ScanFormat formats;
    public boolean autoFocus;
    public float zoomRatio;
    public int offsetX;
    public int offsetY;
}
