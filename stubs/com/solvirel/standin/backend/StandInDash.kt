// Stand-in for the backend's audio streaming: an audio title's stream as the app's player asks it for
// audiobooks (a DASH manifest), built from the title's WAV file. Not part of the app.
package com.solvirel.standin.backend

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A one-period DASH stream of 16-bit mono PCM (22,050 Hz, as [StandInMedia.wav] makes it) in fragmented MP4
 * ("sowt" samples): the manifest, the initialization segment and one media segment holding the whole audio.
 */
internal object StandInDash {
    private const val RATE = 22050
    private const val FRAMES_PER_SAMPLE = 1024

    /** The manifest: one audio representation whose segments are init.mp4 and 1.m4s beside it. */
    fun manifest(pcmBytes: Int): ByteArray {
        val frames = pcmBytes / 2
        val seconds = frames.toDouble() / RATE
        return """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" profiles="urn:mpeg:dash:profile:isoff-live:2011"
     minBufferTime="PT1S" mediaPresentationDuration="PT${"%.3f".format(java.util.Locale.ROOT, seconds)}S">
  <Period id="0" start="PT0S">
    <AdaptationSet contentType="audio" mimeType="audio/mp4" lang="en" segmentAlignment="true">
      <Representation id="pcm" bandwidth="${RATE * 16}" audioSamplingRate="$RATE">
        <AudioChannelConfiguration schemeIdUri="urn:mpeg:dash:23003:3:audio_channel_configuration:2011" value="1"/>
        <SegmentTemplate timescale="$RATE" duration="$frames" startNumber="1" initialization="init.mp4" media="${'$'}Number${'$'}.m4s"/>
      </Representation>
    </AdaptationSet>
  </Period>
</MPD>
""".toByteArray(Charsets.UTF_8)
    }

    /** The initialization segment: ftyp and a moov with one sound track and its fragment defaults. */
    fun init(): ByteArray {
        val matrix = intArrayOf(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000)
        val mvhd = full("mvhd", 0, 0) { b ->
            b.putInt(0).putInt(0).putInt(1000).putInt(0).putInt(0x00010000).putShort(0x0100).putShort(0).putLong(0)
            matrix.forEach { b.putInt(it) }
            repeat(6) { b.putInt(0) }
            b.putInt(2)
        }
        val tkhd = full("tkhd", 0, 3) { b ->
            b.putInt(0).putInt(0).putInt(1).putInt(0).putInt(0).putLong(0).putShort(0).putShort(0).putShort(0x0100).putShort(0)
            matrix.forEach { b.putInt(it) }
            b.putInt(0).putInt(0)
        }
        val mdhd = full("mdhd", 0, 0) { b -> b.putInt(0).putInt(0).putInt(RATE).putInt(0).putShort(0x55c4).putShort(0) }
        val hdlr = full("hdlr", 0, 0) { b -> b.putInt(0).put("soun".toByteArray()).putInt(0).putInt(0).putInt(0).put("SoundHandler\u0000".toByteArray()) }
        val smhd = full("smhd", 0, 0) { b -> b.putShort(0).putShort(0) }
        val dref = full("dref", 0, 0) { b -> b.putInt(1).put(full("url ", 0, 1) {}) }
        val sowt = box("sowt") { b ->
            b.put(ByteArray(6)).putShort(1)
            b.putShort(0).putShort(0).putInt(0)
            b.putShort(1).putShort(16).putShort(0).putShort(0).putInt(RATE shl 16)
        }
        val stsd = full("stsd", 0, 0) { b -> b.putInt(1).put(sowt) }
        val stbl = box("stbl", stsd, full("stts", 0, 0) { it.putInt(0) }, full("stsc", 0, 0) { it.putInt(0) },
            full("stsz", 0, 0) { it.putInt(0).putInt(0) }, full("stco", 0, 0) { it.putInt(0) })
        val minf = box("minf", smhd, box("dinf", dref), stbl)
        val trak = box("trak", tkhd, box("mdia", mdhd, hdlr, minf))
        val trex = full("trex", 0, 0) { b -> b.putInt(1).putInt(1).putInt(0).putInt(0).putInt(0) }
        val ftyp = box("ftyp") { b -> b.put("iso6".toByteArray()).putInt(0).put("iso6".toByteArray()).put("dash".toByteArray()) }
        return ftyp + box("moov", mvhd, trak, box("mvex", trex))
    }

    /** The media segment with all of [pcm]: a moof whose run lists its samples of up to 1,024 frames, then mdat. */
    fun segment(pcm: ByteArray): ByteArray {
        val sizes = ArrayList<Int>()
        var left = pcm.size
        while (left > 0) {
            val size = minOf(left, FRAMES_PER_SAMPLE * 2)
            sizes += size
            left -= size
        }
        fun moof(dataOffset: Int): ByteArray {
            val tfhd = full("tfhd", 0, 0x020000) { it.putInt(1) }
            val tfdt = full("tfdt", 1, 0) { it.putLong(0) }
            val trun = full("trun", 0, 0x000301) { b ->
                b.putInt(sizes.size).putInt(dataOffset)
                sizes.forEach { b.putInt(it / 2).putInt(it) }
            }
            return box("moof", full("mfhd", 0, 0) { it.putInt(1) }, box("traf", tfhd, tfdt, trun))
        }
        val moof = moof(moof(0).size + 8)
        return moof + box("mdat") { it.put(pcm) }
    }

    private fun box(type: String, vararg children: ByteArray): ByteArray = box(type) { b -> children.forEach { b.put(it) } }

    private fun box(type: String, body: (ByteBuffer) -> Unit): ByteArray {
        val content = ByteBuffer.allocate(1 shl 20).order(ByteOrder.BIG_ENDIAN)
        body(content)
        val out = ByteArrayOutputStream()
        out.write(ByteBuffer.allocate(8).putInt(content.position() + 8).put(type.toByteArray(Charsets.US_ASCII)).array())
        out.write(content.array(), 0, content.position())
        return out.toByteArray()
    }

    private fun full(type: String, version: Int, flags: Int, body: (ByteBuffer) -> Unit): ByteArray =
        box(type) { b -> b.putInt((version shl 24) or flags); body(b) }
}
