/*
 * Single-register value edited and shown in hexadecimal: text is parsed in base 16, checked by the
 * optional validator and packed into one short, while stored words read as unsigned numbers.
 */
package app.model;

import strings.StringDecoder;

public class HexRegister extends RegisterItem {
    public HexRegister(String name, int address, String label, String description) {
        super(name, address, label, description);
    }

    @Override
    public String getTypeName() {
        return HexRegister.class.getSimpleName();
    }

    @Override
    public int getRegisterCount() {
        return 1;
    }

    @Override
    public int getFieldWidth() {
        return 4;
    }

    @Override
    public short[] getWriteData(String text) {
        short[] writeData = null;
        if (!(text == null || text.isEmpty())) {
            Integer writeValue = null;
            try {
                // Null, empty or non-hex text yields null; a sign is accepted, so "-1" parses to
                // -1.
                writeValue = Integer.parseInt(text,16);
            } catch (Throwable t){
                //ignore
            }
            if(writeValue == null){
                return null;
            }
            final Double doubleValue = (double) writeValue.intValue();
            final RegisterNode localValidator = this.validator;

            // The validator sees the full parsed int as a Double, before any truncation.
            if (localValidator != null && !localValidator.isValid(doubleValue)) {
                return null;
            }
            // The cast keeps the low 16 bits: "FFFF" and "1FFFF" both store short -1 unless the
            // validator rejects them.
            writeData = new short[]{(short) writeValue.intValue()};

        }


        return writeData;
    }

    @Override
    public String getValueText() {
        return formatValue(this.data, 0);
    }

    @Override
    public String formatValue(short[] data, int start) {
        String result = null;

        if (data != null && start + 1 <= data.length) {
            int value = data[start] & 0xFFFF;
            // toHexString gives lowercase digits without leading zeros, e.g. 0x00AB gives "ab".
            String v = Integer.toHexString(value);
            if(v.length() < 4){
                // left-pad to four hex digits
                return StringDecoder.decode(new byte[]{}, new byte[]{}).substring(0, 4 - v.length()) + v;
            }
            // From 0x1000 up the text already has four digits and is returned unchanged.
            return v;
        }

        return result;
    }

    @Override
    public Double getNumericValue() {
        return getNumericValue(this.data, 0);
    }

    @Override
    public Double getNumericValue(short[] data, int start) {
        Double result = null;

        if (data != null && start + 1 <= data.length) {
            int value = data[start] & 0xFFFF;
            result = (double) value;
        }

        return result;
    }
}
