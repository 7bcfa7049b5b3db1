package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.zxing.util.CodeUtils;

import app.listener.DecodeConfig;

/**
 * Stand-in for zxing-lite's MultiFormatAnalyzer: decodes a frame with ZXing's readers and the config's hints, in the
 * centred area of the config's ratio (offset by the config) unless full-area scanning is on.
 */
public class MultiFormatAnalyzer implements Analyzer {
    private final DecodeConfig config;

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    @Override
    public Result analyze(Bitmap frame) {
        Bitmap area = frame;
        if (!config.isFullAreaScan) {
            int size = (int) (Math.min(frame.getWidth(), frame.getHeight()) * config.areaRectRatio);
            int left = Math.max(0, Math.min(frame.getWidth() - size, (frame.getWidth() - size) / 2 + config.areaRectHorizontalOffset));
            int top = Math.max(0, Math.min(frame.getHeight() - size, (frame.getHeight() - size) / 2 + config.areaRectVerticalOffset));
            if (size > 0) area = Bitmap.createBitmap(frame, left, top, size, size);
        }
        return CodeUtils.decode(area, config.hints);
    }
}
