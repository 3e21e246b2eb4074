// Stands in for com.king.camera.scan.analyze.Analyzer (jenly camera-scan, not served here): what decodes the
// camera's frames; no frame comes on this host.
package com.king.camera.scan.analyze;

public interface Analyzer<T> {
}
