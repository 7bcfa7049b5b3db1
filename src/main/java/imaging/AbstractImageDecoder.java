/*
 * Turns a camera frame into a grayscale byte array and passes it to a subclass's decodeRaw. Only
 * YUV_420_888 frames are handled, and only their Y (luminance) plane is copied out. A degree of 1
 * rotates the data a quarter turn clockwise before decoding, swapping width and height. Any other
 * format yields null.
 */
package imaging;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;

import camera.Image;
import camera.WrappedImage;

import debug.Timer;

import geometry.Result;

import java.nio.ByteBuffer;

/**
 * 抽象图像解码器
 */
public abstract class AbstractImageDecoder implements ImageDecoder {
    @Override
    public Result decode(@NonNull Image image, int degree) {
        int format = image.getFormat();
        if (format == ImageFormat.YUV_420_888) {
            byte[] data = getDataFromImage(image);
            int width = image.getWidth();
            int height = image.getHeight();
            if (degree == 1) {
                byte[] rotatedData = new byte[data.length];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Source pixel (x, y) lands at row x, column height-1-y of the rotated
                        // image. For width 4 and height 3, pixel (0, 0) goes to index 2, the
                        // top-right corner.
                        rotatedData[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                return decodeRaw(rotatedData, height, width);
            } else {

                return decodeRaw(data, width, height);
            }
        }
        image.getFormat();
        Timer.mark();
        return null;
    }

    /**
     * 从相机YUV数据中获取字节矩阵,只获取y分量
     */
    private byte[] getDataFromImage(Image image) {
        WrappedImage.Plane yPlane = (WrappedImage.Plane) image.getPlanes()[0];
        ByteBuffer buffer;
        synchronized (yPlane) {
            buffer = yPlane.plane.getBuffer();
        }
        // Copies the bytes from the buffer's current position to its limit, and reading them
        // advances that position.
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return data;
    }

    public abstract Result decodeRaw(byte[] data, int width, int height);


}
