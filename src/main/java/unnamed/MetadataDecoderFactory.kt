/*
 * Picks a metadata decoder by the track format's MIME type. isMetadataMime names the five types
 * handled, and createDecoder returns a decoder for each of those same five. For any other type, or
 * a null one, it reports an error and returns null.
 */
package unnamed

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (media3 androidx.media3.exoplayer.metadata.MetadataDecoderFactory.DEFAULT). It stays out of the build.
 */
class MetadataDecoderFactory(@JvmField val kind: Int) :
    DecoderProvider {
    fun isMetadataMime(format: AudioTrackInfo): Boolean {
        val mimeType = format.mimeType
        return "application/id3" == mimeType ||
                "application/x-emsg" == mimeType ||
                "application/x-scte35" == mimeType ||
                "application/x-icy" == mimeType ||
                "application/vnd.dvb.ait" == mimeType
    }

    fun createDecoder(format: AudioTrackInfo): AudioDecoder? {
        val mimeType = format.mimeType

        // A null mimeType skips the when and falls through to the error report, while each matched
        // branch returns at once.
        mimeType?.also {
            when (it) {
                "application/id3" -> {
                    return Id3Decoder(null)
                }

                "application/x-emsg" -> {
                    return MetadataDecoder(1)
                }

                "application/x-scte35" -> {
                    return Scte35Decoder()
                }

                "application/x-icy" -> {
                    return IcyDecoder()
                }

                "application/vnd.dvb.ait" -> {
                    return MetadataDecoder(0)
                }
            }
        }

        ErrorReporter.error("Attempted to create decoder for unsupported MIME type: $mimeType")
        return null
    }
}
