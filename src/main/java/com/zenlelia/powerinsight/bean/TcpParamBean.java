/*
 * Holds one device parameter's description (address, length, data type, scaling, value mapping and
 * range) and converts between raw register bytes and display strings in both directions. Reading
 * goes through setValue(byte[], int), which copies addrlen bytes and hands them to
 * getValue(byte[]). That method picks a decoder by comparing type against a chain of decoded type
 * names. Writing goes through getWriteData, which uses the same type chain to pick an encoder,
 * divides by mufactor and checks validtion before returning bytes. The two decimal decoders share
 * a lazily built, non-serialized format string.
 */
package com.zenlelia.powerinsight.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.zenlelia.baselibrary.utils.LogUtils;

import app.ui.StringResolver;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Map;

import strings.BufferPadder;
import util.ByteUtils;

import text.TextBuilderHelper;

import strings.StringDecoder;

public class TcpParamBean extends BaseObservable implements Serializable {

    private String name; // 参数名称
    private int startaddr; // 起始地址
    private int addrlen; // 地址长度
    private String type; // 数据类型
    private String value; // 当前值
    private String writeData; // 写入数据
    private Map<String, String> rule; // 键值转化规则
    private String unitresname; // 单位
    private String dspname; // 显示名称
    /**
     * Chooses zero- or sign-extension when raw bytes are turned into numbers on read.
     */
    private boolean isUnsigned = true;
    /**
     * Scale used as a multiplier on read and a divisor on write, so 0.1 shows raw 1234 as 123.4
     * and turns input 123.4 back into about 1234.
     */
    private double mufactor = 1;
    /**
     * Number of digits appended to the decimal format string when it is first built.
     */
    private int digits;
    /**
     * Transient, so it is rebuilt on first use after deserialization. It is shared by
     * getDisplayStrDec and getDisplayStrLongDec, so whichever runs first fixes it, and later
     * setDigits calls do not change it.
     */
    private transient String mFormatStr;

    private boolean isSwitch = false;

    private ValidationRule validtion; // 值域规则

    /**
     * 字节转bit
     */
    public static String byteToBit(byte b) {
        // Emits bits from most to least significant, so 0x05 gives "00000101". The leading empty
        // string makes each + a string concatenation instead of an integer sum.
        return "" +(byte)((b >> 7) & 0x1) + (byte)((b >> 6) & 0x1)
                + (byte)((b >> 5) & 0x1) + (byte)((b >> 4) & 0x1)
                + (byte)((b >> 3) & 0x1) + (byte)((b >> 2) & 0x1)
                + (byte)((b >> 1) & 0x1) + (byte)((b >> 0) & 0x1);
    }

    /**
     * 显示16进制长整型
     */
    private Long getDisplayStrLongHex(byte[] data, int offset) {
        // Renders the whole array as hex and parses it base 16, ignoring offset; {0x01, 0x00}
        // gives 256. Eight bytes with the first at 0x80 or above exceed Long.MAX_VALUE and make
        // parseLong throw.
        return Long.parseLong(ByteUtils.bytesToHex(data, 0, data.length), 16);
    }

    /**
     * 显示浮点数
     */
    private String getDisplayFloat(byte[] data, int offset) {
        if (data == null || offset + addrlen > data.length) {
            return null;
        }
        // Reads the first four bytes as a big-endian float, the default ByteBuffer order. Fewer
        // than four bytes throws BufferUnderflowException even after the length check passes.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        float value = buffer.getFloat();
        return value + "";
    }

    /**
     * 显示十进制
     */
    private String getDisplayStrDec(byte[] data, int offset) {
        if (data == null || offset + 1 > data.length) {
            return null;
        }
        if (mFormatStr == null) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(String.valueOf(digits));
            mFormatStr = TextBuilderHelper.build(new byte[]{-6}, new byte[]{-100, 22}, builder);
        }
        // Raw integer from ByteUtils.bytesToNumber, scaled; raw 250 with mufactor 0.01 gives 2.5.
        double value = ByteUtils.bytesToNumber(data, isUnsigned) * mufactor;
        // An exactly zero result skips formatting and returns a fixed string.
        if (value == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Formats with the cached pattern, then replaces one fixed substring with another in the
        // result.
        return String.format(mFormatStr, value).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示ASCII
     */
    private String getDisplayStrAscii(byte[] data, int offset) {
        if (data == null || offset + addrlen > data.length) {
            return null;
        }
        // A single trailing zero byte is treated as a terminator and dropped, and only that one
        // byte. Otherwise the whole text is kept, with newlines and tabs stripped.
        if (data[data.length - 1] == 0) {
            return ByteUtils.hexToAscii(ByteUtils.bytesToHex(data, 0, data.length-1));
        } else {
            return ByteUtils.hexToAscii(ByteUtils.bytesToHex(data, 0, data.length)).replace("\n", "").replace("\t", "");
        }
    }
    /**
     * 显示bit位
     */
    private String getDisplayStrBit(byte[] data, int offset) {
        if (data == null || offset + addrlen > data.length) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            sb.append(byteToBit(data[i]));
        }
        // Pads through BufferPadder until the string holds addrlen*8 characters; the loop index
        // advances by the value pad returns. Input from setValue already has addrlen bytes, so
        // this only matters for direct callers passing shorter arrays.
        if (sb.length() < addrlen*8) {
            int count = addrlen*8 - sb.length();
            for (int i=0; i<count; i= BufferPadder.pad(new byte[]{-34}, new byte[]{-18, 32}, sb, 0, i, 1)) {
            }
        }
        return sb.toString();
    }

    /**
     * 显示长整型十进制
     */
    public String getDisplayStrLongDec(byte[] data, int offset) {
        if (data == null || offset + addrlen > data.length) {
            return null;
        }
        if (mFormatStr == null) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(String.valueOf(digits));
            mFormatStr = TextBuilderHelper.build(new byte[]{-94}, new byte[]{-60, -34}, builder);
        }
        double value;
        // Masking with 0xFFFFFFFFL widens to long without sign, so FF FF FF FE reads 4294967294
        // before scaling. Only the first four bytes are used.
        if (isUnsigned) {
            value = ((((data[0] & 0xff) << 24) |
                    ((data[1] & 0xff) << 16) |
                    ((data[2] & 0xff) << 8) |
                    (data[3] & 0xff)) & 0xFFFFFFFFL) * mufactor;
        } else {
            // data[0] is not masked, so its sign carries into bit 31 and FF FF FF FE reads -2.
            value = (((data[0] << 24) |
                    ((data[1] & 0xff) << 16) |
                    ((data[2] & 0xff) << 8) |
                    (data[3] & 0xff))) * mufactor;
        }
        if (value == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return String.format(mFormatStr, value).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getDspname() {
        return dspname;
    }

    public double getMufactor() {
        return mufactor;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getRule() {
        return rule;
    }

    public int getStartaddr() {
        return startaddr;
    }

    public String getType() {
        return type;
    }

    public String getUnitresname() {
        return unitresname;
    }

    public String getValue() {
        return value;
    }

    public String getValueNew(Context context) {
        // With a non-empty rule map the raw value is the key, and the mapped entry is resolved as
        // a resource name through StringResolver. Any exception falls back to a fixed string.
        if (rule != null && rule.size() > 0) {
            try {
                return StringResolver.getResourceString(context, rule.get(value));
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                e.getMessage();
                int logLevel = LogUtils.level;
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // Without rules, a null or empty value becomes a fixed placeholder; anything else is
            // returned as is.
            if (TextUtils.isEmpty(value)) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return value;
    }

    public String getwriteData() {
        return writeData;
    }

    public void setWriteData(String writeData) {
        this.writeData = writeData;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isUnsigned() {
        return isUnsigned;
    }

    public void setAddrlen(int addrlen) {
        this.addrlen = addrlen;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public void setDspname(String dspname) {
        this.dspname = dspname;
    }

    public void setMufactor(double mufactor) {
        this.mufactor = mufactor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRule(Map<String, String> rule) {
        this.rule = rule;
    }

    public void setStartaddr(int startaddr) {
        this.startaddr = startaddr;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitresname(String unitresname) {
        this.unitresname = unitresname;
    }

    public void setUnsigned(boolean unsigned) {
        isUnsigned = unsigned;
    }

    public void setValue(String value) {
        // Notifies bound views; setValue(byte[], int) assigns the field directly and sends no
        // notification.
        notifyChange();
        this.value = value;
    }

    public int getAddrlen() {
        return addrlen;
    }
    public int getDigits() {
        return digits;
    }

    public String getValue(byte[] data ) {
        String value;
        // Each branch compares type to a decoded name and the first match wins. An unknown or null
        // type gives an empty string.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = String.valueOf(ByteUtils.bytesToValue(data));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = String.valueOf(getDisplayStrLongHex(data,0));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = getDisplayStrDec(data,0);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = getDisplayStrAscii(data,0);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = getDisplayStrLongDec(data,0);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = getDisplayStrBit(data,0);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = ByteUtils.bytesToHex(data, 0, data.length);
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            value = getDisplayFloat(data,0);
        } else {
            value = "";
        }

        return value;
    }

    public byte[] getWriteData(String writeData) {
        byte[] who;
        // Uses the same type chain as getValue; an unknown type returns null.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            who =  getWriteDataHex(writeData);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            who =  getWriteDataLongHex(writeData);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            who =  getWriteDataDec(writeData);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            who =  getWriteDataAscii(writeData);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            who =  getWriteDataLongDec(writeData);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            who =  ByteUtils.hexToBytes(writeData);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            who =  getWriteDataFloat(writeData);
        } else {
            who =  null;
        }
        return who;
    }

    /**
     * Encodes the value last stored by setWriteData.
     */
    public byte[] getWriteData() {
        return getWriteData(writeData);
    }

    private byte[] getWriteDataAscii(String writeData) {
        if (TextUtils.isEmpty(writeData)) {
            return null;
        }
        // ASCII text is converted to hex, then to bytes, with no padding to addrlen in this
        // method.
        return ByteUtils.hexToBytes(ByteUtils.asciiToHex(writeData));
    }

    private byte[] getWriteDataDec(String writeData) {
        if (TextUtils.isEmpty(writeData)) {
            return null;
        }
        // d stays null unless parsing succeeds or the input equals one fixed decoded string, which
        // counts as zero. Any other unparsable text returns null.
        Double d = null;
        try {
            d = Double.parseDouble(writeData);
        } catch (Exception e) {
            if (writeData.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                d = new Double(0);
            }
        }
        if (d == null) {
            return null;
        }

        // Converts the display value back to raw units; mufactor 0.1 and input 12.5 give 125.
        double value = ((double)1/mufactor) * d;
        // The range check uses the unscaled input d, not the raw value. Out-of-range input returns
        // null.
        if (validtion != null && !validtion.isValid(d)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return null;
        }
        // The cast truncates toward zero and keeps 16 bits, so exactly one short is encoded by
        // ByteUtils.shortsToBytes.
        return ByteUtils.shortsToBytes(new short[]{(short)value}) ;
    }

    private byte[] getWriteDataLongDec(String writeData) {
        if (TextUtils.isEmpty(writeData)) {
            return null;
        }
        Double d = null;
        try {
            // Unlike getWriteDataDec, any parse failure here sets d to zero, so bad text encodes
            // as 0 if the range check allows it.
            d = Double.parseDouble(writeData);
        } catch (Throwable e) {
            writeData.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
            d = new Double(0);
        }

        double value = ((double)1/mufactor) * d ;
        if (validtion != null && !validtion.isValid(d)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return null;
        }
        // Splits the 32-bit integer into high and low 16-bit halves, high first; 65537 gives
        // 0x0001 and 0x0001.
        short value1 = (short)(((int)value >> 16) & 0xffff);
        short value2 =(short)(((int)value) & 0xffff);
        return ByteUtils.shortsToBytes(new short[]{value1, value2});
    }


    private byte[] getWriteDataHex(String writeData) {
        if (TextUtils.isEmpty(writeData)) {
            return null;
        }
        // The input is parsed as decimal and rendered as hex, so "255" becomes "ff". Non-numeric
        // text throws NumberFormatException to the caller.
        StringBuffer stringBuffer = new StringBuffer(Integer.toHexString(Integer.parseInt(writeData)));
        // Pads through BufferPadder until there are addrlen*2 hex digits, two per byte, so addrlen
        // 2 turns "ff" into four digits. Longer strings are not trimmed.
        if (stringBuffer.length() < addrlen * 2) {
            int count = addrlen*2 - stringBuffer.length();
            for (int i=0; i<count; i= BufferPadder.pad(new byte[]{50}, new byte[]{}, stringBuffer, 0, i, 1)) {
            }
        }
        return ByteUtils.hexToBytes(stringBuffer.toString());
    }

    private byte[] getWriteDataLongHex(String writeData) {
        if (TextUtils.isEmpty(writeData)) {
            return null;
        }
        // Works like getWriteDataHex but parses a long, so values above Integer.MAX_VALUE are
        // accepted.
        StringBuffer stringBuffer = new StringBuffer(Long.toHexString(Long.parseLong(writeData)));
        if (stringBuffer.length() < addrlen * 2) {
            int count = addrlen*2 - stringBuffer.length();
            for (int i=0; i<count; i= BufferPadder.pad(new byte[]{-19}, new byte[]{}, stringBuffer, 0, i, 1)) {
            }
        }
        return ByteUtils.hexToBytes(stringBuffer.toString());
    }

    private byte[] getWriteDataFloat(String writeData) {
        if (TextUtils.isEmpty(writeData)) {
            return null;
        }
        // One fixed input string is replaced by another before parsing.
        if (writeData.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            writeData = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Float.valueOf throws on unparsable text. The result is widened to double so that
        // validtion, which accepts only Double, can test it.
        double value = Float.valueOf(writeData);
        if (validtion != null && !validtion.isValid(value)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return null;
        }
        // Produces four big-endian bytes, matching the order getDisplayFloat reads.
        return ByteBuffer.allocate(4).putFloat(Float.valueOf(writeData)).array();
    }

    public boolean setValue(byte[] data, int offset) {
        // Copies exactly addrlen bytes starting at offset, so every decoder sees its own field at
        // index 0. A null or too-short buffer returns false and leaves value unchanged.
        int length = addrlen ;
        if (data != null && offset + length <= data.length) {
            byte[] tmpData = new byte[length];
            System.arraycopy(data, offset, tmpData, 0, length);
            value = getValue(tmpData);
            return true;
        }
        return false;
    }
}
