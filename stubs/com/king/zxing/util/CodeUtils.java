package com.king.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/** Stand-in for zxing-lite's CodeUtils: reads a code from a picture with ZXing core. */
public final class CodeUtils {
    private CodeUtils() {
    }

    /** The text of the code in the picture, or null when there is none. */
    public static String parseCode(Bitmap bitmap, Map<DecodeHintType, ?> hints) {
        Result result = decode(bitmap, hints);
        return result == null ? null : result.getText();
    }

    public static Result decode(Bitmap bitmap, Map<DecodeHintType, ?> hints) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
