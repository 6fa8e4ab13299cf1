/*
 * Builds the ordered list of timed download requests for a playlist manifest. buildRequests makes
 * one request per media playlist URL of a multivariant manifest, or one request for a single
 * playlist's base URI. It then loads each playlist and passes its segments to addSegment. Each
 * playlist request is listed at time 0 before its segments, and one set shared across all
 * playlists keeps each encryption key to a single request.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Collects the requests for the segments of media playlists.
 */
public final class SegmentUriCollector extends SegmentCollectorBase {

    public SegmentUriCollector(
            MediaItem2 mediaItem,
            SourceFactory dataSource,
            PlaylistParser constructor,
            Executor executorService,
            long connectTimeoutMillis,
            long readTimeoutMillis) {
        super(mediaItem, dataSource, constructor, executorService, connectTimeoutMillis, readTimeoutMillis);
    }

    public static void addSegment(
            MediaPlaylistManifest mediaPlaylist,
            ContentEntry segment,
            HashSet<Uri> keyUris,
            ArrayList<TimedRequest> streamKeys) {
        String baseUri = mediaPlaylist.baseUri;
        // The absolute segment start: a playlist start of 10,000,000 and a relative start of
        // 4,000,000 give 14,000,000, which the key request shares.
        long offsetUs = mediaPlaylist.startTimeUs + segment.relativeStartTimeUs;
        String fullSegmentEncryptionKeyUri = segment.fullSegmentEncryptionKeyUri;

        // each key is requested only once
        if (fullSegmentEncryptionKeyUri != null) {
            // Relative key and segment URIs are resolved against the playlist's base URI.
            Uri keyUri = ViewUtils4.resolveToUri(baseUri, fullSegmentEncryptionKeyUri);
            // add returns false for a URI already seen in this build, so only the first segment
            // that uses a key emits the key request, at that segment's time.
            if (keyUris.add(keyUri)) {
                streamKeys.add(new TimedRequest(offsetUs, SegmentCollectorBase.requestFor(keyUri)));
            }
        }
        Uri segmentUri = ViewUtils4.resolveToUri(baseUri, segment.url);
        // The segment's byte range goes into the request, so sub-ranges of one file become
        // separate requests.
        DataRequestSpec dataSpec = new DataRequestSpec(segmentUri, segment.byteRangeOffset, segment.byteRangeLength);
        streamKeys.add(new TimedRequest(offsetUs, dataSpec));
    }

    @Override
    public final ArrayList buildRequests(
            LoadSource dataSource, ResultMapper manifestResource, boolean allowIncompleteList)
            throws IOException, InterruptedException, ExecutionException {
        PlaylistManifest manifest = (PlaylistManifest) manifestResource;
        ArrayList<DataRequestSpec> streamKeys = new ArrayList<>();
        if (manifest instanceof MultivariantManifest) {
            List<Uri> mediaPlaylistUrls = ((MultivariantManifest) manifest).mediaPlaylistUrls;
            for (int i = 0; i < mediaPlaylistUrls.size(); i++) {
                streamKeys.add(SegmentCollectorBase.requestFor(mediaPlaylistUrls.get(i)));
            }
        } else {
            streamKeys.add(SegmentCollectorBase.requestFor(Uri.parse(manifest.baseUri)));
        }
        ArrayList<TimedRequest> segmentUris = new ArrayList<>();
        HashSet<Uri> keyUris = new HashSet<>();
        for (DataRequestSpec stream : streamKeys) {
            // The playlist itself is listed at time 0 so that it is downloaded along with its
            // segments.
            segmentUris.add(new TimedRequest(0, stream));
            MediaPlaylistManifest mediaPlaylist;
            try {
                mediaPlaylist =
                        (MediaPlaylistManifest) (ResultMapper)
                                load(() -> new ManifestLoadTask(this, dataSource, stream), allowIncompleteList);
            } catch (IOException e) {
                // A failed playlist load is skipped when allowIncompleteList is set; otherwise it
                // aborts the whole build.
                if (allowIncompleteList) {
                    continue;
                }
                throw e;
            }
            List<ContentEntry> segments = mediaPlaylist.videoStreams;

            // With allowIncompleteList, every segment from time 0 is taken with no end bound;
            // otherwise only segments inside the inherited window count.
            long startTimeUs = allowIncompleteList ? 0 : windowStartUs;
            // -9223372036854775807 marks an unset duration
            long durationUs = allowIncompleteList ? -9223372036854775807L : windowDurationUs;
            ContentEntry previousSegment = null;
            for (int j = 0; j < segments.size(); j++) {
                ContentEntry segment = segments.get(j);
                long segmentStartTimeUs = mediaPlaylist.startTimeUs + segment.relativeStartTimeUs;
                long segmentEndTimeUs = segmentStartTimeUs + segment.durationUs;
                // A segment is kept when it ends after the window start and starts before the
                // window end; with a 0 to 10 s window, a segment from 8 to 12 s is kept and the
                // loop stops at one starting at 10 s.
                if (segmentEndTimeUs > startTimeUs) {
                    if (durationUs != -9223372036854775807L && segmentStartTimeUs >= startTimeUs + durationUs) {
                        break;
                    }
                    ContentEntry initializationSegment = segment.initializationSegment;
                    // A shared initialization segment is added once per run of consecutive
                    // segments; it is compared by reference against the last one added, so it is
                    // added again if it returns after a different one.
                    if (initializationSegment != null && initializationSegment != previousSegment) {
                        previousSegment = initializationSegment;
                        addSegment(mediaPlaylist, initializationSegment, keyUris, segmentUris);
                    }
                    addSegment(mediaPlaylist, segment, keyUris, segmentUris);
                }
            }
        }
        return segmentUris;
    }
}
