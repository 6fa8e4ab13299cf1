package unnamed

import androidx.media3.extractor.TrackOutput

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (media3 androidx.media3.extractor.DummyExtractorOutput: track / seekMap). It stays out of the build.
 */
class DummyExtractorOutput(@JvmField val kind: Int) :
    ExtractorOutput {
    override fun handleCallback(manifest: DownloadManifest) {}

    override fun createTrackOutput(trackId: Int, trackType: Int): TrackOutput {
        return DefaultTrackOutput()
    }
}
