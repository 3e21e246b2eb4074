// Stands in for jenly zxing-lite's QR code analyzer (not served here): decodes QR codes with the given
// options; no camera frame reaches it on this host.
package com.king.zxing.decode;

import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.config.ScanOptions;

public class QrCodeAnalyzer implements Analyzer<Result> {
    private final ScanOptions options;

    public QrCodeAnalyzer(ScanOptions options, int flags) {
        this.options = options;
    }
}
