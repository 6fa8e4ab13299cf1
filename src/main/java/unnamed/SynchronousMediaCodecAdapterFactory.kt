/*
 * Builds a synchronous codec adapter from a CodecConfiguration. The codec named by the
 * configuration's codec info is created, then configured with the format, surface, crypto and
 * flags, then started. It is handed to SyncCodecAdapter together with the configuration's extra. A
 * failure at any step releases the codec before the exception is passed on.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Trace
import android.view.Surface
import java.io.IOException

/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (media3 androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter.Factory). It stays out of the build.
 */
abstract class SynchronousMediaCodecAdapterFactory : CodecAdapterFactory {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val name = (configuration.codecInfo as CodecInfo).name
            // Creation, configuration and start each get their own system trace section, and each
            // begin is paired with an endSection.
            Trace.beginSection("createCodec:$name")
            val mediaCodec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return mediaCodec
        }
    }
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.surface as Surface?
            // Without a surface, configure the codec detached when the codec supports it.
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported &&
                Build.VERSION.SDK_INT >= 35
            ) 8 else 0
            codec.configure(
                configuration.mediaFormat as MediaFormat?,
                surface,
                configuration.crypto as MediaCrypto?,
                flags
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return SyncCodecAdapter(codec, configuration.extra as CodecExtra?)
        } catch (e: IOException) {
            // codec is still null when createCodec itself threw, so the ?. call skips release in
            // that case.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }
}
