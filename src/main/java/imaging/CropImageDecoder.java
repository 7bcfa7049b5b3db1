/*
 * Decodes codes from a luminance byte array, either over the whole frame or over a centered square
 * scan window whose size and offsets come from the decode config. Each attempt feeds the region to
 * one shared CodeReader, first through a hybrid binarizer and then, when multi-decode is on, again
 * through a global binarizer. Exceptions are swallowed, so a failed decode simply returns null,
 * and the reader is reset after every attempt.
 */
package imaging;

import androidx.annotation.Nullable;

import app.listener.DecodeConfig;
import app.listener.DefaultConfig;

import binarizer.GlobalBinarizer;
import binarizer.HybridBinarizer;

import debug.Timer;

import geometry.BinaryBitmap;
import geometry.CodeReader;
import geometry.DecodeHintType;
import geometry.LuminanceSource;
import geometry.PlanarSource;
import geometry.Result;

import java.util.Map;

/**
 * 带有图像裁切功能的图片解码器
 */
public class CropImageDecoder extends AbstractImageDecoder {
    public Map<DecodeHintType, ?> hints;
    public boolean fullFrame = true;
    public float cropRatio = 0.8f;
    public int offsetX = 0;
    public int offsetY = 0;
    public CodeReader reader;
    public DecodeConfig settings;

    /**
     * With no config, the default hints are used and the window fields keep their defaults: the
     * second binarizer pass on, a ratio of 0.8 and no offset.
     */
    public CropImageDecoder(@Nullable DecodeConfig settings) {
        this.settings = settings;
        if (settings != null) {
            this.hints = settings.hints;
            fullFrame = settings.isMultiDecode;
            cropRatio = settings.areaRectRatio;
            offsetX = settings.areaRectHorizontalOffset;
            offsetY = settings.areaRectVerticalOffset;
        } else {
            hints = DefaultConfig.DEFAULT_HINTS;
        }
        reader = new CodeReader();
    }


    @Override
    public Result decodeRaw(byte[] data, int width, int height) {
        if (settings != null && settings.isFullAreaScan) {
            return decodeRegion(data, width, height, 0, 0, width, height);
        } else {
            // The window side is cropRatio of the shorter edge. For 1280x720 at 0.8 it is 576,
            // placed at x 352 and y 72 before the configured offsets are added.
            int cropSize = (int) (Math.min(width, height) * cropRatio);
            int offsetX = (width - cropSize) / 2 + this.offsetX;
            int offsetY = (height - cropSize) / 2 + this.offsetY;
            return decodeRegion(data, width, height, offsetX, offsetY, cropSize, cropSize);
        }
    }

    /**
     * 解析ZXING图片的方法
     *
     * @param data 图像数据
     * @param left 左方的偏移量
     * @param top  上方的偏移量
     * @return 解码结果
     */
    public Result decodeRegion(byte[] data, int sourceWidth, int sourceHeight, int left, int top, int width, int height) {
        Result rawResult = null;
        try {
            System.currentTimeMillis();
            reader.setHints(hints);
            PlanarSource source = new PlanarSource(data, sourceWidth, sourceHeight, left, top, width, height, false);
            rawResult = tryDecode(source, fullFrame);
            if (rawResult != null) {
                System.currentTimeMillis();
                Timer.mark();
            }
            return rawResult;
        } catch (Exception re) {
        } finally {
            // The reset runs whether decoding succeeds, finds nothing or throws.
            reader.reset();
        }
        return rawResult;
    }

    @Nullable
    public final Result tryDecode(LuminanceSource source, boolean multiDecode) {
        Result rawResult = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // set up the readers on first use
            if (reader.readers == null) {
                reader.setHints(null);
            }
            rawResult = reader.decodeInternal(bitmap);
        } catch (Exception re) {
        }
        // The second pass with the global binarizer runs only when the first pass found nothing.
        if (multiDecode && rawResult == null) {
            try {
                BinaryBitmap bitmap = new BinaryBitmap(new GlobalBinarizer(source));
                if (reader.readers == null) {
                    reader.setHints(null);
                }
                rawResult = reader.decodeInternal(bitmap);
            } catch (Exception re) {
            }
        }
        return rawResult;
    }


}
