// Stands in for jenly camera-scan's scan result (not served here): the decoded result of one frame.
package com.king.camera.scan;

public class ScanResult<T> {
    private final T result;

    public ScanResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
