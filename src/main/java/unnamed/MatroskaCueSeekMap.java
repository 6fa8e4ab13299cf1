/*
 * Seek support for one track, built from cue points grouped by track number. The constructor turns
 * the track's cues into four parallel arrays: int gaps between endMillis values, the endMillis
 * values themselves, gaps between startMillis values, and the startMillis values. It also trims
 * cues that start at or after the duration j. With no cues the table stays null, and seek queries
 * fall back to the start point.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.extractor.SeekPoint;
import java.util.Arrays;
import java.util.List;

public final class MatroskaCueSeekMap implements DownloadManifest {
    public final SparseArray cuePointsByTrack;
    public final long durationUs;
    public final SeekMapTable seekMap;
    public final int trackNumber;

    public MatroskaCueSeekMap(SparseArray sparseArray, long j, int i, long j2, long j3) {
        this.cuePointsByTrack = sparseArray;
        this.durationUs = j;
        this.trackNumber = i;
        SeekMapTable seekMap;
        List list = (List) sparseArray.get(i);
        if (list == null || list.isEmpty()) {
            seekMap = null;
        } else {
            int size = list.size();
            int[] iArr = new int[size];
            long[] jArr = new long[size];
            long[] jArr2 = new long[size];
            long[] jArr3 = new long[size];
            for (int i2 = 0; i2 < size; i2++) {
                TimeRange rangeVar = (TimeRange) list.get(i2);
                jArr3[i2] = rangeVar.startMillis;
                jArr[i2] = rangeVar.endMillis;
            }
            int i3 = size - 1;
            for (int i4 = 0; i4 < i3; i4++) {
                int i5 = i4 + 1;
                // Each gap is the next cue's value minus this one's; for example, startMillis 0,
                // 2000 and 5000 give gaps of 2000 and 3000.
                iArr[i4] = (int) (jArr[i5] - jArr[i4]);
                jArr2[i4] = jArr3[i5] - jArr3[i4];
            }
            int size2 = i3;
            // Steps back from the last cue past every cue whose startMillis is at or beyond j,
            // stopping at index 0 so that at least one cue is kept.
            while (size2 > 0 && jArr3[size2] >= j) {
                size2--;
            }
            // The last kept cue's gaps run to j2+j3 and to j instead of to a following cue. For
            // example, j=4000 with starts 0, 2000 and 5000 keeps index 1, whose gap is
            // 4000-2000=2000.
            iArr[size2] = (int) ((j2 + j3) - jArr[size2]);
            jArr2[size2] = j - jArr3[size2];
            if (size2 < i3) {
                CtaButtonAction.logWarning("MatroskaExtractor", "Discarding trailing cue points with timestamps greater than total duration.");
                int i6 = size2 + 1;
                // All four arrays are cut to the same kept length so they stay aligned.
                iArr = Arrays.copyOf(iArr, i6);
                jArr = Arrays.copyOf(jArr, i6);
                jArr2 = Arrays.copyOf(jArr2, i6);
                jArr3 = Arrays.copyOf(jArr3, i6);
            }
            seekMap = new SeekMapTable(iArr, jArr, jArr2, jArr3);
        }
        this.seekMap = seekMap;
    }

    @Override // unnamed.DownloadManifest
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // unnamed.DownloadManifest
    public final TimeResult getSeekPoints(long j) {
        SeekMapTable seekMapTable = this.seekMap;
        if (seekMapTable != null) {
            return seekMapTable.getSeekPoints(j);
        }
        SeekPoint start = SeekPoint.START;
        return new TimeResult(start, start);
    }

    @Override // unnamed.DownloadManifest
    public final boolean isSeekable() {
        SparseArray sparseArray = this.cuePointsByTrack;
        int i = this.trackNumber;
        List list = (List) sparseArray.get(i);
        // This reads the cue map again at call time instead of checking seekMap, though both rest
        // on the same non-empty test.
        return (list == null || list.isEmpty()) ? false : true;
    }
}
