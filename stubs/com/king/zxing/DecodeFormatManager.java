package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/** Stand-in for zxing-lite's DecodeFormatManager: the decode hints (the common 1D and 2D formats, harder tries). */
public final class DecodeFormatManager {
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        DEFAULT_HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.PDF_417, BarcodeFormat.AZTEC, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13));
        DEFAULT_HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        DEFAULT_HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    private DecodeFormatManager() {
    }
}
