/*
 * Advances a three-int state one byte at a time in update, and derives a byte from that state in
 * nextByte, which leaves the state unchanged. The static table is the reflected CRC-32 table for
 * polynomial 0xEDB88320, built once at class load.
 */
package app.crc;

public class Crc32Random {
    private static final int POLYNOMIAL = -306674912;
    public static final int[] crcTable = new int[256];
    public final int[] state = new int[3];

    static {
        for (int i = 0; i < 256; i++) {
            int tmp = i;
            for (int j = 0; j < 8; j++) {
                if ((tmp & 1) == 1) {
                    tmp = (tmp >>> 1) ^ POLYNOMIAL;
                } else {
                    tmp >>>= 1;
                }
            }
            crcTable[i] = tmp;
        }
    }

    public byte nextByte() {
        int[] iArr = this.state;
        return (byte) (((iArr[2] | 2) * ((iArr[2] | 2) ^ 1)) >>> 8);
    }

    public void update(byte b) {
        int[] iArr = this.state;
        // The order of steps matters: state[1] uses the freshly updated state[0], and state[2]
        // uses the new top byte of state[1].
        iArr[0] = crcTable[(iArr[0] ^ b) & 255] ^ (this.state[0] >>> 8);
        int[] iArr2 = this.state;
        iArr2[1] = iArr2[1] + (this.state[0] & 255);
        int[] iArr3 = this.state;
        iArr3[1] = (iArr3[1] * 134775813) + 1;
        int[] iArr4 = this.state;
        iArr4[2] = crcTable[(iArr4[2] ^ ((byte) (this.state[1] >> 24))) & 255] ^ (this.state[2] >>> 8);
    }
}
