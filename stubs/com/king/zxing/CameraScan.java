package com.king.zxing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;

/**
 * Stand-in for zxing-lite's CameraScan. There is no camera on this host: the frames a camera would deliver are handed
 * to {@link #onFrame}; while analysing is on, the analyzer decodes each one and a result goes to the callback, which
 * stops further analysis unless it returns true. The torch is kept as a state only.
 */
public class CameraScan {
    public interface OnScanResultCallback {
        boolean onScanResultCallback(Result result);
    }

    private final Context context;
    private OnScanResultCallback callback;
    private Analyzer analyzer;
    private boolean analyzeImage = true;
    private boolean torch;
    private boolean playBeep;
    private boolean vibrate;

    public CameraScan(Context context) {
        this.context = context;
    }

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public void enableTorch(boolean on) {
        torch = on && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean isTorchEnabled() {
        return torch;
    }

    /** One camera frame: decoded when analysing is on; returns whether a code was found. */
    public boolean onFrame(Bitmap frame) {
        if (!analyzeImage || analyzer == null) return false;
        Result result = analyzer.analyze(frame);
        if (result == null) return false;
        analyzeImage = false;
        if (callback != null && !callback.onScanResultCallback(result)) {
            analyzeImage = true;
        }
        return true;
    }
}
