/*
 * Turns byte arrays into lowercase hex and computes message digests of files and strings with
 * java.security.MessageDigest, taking the algorithm name from StringDecoder. A file digest comes
 * back as hex or as an empty string on an I/O or algorithm error, while a string digest throws a
 * RuntimeException on an algorithm error.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import strings.StringDecoder;

public class HashUtils {

    /**
     * 将字节数组转换为16进制字符串
     */
    public static String toHexString(byte[] byteArray) {
        // Empty input gives null rather than an empty string.
        if (byteArray.length == 0) {
            return null;
        }
        StringBuilder hexStr = new StringBuilder("");
        for (int i = 0; i < byteArray.length; i++) {
            int tempInt = byteArray[i] & 0xff;
            // Each byte is masked to 0..255 and padded to two digits, so 10 gives "0a" and -1
            // gives "ff".
            String tempStr = Integer.toHexString(tempInt);// 各字节转成16进制串
            if (tempStr.length() < 2) {
                hexStr.append(0);
            }
            hexStr.append(tempStr);
        }
        return hexStr.toString();
    }

    /**
     * 获取文件的摘要值
     */
    public static String digestOfFile(File file) {
        FileInputStream fis = null;
        FileChannel ch = null;
        try {
            fis = new FileInputStream(file);
            ch = fis.getChannel();
            // The whole file is mapped read-only and fed to the digest in one update, with the
            // size fixed by file.length() at call time.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            byte[] digestArray = messageDigest.digest();

            return toHexString(digestArray);
        } catch (IOException e) {
            return "";
        } catch (NoSuchAlgorithmException e) {
            return "";
        } finally {
            // Stream and channel are closed in separate try blocks so that a failing close of one
            // does not skip the other.
            try {
                if (null != fis)
                    fis.close();
            } catch (IOException e) {
            }
            try {
                if (null != ch)
                    ch.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 对字符串计算摘要值
     */
    public static String digestOfString(String text) {
        MessageDigest digest = null;
        byte[] bts = null;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // text.getBytes() uses the platform default charset, so non-ASCII text can digest
            // differently on different systems.
            bts = digest.digest(text.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Signum 1 makes the digest a positive number, and toString(16) drops leading zero digits.
        // The loop below prepends text while i < 32 - result.length(), a bound recomputed on every
        // pass as result grows.
        BigInteger bi = new BigInteger(1, bts);
        String result = bi.toString(16);
        // 不足32位时在前面补齐
        for (int i = 0; i < 32 - result.length(); i++) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
        }
        return result;
    }

}
