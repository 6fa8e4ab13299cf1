/*
 * Reads an enum-like value out of a packed int: the constructor sizes the bit group from the entry
 * count, and getValue extracts that group and returns the entry whose getQos matches.
 */
package unnamed;

public final class EnumFlagField extends ChangeOperation {
    public final QosProvider[] entries;

    public EnumFlagField(int version, QosProvider[] enumEntries) {
        super(version, bitWidthOf(enumEntries), 0, (byte) 0);
        this.entries = enumEntries;
    }

    // Number of bits needed to hold the highest entry index
    private static int bitWidthOf(QosProvider[] enumEntries) {
        if (enumEntries == null) {
            ErrorReporter.report("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
            throw null;
        }
        // Five entries give number 4 (binary 100), highest set bit index 2, width 3; one entry
        // gives width 1.
        int number = enumEntries.length - 1;
        int bitWidth = 1;
        if (number == 0) return bitWidth;
        int index = 31;
        do {
            if (index < 0) {
                Logger5.error(enumEntries.getClass(), "Empty enum: ");
                throw null;
            }
            if ((number & (1 << index)) != 0) {
                return index + 1;
            }
            --index;
        } while (true);
    }

    @Override
    public final Object getValue(int index) {
        // Example: groupStart 3, groupLength 2, index 26 (11010): mask 3 shifted to 24, 26 & 24 =
        // 24, shifted back gives 3.
        int groupMask = (1 << this.groupLength) - 1;
        int groupOffsetIndex = this.groupStart;
        int value = (index & (groupMask << groupOffsetIndex)) >> groupOffsetIndex;
        QosProvider found = null;
        // Matches by getQos, not array position; no match returns null.
        for (QosProvider entry : this.entries) {
            if (entry.getQos() == value) {
                found = entry;
                break;
            }
        }
        return found;
    }
}
