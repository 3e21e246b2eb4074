// Stands in for com.king.zxing.BarcodeCameraScanActivity (jenly zxing-lite, not served here): the scan
// screen for barcodes decoded by ZXing into a com.google.zxing.Result.
package com.king.zxing;

import com.google.zxing.Result;
import com.king.camera.scan.BaseCameraScanActivity;

public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity<Result> {
}
