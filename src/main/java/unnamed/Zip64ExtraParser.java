/*
 * Handles one ZIP extra field per call, given its header id and data length, reading from the
 * shared extra-field source. Id 1 fills in 64-bit sizes and the offset for values marked as
 * overflowing. Id 10 hands NTFS timestamps to NtfsExtraReader, and other ids are left unread.
 * Malformed data is reported through Log2.report and yields null instead of Unit.
 */
package unnamed;

import kotlin.Unit;
import okio.BufferedSource;
import kotlin.jvm.functions.Function2;

public final class Zip64ExtraParser implements Function2 {
    public final BooleanFlag $hasZip64Extra;
    public final LongHolder $compressedSize;
    public final ObjectHolder $ntfsAtime;
    public final ObjectHolder $ntfsCtime;
    public final ObjectHolder $ntfsMtime;
    public final LongHolder $offsetInZipFile;
    public final long $size;
    public final LongHolder $uncompressedSize;
    public final BufferedSource $zip64ExtraSource;

    public Zip64ExtraParser(BooleanFlag hasZip64Extra, long size, LongHolder uncompressedSize, BufferedSource zip64ExtraSource, LongHolder compressedSize, LongHolder offsetInZipFile, ObjectHolder ntfsMtime, ObjectHolder ntfsAtime, ObjectHolder ntfsCtime) {
        this.$hasZip64Extra = hasZip64Extra;
        this.$size = size;
        this.$uncompressedSize = uncompressedSize;
        this.$zip64ExtraSource = zip64ExtraSource;
        this.$compressedSize = compressedSize;
        this.$offsetInZipFile = offsetInZipFile;
        this.$ntfsMtime = ntfsMtime;
        this.$ntfsAtime = ntfsAtime;
        this.$ntfsCtime = ntfsCtime;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj;
        long longValue = (Long) obj2;
        Unit unit = Unit.INSTANCE;
        BufferedSource zipSource = this.$zip64ExtraSource;
        if (intValue != 1) {
            if (intValue == 10) {
                // The NTFS data needs 4 leading bytes before its inner records: a 36-byte field
                // skips 4 and passes 32 on to readExtra.
                if (longValue < 4) {
                    Log2.report("bad zip: NTFS extra too short");
                    return null;
                }
                zipSource.skip(4L);
                Dispatchers2.readExtra(zipSource, (int) (longValue - 4), new NtfsExtraReader(this.$ntfsMtime, zipSource, this.$ntfsAtime, this.$ntfsCtime));
            }
            return unit;
        }
        if (this.$hasZip64Extra.value) {
            Log2.report("bad zip: zip64 extra repeated");
            return null;
        }
        // The flag is set before the length check, so a short zip64 field still counts as seen.
        this.$hasZip64Extra.value = true;
        if (longValue < this.$size) {
            Log2.report("bad zip: zip64 extra too short");
            return null;
        }
        LongHolder uncompressedSize = this.$uncompressedSize;
        // 4294967295 (0xFFFFFFFF) marks a value that is kept in the zip64 field instead. Values
        // are read in this fixed order, one 8-byte little-endian long per marked entry. If only
        // the uncompressed size and the offset are marked, the first long goes to the size and the
        // second to the offset.
        long j = uncompressedSize.value;
        uncompressedSize.value = j == 4294967295L ? zipSource.readLongLe() : j;
        LongHolder compressedSize = this.$compressedSize;
        long j2 = compressedSize.value;
        compressedSize.value = j2 == 4294967295L ? zipSource.readLongLe() : j2;
        LongHolder offsetInZipFile = this.$offsetInZipFile;
        long j3 = offsetInZipFile.value;
        offsetInZipFile.value = j3 == 4294967295L ? zipSource.readLongLe() : j3;
        return unit;
    }
}
