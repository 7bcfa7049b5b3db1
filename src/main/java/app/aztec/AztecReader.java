/*
 * Decodes an Aztec symbol from a binary image. The image's black matrix feeds one detector, whose
 * located symbol is passed to a new Decoder. Detection runs with false first and with true only if
 * no decoder result came out. The result is built from the decoder output, the points, the AZTEC
 * format and the current time. Hints may name a point callback, and byte segments and the
 * error-correction level are attached as metadata when present.
 */
package app.aztec;

import geometry.BarcodeFormat;
import geometry.BinaryBitmap;
import geometry.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import geometry.Reader;
import geometry.Result;
import geometry.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * Aztec 码读取器
 */
public final class AztecReader implements Reader {

    @Override
    public Result decode(BinaryBitmap image,
                         Map<DecodeHintType, ?> hints) throws NotFoundException,
            FormatException {
        // All start null, so after the first attempt a null decoderResult marks failure and the
        // saved cause can still be rethrown.
        AztecDetectorResult detectorResult = null;
        ResultPoint[] points = null;
        DecoderResult decoderResult = null;
        FormatException formatCause = null;
        NotFoundException notFoundCause = null;
        try {
            // One detector serves both attempts; a listed exception raised here reaches the outer
            // catch with no saved cause and is rethrown unchanged.
            Detector detector = new Detector(image.getBlackMatrix());
            try {
                detectorResult = detector.detect(false);
                points = (ResultPoint[]) detectorResult.ˈ;
                decoderResult = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                // Only one of the two causes is ever set, from the first attempt alone.
                if (e instanceof NotFoundException) {
                    notFoundCause = (NotFoundException) e;
                } else {
                    formatCause = (FormatException) e;
                }
            }
            // 首次识别失败时换用另一种检测模式重试，仍失败则优先抛出首次的异常
            if (decoderResult == null) {
                detectorResult = detector.detect(true);
                // points are overwritten, so they always match the attempt whose decoder result is
                // used.
                points = (ResultPoint[]) detectorResult.ˈ;
                decoderResult = new Decoder().decode(detectorResult);
            }
        } catch (NotFoundException | FormatException e) {
            // The first attempt's failure wins: if detect(false) threw NotFoundException and the
            // retry threw FormatException, the caller sees the NotFoundException.
            if (notFoundCause != null) throw notFoundCause;
            if (formatCause != null) throw formatCause;
            throw e;
        }

        // A null hints map, or no callback under that key, skips point reporting.
        if (hints != null) {
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (ResultPoint point : points) {
                    rpcb.foundPossibleResultPoint(point);
                }
            }
        }

        Result result = new Result(decoderResult.ʽ, decoderResult.ʻ,
                decoderResult.ʼ, points, BarcodeFormat.AZTEC, System.currentTimeMillis());

        // Metadata is added only for non-null values, so a missing key means the decoder gave
        // nothing.
        List<byte[]> byteSegments = decoderResult.ʾ;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ʿ;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return result;
    }


    /**
     * The reader keeps no fields, so there is nothing to clear.
     */
    @Override
    public void reset() {
    }

}
