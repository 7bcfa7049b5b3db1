/*
 * Turns the 2, 4 or 16 little-endian bytes of an advertised service UUID into a ParcelUuid; any
 * other length throws IllegalArgumentException.
 */
package app.ble;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/** Reads a service UUID from advertisement bytes: 16- and 32-bit short forms on the Bluetooth base UUID, or 128 bits. */
public final class UuidParser {
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    public static ParcelUuid parseFromBytes(byte[] uuidBytes) {
        int length = uuidBytes.length;
        if (length != 2 && length != 4 && length != 16) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }
        if (length == 16) {
            // Advertisement bytes are little-endian, so the first eight bytes are the low half of
            // the UUID.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long lsb = buf.getLong(0);
            long msb = buf.getLong(8);
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long shortUuid = (uuidBytes[0] & 0xFF) | ((uuidBytes[1] & 0xFF) << 8);
        if (length == 4) {
            shortUuid |= ((long) (uuidBytes[2] & 0xFF) << 16) | ((long) (uuidBytes[3] & 0xFF) << 24);
        }
        // A short UUID sits in the top 32 bits of the base UUID: bytes 0D 18 give 0x180D, so msb
        // becomes 0x0000180D00001000.
        long msb = BASE_UUID.getMostSignificantBits() + (shortUuid << 32);
        return new ParcelUuid(new UUID(msb, BASE_UUID.getLeastSignificantBits()));
    }
}
