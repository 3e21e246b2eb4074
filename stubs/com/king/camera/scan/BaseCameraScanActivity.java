// Stands in for com.king.camera.scan.BaseCameraScanActivity (jenly camera-scan, not served here): a scan
// screen that sets its layout, makes its CameraScan with the subclass's analyzer and wires the flashlight.
// No camera runs here, so the screen opens and reports no result.
package com.king.camera.scan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.king.camera.scan.analyze.Analyzer;

public abstract class BaseCameraScanActivity<T> extends AppCompatActivity {
    private CameraScan<T> cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isContentView()) {
            setContentView(getLayoutId());
        }
        initUI();
    }

    public void initUI() {
        int flashlightId = getFlashlightId();
        if (flashlightId != View.NO_ID) {
            View flashlight = findViewById(flashlightId);
            if (flashlight != null) {
                flashlight.setOnClickListener(v -> toggleTorchState());
            }
        }
        // In this stub no preview view is looked up, no camera permission is asked for and no
        // camera is started, unlike the library's initUI, which goes on to start the camera.
        cameraScan = new CameraScan<>();
        initCameraScan(cameraScan);
        cameraScan.setAnalyzer(createAnalyzer());
    }

    /** True when this class should set the content view from getLayoutId(). */
    public boolean isContentView() {
        return true;
    }

    public abstract int getLayoutId();

    public int getFlashlightId() {
        return View.NO_ID;
    }

    public void initCameraScan(CameraScan<T> cameraScan) {
    }

    public abstract Analyzer<T> createAnalyzer();

    public abstract void onScanResultCallback(ScanResult<T> result);

    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }

    public void toggleTorchState() {
        if (cameraScan != null) {
            cameraScan.enableTorch(!cameraScan.isTorchOn());
        }
    }
}
