package app.model;

import java.util.Calendar;

import strings.StringDecoder;

// A timestamped series of register values.
public class TimestampedSeries extends RegisterItem {
    public TimestampedSeries(String name, int register, String description, String type, int registerCount, boolean unsigned, float scale) {
        super(name, register, description, type);
        if (registerCount < 1 || register + registerCount > 65535)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (scale <= 0.0f)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (registerCount <= 5)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.headerSize = registerCount;
        this.scale = scale;
        this.unsigned = unsigned;
        this.readCount = 0;
    }

    @Override
    public Double getNumericValue() { return null; }
    @Override
    public Double getNumericValue(short[] source, int position) { return null; }
    @Override
    public String getValueText() { return null; }
    @Override
    public String formatValue(short[] source, int position) { return null; }

    @Override
    public String getTypeName() { return this.getClass().getSimpleName(); }

    @Override
    public short[] getWriteData(String text) { return null; }

    @Override
    public int getRegisterCount() { return this.headerSize; }

    // Number of registers read for this item (header and samples).
    public int headerSize;

    // Scale factor that gets multiplied to raw register value to obtain the actual numeric value.
    public float scale;

    // A flag to indicate if value is to be read as signed word or not (unsigned).
    public boolean unsigned;

    // Timestamp of the last successful read.
    public Calendar timestamp;

    // Flags register of the last read.
    public int flags;

    // Number of samples in the series.
    public int sampleCount;

    // The actual samples.
    public float[] values;

    @Override
    public boolean readFrom(short[] source, int position) {
        this.readCount++;
        this.validSamples = 0;

        if (source == null || position + this.headerSize > source.length)
            return false;

        this.flags = source[position + 0] & 0xFFFF;
        this.sampleCount = source[position + 1] & 0xFFFF;
        this.validSamples = source[position + 2] & 0xFFFF;

        if (this.headerSize < 5 + this.sampleCount) return false;

        // verify that the data area is valid
        if (this.validSamples <= 0) return false;

        // combine the two registers into the packed timestamp
        int datestamp = (source[position + 3] << 16) | (source[position + 4] & 0xFFFF);

        // unpack the date time from the register
        int year = ((0xFC000000 & datestamp) >>> 26) + 2000;
        int day = (0x003e0000 & datestamp) >>> 17;
        int hour = (0x0001f000 & datestamp) >>> 12;
        int minute = (0x00000fc0 & datestamp) >>> 6;
        int second = (0x0000003f & datestamp);

        Calendar calendar = Calendar.getInstance();
        int month = ((0x03C00000 & datestamp) >>> 22) - 1;
        try {
            calendar.set(year, month, day, hour, minute, second);
        } catch (Throwable throwable) {
            // set default date time and move on!
            calendar.set(2000, 0, 1, 0, 0, 0);
        }

        this.timestamp = calendar;
        int offset = position + 5;

        if (this.values == null || this.values.length != this.sampleCount)
            this.values = new float[this.sampleCount];

        for (int index = 0; index < this.sampleCount; index++) {
            if (index < this.validSamples)
                values[index] = (unsigned ? (source[offset + index] & 0xFFFF) : source[offset + index]) * this.scale;
            else
                values[index] = 0.0f;
        }

        this.notifyChange();
        return true;
    }

    public int readCount = 0;
    public int validSamples = 0;
}
