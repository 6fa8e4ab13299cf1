/*
 * Decodes a block of PGS subtitle data into bitmap cues and hands them to the sink as one
 * TimedCues. parse loads the bytes into a reader and inflates them when they are zlib-compressed.
 * It then walks sections, each a type byte followed by a 16-bit length. Palette, bitmap and
 * presentation sections fill the shared CueBuilder, and a section of type 128 turns what was
 * gathered into one cue and clears it. The readers, builder and Inflater sit in the first to
 * fourth fields, so they are reused from call to call, but the builder is cleared at the start of
 * each parse.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.datadog.android.api.InternalLogger
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import component.TextView
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Twin of media3's PgsParser (PGS subtitle parsing, cue replacement behaviour); nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class PgsParser : CueParser {
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultSink) {
        val cueBuilder = this.third as CueBuilder
        val inflatedBuffer = this.second as ByteReader
        val buffer = this.first as ByteReader
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        // The Inflater is created on the first call and reused by every later one.
        if ((this.fourth as Inflater?) == null) {
            this.fourth = Inflater()
        }
        val inflater = this.fourth as Inflater
        // Sections may be zlib-compressed; 0x78 (120) marks a zlib header.
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
            buffer.reset(inflatedBuffer.data, inflatedBuffer.limit)
        }
        // Clearing the builder here keeps palette, bitmap or plane data from an earlier call out
        // of this call's first cue.
        cueBuilder.planeWidth = 0
        val colors = cueBuilder.colors
        val bitmapData = cueBuilder.bitmapData
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        bitmapData.resetSize(0)
        cueBuilder.colorsSet = false
        val cues = ArrayList<SubtitleCue>()
        // Three bytes is the smallest section header, one type byte and a two-byte length, so a
        // shorter tail is ignored.
        while (buffer.bytesLeft() >= 3) {
            val bufferLimit = buffer.limit
            val sectionType = buffer.readUnsignedByte()
            val sectionLength = buffer.readUnsignedShort()
            val nextSectionPosition = buffer.position + sectionLength
            val cue: SubtitleCue?
            if (nextSectionPosition > bufferLimit) {
                buffer.setPosition(bufferLimit)
                cue = null
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette definition: YCrCb + alpha entries converted to ARGB.
                        20 -> run section@{
                            // The payload is 2 leading bytes plus 5 bytes per entry, so length % 5
                            // must be 2; a length of 12 gives 12 / 5 = 2 entries. A section that
                            // fails the check is still skipped whole at the end of the loop.
                            if (sectionLength % 5 != 2) {
                                return@section
                            }
                            buffer.skipBytes(2)
                            // Indices this palette doesn't define stay 0, which is fully
                            // transparent.
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val paletteIndex = buffer.readUnsignedByte()
                                val luma = buffer.readUnsignedByte()
                                val chromaRed = buffer.readUnsignedByte()
                                val chromaBlue = buffer.readUnsignedByte()
                                val alpha = buffer.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val cb = (chromaBlue - 128).toDouble()
                                // YCrCb to RGB, with each channel clamped to 0..255 and alpha in
                                // the top byte. For example, Y=128 with Cr=Cb=128 gives cr=cb=0
                                // and R=G=B=128.
                                val alphaRedGreen = (alpha shl 24) or
                                        (MediaUtil.constrain((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                        (MediaUtil.constrain((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8)
                                colors[paletteIndex] = MediaUtil.constrain((cb * 1.772 + y).toInt(), 0, 255) or alphaRedGreen
                            }
                            cueBuilder.colorsSet = true
                        }
                        // Bitmap data, possibly split over several sections.
                        21 -> run section@{
                            if (sectionLength < 4) {
                                return@section
                            }
                            buffer.skipBytes(3)
                            // The top bit of this flag byte marks the first section of a bitmap,
                            // which carries the total length and the size. Sections without it
                            // append to the data already begun.
                            val isBaseSection = if ((0x80 and buffer.readUnsignedByte()) != 0) 1 else 0
                            var remaining = sectionLength - 4
                            if (isBaseSection != 0) {
                                if (remaining < 7) {
                                    return@section
                                }
                                // The 24-bit total counts the 4 bytes of width and height, so 4 is
                                // subtracted and bitmapData is sized to hold exactly the pixel
                                // data.
                                var totalLength = buffer.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@section
                                }
                                cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                                cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.resetSize(totalLength)
                                // 11 = 4 leading bytes + 3 length bytes + 4 size bytes.
                                remaining = sectionLength - 11
                            }
                            val bitmapPosition = bitmapData.position
                            val bitmapLimit = bitmapData.limit
                            if (bitmapPosition < bitmapLimit && remaining > 0) {
                                // The copy is capped by both the section's payload and the space
                                // left, so surplus bytes are dropped. The position records how far
                                // the bitmap has been filled.
                                val count = Math.min(remaining, bitmapLimit - bitmapPosition)
                                buffer.readBytes(bitmapPosition, bitmapData.data, count)
                                bitmapData.setPosition(bitmapPosition + count)
                            }
                        }
                        // Presentation plane and bitmap placement.
                        22 -> run section@{
                            if (sectionLength < 19) {
                                return@section
                            }
                            // The plane size comes first, then 11 skipped bytes, then the bitmap's
                            // position on the plane.
                            cueBuilder.planeWidth = buffer.readUnsignedShort()
                            cueBuilder.planeHeight = buffer.readUnsignedShort()
                            buffer.skipBytes(11)
                            cueBuilder.bitmapX = buffer.readUnsignedShort()
                            cueBuilder.bitmapY = buffer.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                    cue = null
                } else {
                    // A cue is built only when the plane, the bitmap size, completely filled
                    // bitmap data and a palette are all present. Otherwise the gathered state is
                    // dropped.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 &&
                        cueBuilder.bitmapHeight != 0 && bitmapData.limit != 0 &&
                        bitmapData.position == bitmapData.limit && cueBuilder.colorsSet
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val pixels = IntArray(pixelCount)
                        var pixelIndex = 0
                        // Run-length decoded palette indices.
                        while (pixelIndex < pixelCount) {
                            // A nonzero byte is one pixel of that palette index. A 0 followed by 0
                            // is skipped. Otherwise, 0x40 selects a 14-bit length with an extra
                            // byte, and 0x80 selects an explicit color byte instead of colors[0].
                            // For example, 0,0x45 gives 5 pixels of colors[0], and
                            // 0,0xC1,0x00,0x07 gives 256 pixels of colors[7].
                            val colorIndex = bitmapData.readUnsignedByte()
                            val next: Int
                            if (colorIndex != 0) {
                                next = pixelIndex + 1
                                pixels[pixelIndex] = colors[colorIndex]
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                if (switchBits == 0) {
                                    continue
                                }
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                }
                                val color = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                next = runLength + pixelIndex
                                Arrays.fill(pixels, pixelIndex, next, color)
                            }
                            pixelIndex = next
                        }
                        val bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val bitmapY = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        val widthFraction = cueBuilder.bitmapWidth / planeWidth
                        val heightFraction = cueBuilder.bitmapHeight / planeHeight
                        // Position and size are given as fractions of the plane: bitmapX 480 on a
                        // 1920-wide plane gives 0.25.
                        cue = SubtitleCue(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                            Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216,
                            Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // The state is cleared whether or not a cue was built, so the next set starts
                    // empty.
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.resetSize(0)
                    cueBuilder.colorsSet = false
                }
                // Jumping to the declared end keeps the reader aligned however many bytes the
                // handler read, including for skipped or unknown sections.
                buffer.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // All cues of this call go out together, and the list may be empty.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    override fun replacementBehavior(): Int {
        return 2
    }
}
