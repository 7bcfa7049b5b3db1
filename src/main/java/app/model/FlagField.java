/*
 * Reads a block of consecutive registers as a four-level status. Each register is tested against
 * per-register masks for levels two, three and four, and the highest level with any matching bit
 * is reported as a number. The constructor checks that every mask array has exactly one entry per
 * register, which the loop in getNumericValue relies on.
 */
package app.model;

import strings.StringDecoder;

public class FlagField extends RegisterItem
{
    public int width;
    public short[] levelTwoMasks;
    public short[] levelThreeMasks;
    public short[] levelFourMasks;

    public FlagField(String name, int index, String label, int width, String description, short[] levelTwoMasks, short[] levelThreeMasks, short[] levelFourMasks)
    {
        super(name, index, label, description);

        // The block must be at least one register and must end at or below index 65535; for
        // example, index 65530 allows a width of up to 5.
        if (width < 1 || index + width > 65535) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (levelTwoMasks.length != width || levelThreeMasks.length != width || levelFourMasks.length != width) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        this.width = width;
        this.levelTwoMasks = levelTwoMasks;
        this.levelThreeMasks = levelThreeMasks;
        this.levelFourMasks = levelFourMasks;
    }

    @Override
    public String getTypeName() {
        return FlagField.class.getSimpleName();
    }

    @Override
    public short[] getWriteData(String text)
    {
        return null;
    }

    @Override
    public int getRegisterCount()
    {
        return width;
    }

    @Override
    public Double getNumericValue()
    {
        return getNumericValue(data, 0);
    }

    // Returns the highest level whose mask matches any register, 1 if none matches
    @Override
    public Double getNumericValue(short[] src, int index)
    {
        // Returns null when the source is missing or holds fewer than width registers from index
        // on.
        if (src == null || index + width > src.length) {
            return null;
        }

        boolean level1 = false;
        boolean level2 = false;
        boolean level3 = false;

        // All registers are scanned before deciding, so a level-four bit in the last register
        // outranks a level-two bit in the first. For example, level-two masks {0x0004, 0},
        // level-four masks {0, 0x0001} and src {0x0004, 0x0001} give 4.0.
        for (int i=0; i<width; i++) {
            if ((src[index + i] & levelTwoMasks[i]) != 0) {
                level1 = true;
            }

            if ((src[index + i] & levelThreeMasks[i]) != 0) {
                level2 = true;
            }

            if ((src[index + i] & levelFourMasks[i]) != 0) {
                level3 = true;
            }
        }

        if (level3) {
            return 4.0;
        }

        if (level2) {
            return 3.0;
        }

        if (level1) {
            return 2.0;
        }

        return 1.0;
    }


    @Override
    public String getValueText()
    {
        return null;
    }

    @Override
    public String formatValue(short[] src, int index)
    {
        return null;
    }
}
