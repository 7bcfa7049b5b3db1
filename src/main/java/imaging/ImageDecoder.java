package imaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import camera.Image;

import geometry.Result;

/**
 * 解码器的定义
 *
 */

public interface ImageDecoder {
    /**
     * 解码
     *
     * @param image 图像数据
     * @return 解码结果
     */
    @Nullable
    Result decode(@NonNull Image image, int degree);
}
