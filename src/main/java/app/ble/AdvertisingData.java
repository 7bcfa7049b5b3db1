/*
 * Parses a raw BLE scan record into an AdvertisingData object. The record is a run of
 * length-type-data structures, and parse walks it once, choosing what to do by each structure's
 * type byte. UUID lists are handed to parseUuids, which appends each UUID that UuidParser builds
 * to a shared list. Flags, TX power, the local name and manufacturer data are also read and passed
 * to the constructor, but the object keeps only the UUID list and the service data map.
 */
package app.ble;

import android.os.ParcelUuid;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AdvertisingData {

    /**
     * Null when the record held no UUID structures or when parsing threw.
     */
    public final List<ParcelUuid> serviceUuids;
    /**
     * Keyed by the UUID built from the first two data bytes of each 0x16 structure; null when
     * parsing threw.
     */
    public final Map<ParcelUuid, byte[]> serviceData;

    public AdvertisingData(
            List<ParcelUuid> uuids, SparseArray<byte[]> manufacturerData,
            Map<ParcelUuid, byte[]> serviceData, int advertiseFlags, int txPowerLevel,
            String localName, byte[] bytes) {
        this.serviceUuids = uuids;
        this.serviceData = serviceData;
    }

    /**
     * Copies length bytes from start into a new array; a range running past the end of data
     * throws, and parse catches that.
     */
    public static byte[] copyRange(byte[] data, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, start, result, 0, length);
        return result;
    }

    /**
     * Returns null only for a null record. Any exception during the walk, such as a structure
     * whose stated length runs past the array, yields an object with null UUIDs and null service
     * data instead.
     */
    public static AdvertisingData parse(byte[] scanRecord2) {
        if (scanRecord2 == null) return null;

        int offset = 0;
        List<ParcelUuid> serviceUuids2 = new ArrayList<>();
        SparseArray<byte[]> manufacturerData2 = new SparseArray<>();
        ArrayMap<ParcelUuid, byte[]> serviceData2 = new ArrayMap<>();

        int advertiseFlags2 = -1;
        int txPowerLevel2 = Integer.MIN_VALUE;
        String localName2 = null;

        try {
            // Each structure starts with a length byte that counts the type byte plus the data.
            // Example: 02 01 06 gives length 2 and type 0x01, so one data byte, 0x06, becomes the
            // flags, and offset ends at 3.
            while (offset < scanRecord2.length) {
                // Length
                int length = scanRecord2[offset++] & 0xFF;
                if (length == 0) {
                    break; // Length == 0 用来填充的空格
                }
                // Type = length中真正的数据位 第一个字节
                int type = scanRecord2[offset++] & 0xFF;
                // Data = length中真正数据位 剩下的所有字节
                length -= 1;
                switch (type) {
                    case 0x01:
                        // Flags (integer value)
                        advertiseFlags2 = scanRecord2[offset] & 0xFF;
                        break;
                    case 0x02: // Partial list of 16-bit UUIDs
                    case 0x03: // Complete list of 16-bit UUIDs
                        parseUuids(scanRecord2, offset, length, 2, serviceUuids2);
                        break;
                    case 0x04: // Partial list of 32 bit service UUIDs
                    case 0x05: // Complete list of 32 bit service UUIDs
                        parseUuids(scanRecord2, offset, length, 4, serviceUuids2);
                        break;
                    case 0x06: // Partial list of 128-bit UUIDs
                    case 0x07: // Complete list of 128-bit UUIDs
                        parseUuids(scanRecord2, offset, length, 16, serviceUuids2);
                        break;
                    // The short-name case falls through to the complete-name case; new String
                    // decodes the bytes with the platform default charset.
                    case 0x08:
                        // Short local device name
                    case 0x09:
                        // Complete local device name
                        localName2 = new String(copyRange(scanRecord2, offset, length));
                        break;
                    // TX power is kept as a signed byte, so 0xF4 becomes -12.
                    case 0x0A:
                        // Tx Power Level
                        txPowerLevel2 = scanRecord2[offset];
                        break;
                    // The first two data bytes form a little-endian ID, so 4C 00 gives 76; the
                    // remaining length - 2 bytes are stored as that ID's payload.
                    case 0xFF: // Manufacturer Specific data
                        manufacturerData2.put(
                                ((scanRecord2[offset + 1] & 0xFF) << 8) + (0xFF & scanRecord2[offset]),
                                copyRange(scanRecord2, offset + 2, length - 2));
                        break;
                    case 0x16:
                        // Service Data, 2 字节 UUID 后面是数据
                        serviceData2.put(UuidParser.parseFromBytes(copyRange(scanRecord2, offset, 2)),
                                copyRange(scanRecord2, offset + 2, length - 2));
                        break;
                    default:
                        break;
                }
                // 下一段数据 'offset'就是后面的偏移量 length是大小
                offset += length;
            }

            // An empty UUID list is passed as null, while the service data map is passed even when
            // it is empty.
            return new AdvertisingData(
                    serviceUuids2.isEmpty() ? null : serviceUuids2,
                    manufacturerData2,
                    serviceData2,
                    advertiseFlags2,
                    txPowerLevel2,
                    localName2,
                    scanRecord2);
        } catch (Exception e) {
            Arrays.toString(scanRecord2);
            return new AdvertisingData(null, null, null,
                    -1, Integer.MIN_VALUE, null, scanRecord2);
        }
    }

    /**
     * Adds one UUID for each uuidLength-byte chunk until dataLength is used up, then returns the
     * position after the last chunk. Example: dataLength 4 with uuidLength 2 adds two UUIDs and
     * returns currentPos + 4.
     */
    public static int parseUuids(
            byte[] scanRecord2, int currentPos, int dataLength, int uuidLength, List<ParcelUuid> serviceUuids2) {
        while (dataLength > 0) {
            byte[] uuidBytes = copyRange(scanRecord2, currentPos, uuidLength);
            serviceUuids2.add(UuidParser.parseFromBytes(uuidBytes));

            dataLength -= uuidLength;
            currentPos += uuidLength;
        }
        return currentPos;
    }
}
