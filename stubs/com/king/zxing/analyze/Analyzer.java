package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/** Stand-in for zxing-lite's frame analyzer: decodes one frame, or returns null. */
public interface Analyzer {
    Result analyze(Bitmap frame);
}
