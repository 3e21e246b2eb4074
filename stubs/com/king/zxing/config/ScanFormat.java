// Stands in for jenly zxing-lite's scan formats (not served here): which barcode kinds to decode.
package com.king.zxing.config;

public enum ScanFormat {
    QR_CODE
}
