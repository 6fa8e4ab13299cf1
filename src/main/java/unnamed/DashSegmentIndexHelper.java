/*
 * Turns a parsed DASH manifest into a flat list of SegmentEntry download requests covering the
 * window set by startPositionUs and durationUs. getSegments walks periods, then adaptation sets,
 * then representations. For each representation it takes a SegmentIndex from the representation,
 * or loads one through runSafely with an IndexLoadTask. It then emits initialization, index and
 * media segment requests against a base URL chosen by segmentIndexCache. The useSegmentIndices
 * flag lets index load failures skip a representation, and it also turns off trimming of segments
 * to the window.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class DashSegmentIndexHelper extends SegmentFetcher {

    public final MultiHolder segmentIndexCache;


    public DashSegmentIndexHelper(MediaItem2 playlistItem, ManifestParser dataSource, CacheSourceFactory segmentIndexInfoParser, Executor executor, long startPositionUs, long durationUs) {
        super(playlistItem, dataSource, segmentIndexInfoParser, executor, startPositionUs, durationUs);
        segmentIndexCache = new MultiHolder(10);
    }


    @Override
    public final ArrayList getSegments(CachedSource dataSource, Manifest indexParseResult, boolean useSegmentIndices) throws IOException, InterruptedException, ExecutionException {
        ArrayList<SegmentEntry> result = new ArrayList<>();
        DashManifestData manifest = (DashManifestData) indexParseResult;

        for (int i = 0; i < manifest.periods.size(); ++i) {
            PeriodInfo period = manifest.getPeriod(i);
            long periodStart = BundleUtils.toMicros(period.startMs);
            long periodDurationUs = manifest.getPeriodDurationUs(i);
            long windowStartUs = startPositionUs;
            // A period is kept if its length is unknown or its end lies after the window start;
            // e.g. with a window start of 10,000,000 us, a period at 4,000,000 lasting 5,000,000
            // ends at 9,000,000 and is skipped.
            boolean inReachableTimeRange = (periodDurationUs == -9223372036854775807L || periodStart + periodDurationUs > windowStartUs);
            if (inReachableTimeRange) {
                long windowDurationUs = durationUs;
                if (windowDurationUs != -9223372036854775807L && periodStart >= windowStartUs + windowDurationUs) {
                    // This period starts after the requested window, so the scan ends here
                    return result;
                }
                List adaptationSets = period.adaptationSets;
                for (int adaptationSetIndex = 0; adaptationSetIndex < adaptationSets.size(); ++adaptationSetIndex) {
                    AdaptationSetInfo adaptationSet = (AdaptationSetInfo) adaptationSets.get(adaptationSetIndex);
                    for (int reprIdx = 0; reprIdx < adaptationSet.representations.size(); ++reprIdx) {
                        RepresentationInfo repr = (RepresentationInfo) adaptationSet.representations.get(reprIdx);
                        SegmentIndex index;
                        try {
                            int adaptationId = adaptationSet.type;
                            // An index carried by the representation is used directly; only
                            // otherwise is one loaded, and a null load result becomes an
                            // OutOfSpaceException.
                            SegmentIndex peekedIndex = repr.getIndex();
                            if (peekedIndex != null) {
                                index = peekedIndex;
                            } else {
                                ChunkIndexData firstSample = (ChunkIndexData) runSafely(new IndexLoadTask(this, dataSource, adaptationId, repr), useSegmentIndices);
                                index = firstSample != null ? new MeasureTracker(firstSample, repr.timeOffsetUs, 1) : null;
                                if (index == null) {
                                    throw new OutOfSpaceException("Missing segment index");
                                }
                            }
                        } catch (IOException e) {
                            // A load failure ends the whole call unless useSegmentIndices is set,
                            // in which case only this representation is dropped.
                            if (!useSegmentIndices) {
                                throw e;
                            }
                            continue;
                        }

                        // A count of -1 means the index gives no bound for this period, so its
                        // segments cannot be listed and the call fails.
                        long unboundedCount = index.getSegmentCount(periodDurationUs);
                        if (unboundedCount == -1L) {
                            throw new OutOfSpaceException("Unbounded segment index");
                        }
                        // One base URL is picked per representation and reused for its init, index
                        // and media requests.
                        BaseUrlInfo location = segmentIndexCache.selectWeighted(repr.baseUrls);
                        String prefix = BundleUtils.PREFIX;
                        String baseUrl = location.url;
                        RangedUri initRange;
                        DataRequestSpec request;
                        RangedUri repInitRange = repr.initializationUri;
                        // The initialization and index ranges are added only when present, and
                        // both are stamped with the period start time.
                        if (repInitRange != null) {
                            initRange = repInitRange;
                            request = Preconditions2.buildDataSpec(repr, baseUrl, initRange, 0);
                            result.add(new SegmentEntry(periodStart, request));
                        }
                        initRange = repr.getIndexUri();
                        if (initRange != null) {
                            request = Preconditions2.buildDataSpec(repr, baseUrl, initRange, 0);
                            result.add(new SegmentEntry(periodStart, request));
                        }

                        // Window bounds become period-relative: a window start of 10,000,000 and a
                        // period start of 4,000,000 give an offset of 6,000,000, and a 5,000,000
                        // window then gives an endTimeUs of 11,000,000.
                        long timeOffsetUs = windowStartUs - periodStart;
                        long endTimeUs = (windowDurationUs != -9223372036854775807L) ?
                                timeOffsetUs + windowDurationUs : -9223372036854775807L;
                        long firstSegmentIndex;
                        // Trimming happens only when useSegmentIndices is false. With a positive
                        // offset, the first segment is the one containing that offset; otherwise
                        // it is the index's first segment.
                        if (!useSegmentIndices && timeOffsetUs > 0L) {
                            firstSegmentIndex = index.getSegmentNum(timeOffsetUs, periodDurationUs);
                        } else {
                            firstSegmentIndex = index.getFirstSegmentNum();
                        }

                        // The segment containing endTimeUs is the last one only when the window
                        // end is known, trimming is on and endTimeUs is below periodStart +
                        // periodDurationUs. Otherwise the last is getFirstSegmentNum() + count -
                        // 1, e.g. first 0 and count 12 give 11.
                        long lastSegmentIndex = endTimeUs != -9223372036854775807L && !useSegmentIndices
                                && endTimeUs < periodStart + periodDurationUs
                                ? index.getSegmentNum(endTimeUs, periodDurationUs)
                                : index.getFirstSegmentNum() + unboundedCount - 1L;

                        for (long segNum = firstSegmentIndex; segNum <= lastSegmentIndex; ++segNum) {
                            // Index times are period-relative, so the period start is added to get
                            // the entry's absolute start time.
                            long startTimeUs = index.getTimeUs(segNum) + periodStart;

                            RangedUri mediaRange = index.getSegmentUri(segNum);
                            DataRequestSpec segmentRequest = Preconditions2.buildDataSpec(repr, baseUrl, mediaRange, 0);
                            result.add(new SegmentEntry(startTimeUs, segmentRequest));

                        }
                    }
                }
            }
        }
        return result;
    }
}
