package app.model;

import util.ByteUtils;

import strings.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ipv4Record describes IPv4 record of 4 consequent registers with each
 * register holding one byte
 * Data is text with four decimal components and not all of them are valid
 * Max address for Ipv4Record is 65531
 */
public class Ipv4Record extends RegisterItem {

    public Ipv4Record(String regType, int address, String name, String unit) {
        super(regType, address, name, unit);

        if (address + 4 > 65535)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override public String getTypeName() {
        return Ipv4Record.class.getSimpleName();
    }

    @Override public int getRegisterCount() {
        return 4;
    }

    @Override public int getFieldWidth() {
        return 2;
    }

    @Override public String getValueText() {
        return formatValue(data, 0);
    }

    @Override public Double getNumericValue() {
        return null;
    }

    @Override public Double getNumericValue(short[] data, int offset) {
        return null;
    }

    @Override public String formatValue(short[] data, int offset) {
        if(data == null || offset + 4 > data.length) return null;

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 4; ++i) {
            sb.append(data[offset+i]);
            if(i+1 < 4)
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }

    @Override public short[] getWriteData(String text) {
        if(text == null) return null;

        // check if value is in correct format
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        if(!m.matches())
            return null;

        String[] parts = text.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        byte[] md = new byte[] {
                0, (byte)Integer.parseInt(parts[0]), // high, low bytes of ip component
                0, (byte)Integer.parseInt(parts[1]),
                0, (byte)Integer.parseInt(parts[2]),
                0, (byte)Integer.parseInt(parts[3])
        };
        return ByteUtils.bytesToShorts(md);
    }

    public String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});

}
