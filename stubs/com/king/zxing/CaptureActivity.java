package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

/**
 * Stand-in for zxing-lite's CaptureActivity (the library's camera screen; its CameraX dependencies are not served).
 * It shows the screen's layout and owns the {@link CameraScan} that decodes the frames handed to it; a decoded code
 * goes to {@link #onScanResultCallback}.
 */
public abstract class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
    }

    public abstract int getLayoutId();

    public void initCameraScan() {
        cameraScan = new CameraScan(this);
        cameraScan.setOnScanResultCallback(this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }
}
