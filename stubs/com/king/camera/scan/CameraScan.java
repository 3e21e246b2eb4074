// Stands in for com.king.camera.scan.CameraScan (jenly camera-scan, not served here): the scanner that a scan
// activity drives. This host has no camera, so no frame is analysed and no result is ever reported.
package com.king.camera.scan;

import com.king.camera.scan.analyze.Analyzer;

public class CameraScan<T> {
    /** The intent extra that carries a scan result's text back to the caller. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private Analyzer<T> analyzer;
    private boolean analyzeEnabled = true;
    private boolean playBeep;
    private boolean vibrate;

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setAnalyzeEnabled(boolean enabled) {
        analyzeEnabled = enabled;
        return this;
    }

    /**
     * Beep and vibrate are only stored here; no scan ever ends in this stub, so neither ever
     * plays.
     */
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** There is no camera, so there is no torch to switch on. */
    public void enableTorch(boolean on) {
    }

    public boolean isTorchOn() {
        return false;
    }
}
