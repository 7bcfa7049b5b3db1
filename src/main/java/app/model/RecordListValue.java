package app.model;

import androidx.databinding.ObservableArrayList;

import strings.StringDecoder;

// Displays a list of time stamped values.
public class RecordListValue extends RegisterItem {
    public RecordListValue(String name, int register, String description, int registerCount, String type, boolean packed) {
        super(name, register, description, type);

        if (registerCount < 1 || register + registerCount > 0xffff)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.recordSize = registerCount;
        this.updateCount = 0;
        this.records = new ObservableArrayList<>();
        this.packed = packed;
    }

    @Override
    public String getTypeName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getRegisterCount() {
        return this.recordSize;
    }

    @Override
    public String getValueText() { return this.records == null ? null : String.valueOf(this.records.size());}
    @Override
    public Double getNumericValue() {  return this.records == null ? null : Double.valueOf(this.records.size());}

    // Number of expected register to read by Modbus operation.
    public int recordSize;

    // Number of times the records were updated.
    public int updateCount;

    // Decoded records.
    public ObservableArrayList<PeriodEntry> records;

    // Special bits pack format flag
    public boolean packed;

    @Override
    public boolean readFrom(short[] source, int position) {

        int viewSize = getRegisterCount();
        if (source == null || position + viewSize > source.length)
            return false;

        // First time 
        if (this.data == null) {
            // Keep a copy of the register image.
            this.data = new short[viewSize];
            for (int index = 0; index < viewSize; index++)
                data[index] = source[position + index];
        } else {
            // Check for any changes.
            boolean nochanges = true;
            for (int index = 0; index < viewSize; index++) {
                if (data[index] != source[position + index])
                    nochanges = false;
                data[index] = source[position + index];
            }

            // Nothing changed since the last read
            if (nochanges)
                return true;
        }

        // The decoded records 
        ObservableArrayList<PeriodEntry> records = new ObservableArrayList<>();

        // Process the data read
        int bpack = 0;
        int bpack2 = 0;

        // Decode incoming records of four registers each. 
        for (int rindex = 0; rindex + 4 <= viewSize; rindex += 4) {
            int year = 0;
            int month = 0;
            int day = 0;
            int hours = 0;
            int minute = 0;
            int seconds = 0;
            int value = 0;
            boolean available = false;

            bpack = source[position + rindex + 0];
            bpack2 = source[position + rindex + 1];
            short bpack3 = source[position + rindex + 2];
            short bpack4 = source[position + rindex + 3];

            if (packed) {
                day = bpack3 & 0x001f;
                hours = (bpack3 >> 5) & 0x001f;
                seconds = (bpack4 & 0x003f);

                value = (bpack & 0xFFFF);
                month = (bpack2 >> 8) & 0x000f;
                year = 2000;
                year += (bpack2 & 0x00ff);
                minute = (bpack3 >> 10) & 0x003f;
                available = (bpack4 & 0x0040) == 0;
            } else {
                day = bpack3 & 0x001f;
                hours = (bpack3 >> 5) & 0x001f;
                seconds = (bpack4 & 0x003f);

                value = (bpack & 0xFF);
                month = (bpack2 >> 12) & 0x000f;
                year = 2000;
                year += (bpack >> 9) & 0x007f;
                minute = (bpack3 >> 10) & 0x003f;

                available = (bpack & 0x0100) == 0;
            }

            // An empty entry ends the list
            if (value == 0)
                break;

            // Load the extracted items 
            PeriodEntry record = new PeriodEntry(value ,available , year, month, day, hours, minute, seconds);
            records.add(record);
        }

        // Update the records now.
        this.records.clear();
        this.records.addAll(records);
        this.updateCount++;
        // notify the changes to the users now
        this.notifyChange();

        return true;
    }

    // This implementation does nothing!
    @Override
    public short[] getWriteData(String text) { return null; }
    @Override
    public String formatValue(short[] source, int position) { return null; }
    @Override
    public Double getNumericValue(short[] source, int position) { return null; }
}
