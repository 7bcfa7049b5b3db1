/*
 * Holds the outcome of locating an Aztec symbol: the bit matrix and points go to the parent
 * constructor, and this class adds whether the symbol is compact, its data block count and its
 * layer count.
 */
package app.aztec;

import androidx.appcompat.widget.v_2;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * Aztec 码定位结果
 */
public final class AztecDetectorResult extends v_2 {

    public final boolean isCompact;
    public final int dataBlockCount;
    public final int layerCount;

    public AztecDetectorResult(BitMatrix bits,
                               ResultPoint[] points,
                               boolean compact,
                               int dataBlockCount,
                               int layers) {
        super(bits, points);
        this.isCompact = compact;
        this.dataBlockCount = dataBlockCount;
        this.layerCount = layers;
    }

}
