/*
 * Implements RC4: key scheduling permutes a 256-entry box with the key, and the generated
 * keystream is XORed over the message in place, so the same call both encrypts and decrypts. Both
 * methods rebuild the shared static sBox from scratch on each call, so calls must not overlap.
 */
package app.ui;

import strings.StringDecoder;

public class Rc4Cipher {

    /**
     * RC4 工具类
     *
     */
    public static int[] sBox = new int[256];

    /**
     * Default key: a decoded string encoded with the platform default charset.
     */
    public static byte[] key = StringDecoder.decode(new byte[]{}, new byte[]{})
            .getBytes();


    /**
     * Overwrites message in place and returns that same array. An empty key makes the modulo in
     * key scheduling throw ArithmeticException.
     */
    public static byte[] rc4Crypt(byte[] message) {
        // 初始化S盒
        for (int i = 0; i < sBox.length; i++) {
            sBox[i] = i;
        }
        // 初始化 S盒
        int j = 0;
        for (int i = 0; i < sBox.length; i++) {
            j = (j + sBox[i] + key[i % key.length]) % sBox.length;
            // S[i] 和 S[j] 进行互换
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }


        int i = 0;
        j = 0;
        for (int k = 0; k < message.length; k++) {
            i = (i + 1) % sBox.length;
            j = (j + sBox[i]) % sBox.length;


            // The keystream byte is the box entry at (S[i] + S[j]) mod 256, taken after i and j
            // advance.
            byte cipherByte = (byte) (message[k] ^ sBox[(sBox[i] + sBox[j]) % sBox.length]);
            message[k] = cipherByte;
        }


        return message;
    }


    /**
     * Same algorithm as rc4Crypt, but with a caller-supplied key instead of the static one.
     */
    public static byte[] rc4CryptWithKey(byte[] message, byte[] key) {
        // 初始化S盒
        for (int i = 0; i < sBox.length; i++) {
            sBox[i] = i;
        }
        // 初始化 S盒
        int j = 0;
        for (int i = 0; i < sBox.length; i++) {
            j = (j + sBox[i] + key[i % key.length]) % sBox.length;
            // S[i] 和 S[j] 进行互换
            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }


        int i = 0;
        j = 0;
        for (int k = 0; k < message.length; k++) {
            i = (i + 1) % sBox.length;
            j = (j + sBox[i]) % sBox.length;


            byte cipherByte = (byte) (message[k] ^ sBox[(sBox[i] + sBox[j]) % sBox.length]);
            message[k] = cipherByte;
        }


        return message;
    }


}
