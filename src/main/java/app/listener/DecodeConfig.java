/*
 * Holds scan-decoding settings as public mutable fields that the constructor fills with defaults:
 * the library's default hints, multi-code decoding on, full-area scanning off, an area ratio of
 * 0.8 and zero offsets. toString prints the stored fields alongside several option names shown
 * with constant false or null values.
 */
package app.listener;

import com.google.zxing.DecodeHintType;
import com.king.zxing.DecodeFormatManager;

import java.util.Map;

/**
 * <p>描述：解码配置</p>
 */

public class DecodeConfig {
    /**
     * 解码线程初始化提示
     */
    public Map<DecodeHintType, Object> hints;
    /**
     * 是否支持多码识别
     */
    public boolean isMultiDecode;
    /**
     * 是否允许全区域扫码
     */
    public boolean isFullAreaScan;

    /**
     * 设置取景区域大小比例
     */
    public float areaRectRatio;
    /**
     * 设置取景区域垂直偏移量
     */
    public int areaRectVerticalOffset;
    /**
     * 设置取景区域水平偏移量
     */
    public int areaRectHorizontalOffset;

    public DecodeConfig() {
        //默认配置
        hints = DecodeFormatManager.DEFAULT_HINTS;
        isMultiDecode = true;
        isFullAreaScan = false;
        // 0.8f as a ratio, i.e. 80 percent; both offsets start at 0, so by default the area is not
        // shifted.
        areaRectRatio = 0.8f;
        areaRectVerticalOffset = 0;
        areaRectHorizontalOffset = 0;
    }

    @Override
    public String toString() {
        return "DecodeConfig{" +
                "hints=" + hints +
                ", isMultiDecode=" + isMultiDecode +
                ", isSupportLuminanceInvert=" + false +
                ", isSupportLuminanceInvertMultiDecode=" + false +
                ", isSupportVerticalCode=" + false +
                ", isSupportVerticalCodeMultiDecode=" + false +
                ", analyzeAreaRect=" + null +
                ", isFullAreaScan=" + isFullAreaScan +
                ", areaRectRatio=" + areaRectRatio +
                ", areaRectVerticalOffset=" + areaRectVerticalOffset +
                ", areaRectHorizontalOffset=" + areaRectHorizontalOffset +
                '}';
    }
}
