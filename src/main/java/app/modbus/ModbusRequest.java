package app.modbus;

import com.zenlelia.powerinsight.application.MyApp;

/**
 * One Modbus exchange with a device: a subclass encodes its RTU request frame and parses the reply, then the
 * request ends with complete() or fail() and tells its listener.
 */
public abstract class ModbusRequest {
    /** Told once a request ends: status 0 = done, otherwise STATUS_ERROR with the error code. */
    public interface ResultListener {
        void onResult(ModbusRequest request, boolean success, int status, int code);
    }

    public static final int STATUS_ERROR = 1;
    // Error codes besides the Modbus exception codes (1..11)
    public static final int ERROR_FUNCTION = 259;
    public static final int ERROR_CRC = 260;
    public static final int ERROR_QUANTITY = 261;
    public static final int ERROR_ADDRESS = 262;
    public static final int ERROR_TIMEOUT = 400;

    public ResultListener listener;
    public String name;
    public int quantity;
    /** The device's slave id (the unit byte of the frame) */
    public short address = MyApp.Companion.getShortFlag();
    public int startAddress;
    /** Times the service sends it again after a timeout before it gives up */
    public int retries = 2;
    /** A write: the services send it once from their pending queue */
    public boolean ready;
    /** ms to wait for the reply, and ms between two tries */
    public int timeout = 2000;
    public int retryDelay = 3000;
    /** The reply as it came */
    public byte[] data;
    public boolean finished;

    public ModbusRequest(ResultListener listener, String name, int quantity) {
        this.listener = listener;
        this.name = name;
        this.quantity = quantity;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Writes the request frame into buf and returns its length (0 = nothing to send). */
    public abstract int encodeRequest(byte[] buf);

    /** Reads the reply in buf[0, length): 0 = more bytes needed, 1 = done, 2 = error. */
    public abstract int parseResponse(byte[] buf, int length);

    public void complete(int status) {
        finished = true;
        ResultListener l = listener;
        if (l != null) {
            l.onResult(this, true, status, 0);
        }
    }

    public void fail(int code) {
        finished = true;
        ResultListener l = listener;
        if (l != null) {
            l.onResult(this, true, STATUS_ERROR, code);
        }
    }

    /** Lets the request be sent again. */
    public void resetState() {
        finished = false;
        data = null;
    }

    /**
     * CRC-16/MODBUS of buf[offset, offset+length), its bytes swapped so that (crc >> 8) is the byte sent first.
     */
    public int crc16(byte[] buf, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= buf[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return ((crc & 0xFF) << 8) | (crc >>> 8);
    }

    /** Appends the CRC of buf[0, length) and returns the new length. */
    protected int appendCrc(byte[] buf, int length) {
        int crc = crc16(buf, 0, length);
        buf[length] = (byte) (crc >> 8);
        buf[length + 1] = (byte) crc;
        return length + 2;
    }

    /** Checks the CRC at the end of buf[0, length). */
    protected boolean crcMatches(byte[] buf, int length) {
        int crc = crc16(buf, 0, length - 2);
        return buf[length - 2] == (byte) (crc >> 8) && buf[length - 1] == (byte) crc;
    }

    /**
     * The common part of a reply: an exception reply fails the request (returns 2), a short one waits (0),
     * otherwise -1 lets the subclass read the body.
     */
    protected int checkException(byte[] buf, int length) {
        if (length >= 2 && (buf[1] & 0x80) != 0) {
            if (length < 5) {
                return 0;
            }
            if (!crcMatches(buf, 5)) {
                fail(ERROR_CRC);
                return 2;
            }
            data = java.util.Arrays.copyOf(buf, 5);
            fail(buf[2] & 0xFF);
            return 2;
        }
        return -1;
    }

    /**
     * Checks a read reply [slave][function][byteCount][data][crc]: an exception or a wrong function, CRC or byte
     * count ([words] registers; any when negative) fails the request (returns 2), a short one waits (0), otherwise -1
     * lets the subclass read the body from buf[3].
     */
    protected int checkReadReply(byte[] buf, int length, int function, int words) {
        int exception = checkException(buf, length);
        if (exception >= 0) {
            return exception;
        }
        if (length < 3) {
            return 0;
        }
        if ((buf[1] & 0xFF) != function) {
            fail(ERROR_FUNCTION);
            return 2;
        }
        int byteCount = buf[2] & 0xFF;
        if (length < byteCount + 5) {
            return 0;
        }
        if (!crcMatches(buf, byteCount + 5)) {
            fail(ERROR_CRC);
            return 2;
        }
        if (words >= 0 && byteCount != words * 2) {
            fail(ERROR_QUANTITY);
            return 2;
        }
        return -1;
    }

    /** Frame bytes [slave][fc][startHi][startLo][wordHi][wordLo], the 6-byte head of most requests. */
    protected int writeHead(byte[] buf, int function, int start, int word) {
        buf[0] = (byte) address;
        buf[1] = (byte) function;
        buf[2] = (byte) (start >> 8);
        buf[3] = (byte) start;
        buf[4] = (byte) (word >> 8);
        buf[5] = (byte) word;
        return 6;
    }
}
