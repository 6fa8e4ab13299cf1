/*
 * Builds an emoji lookup from font metadata. The constructor reads the metadata list's glyph count
 * and writes each glyph's codepoint into second, two chars per glyph. It then inserts every glyph
 * into the trie root third, over positions 0 to its codepoint count minus one. Every field is read
 * through its table: an offset of 0 means the field is absent, and its value is then taken as 0.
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
 * Twin of androidx.emoji2's MetadataRepo (builds the emoji trie from the font metadata); nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class MetadataRepo {
    val kind: Int
    val fourth: Typeface
    val first: EmojiMetadataList
    val third: EmojiTrieNode
    val second: CharArray

    constructor(typeface: Typeface, metadataList: EmojiMetadataList) {
        kind = 9
        this.fourth = typeface
        this.first = metadataList
        this.third = EmojiTrieNode(1024)
        // A vector's length is found in three steps: read the int at tablePosition plus the field
        // offset, add that position, and read the int found there. For example, offset 8,
        // tablePosition 100 and a stored 20 give vectorPosition 108 and put the length at byte
        // 128.
        val listOffset = metadataList.offsetOf(6)
        val count: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + metadataList.tablePosition
            val lengthPosition = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            count = (metadataList.buffer as ByteBuffer).getInt(lengthPosition)
        } else {
            count = 0
        }
        // Two chars per glyph leave room for Character.toChars to write a surrogate pair for a
        // codepoint above U+FFFF. A codepoint below that writes one char and leaves the second
        // slot at zero.
        this.second = CharArray(count * 2)
        val glyphListOffset = metadataList.offsetOf(6)
        val glyphCount: Int
        if (glyphListOffset != 0) {
            val vectorPosition = glyphListOffset + metadataList.tablePosition
            val lengthPosition = (metadataList.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
            glyphCount = (metadataList.buffer as ByteBuffer).getInt(lengthPosition)
        } else {
            glyphCount = 0
        }
        for (index in 0 until glyphCount) {
            val glyph = EmojiGlyph(this, index)
            val idItem = glyph.metadataItem()
            val idOffset = idItem.offsetOf(4)
            // The int from field 4 of the glyph's item is written at index times 2; when the field
            // is absent, codepoint 0 is written.
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.tablePosition) else 0,
                this.second as CharArray,
                index * 2
            )
            val lengthItem = glyph.metadataItem()
            val lengthOffset = lengthItem.offsetOf(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorPosition = lengthOffset + lengthItem.tablePosition
                val lengthPosition = (lengthItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
                codepointsLength = (lengthItem.buffer as ByteBuffer).getInt(lengthPosition)
            } else {
                codepointsLength = 0
            }
            // A glyph whose codepoint list is absent or empty is reported as invalid here, since
            // put would otherwise be given a last index of -1.
            CommonUtils.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val root = this.third as EmojiTrieNode
            val endItem = glyph.metadataItem()
            val endOffset = endItem.offsetOf(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorPosition = endOffset + endItem.tablePosition
                val lengthPosition = (endItem.buffer as ByteBuffer).getInt(vectorPosition) + vectorPosition
                endLength = (endItem.buffer as ByteBuffer).getInt(lengthPosition)
            } else {
                endLength = 0
            }
            // put is given start 0 and end length minus 1, so a glyph of three codepoints goes
            // from 0 to 2.
            root.put(glyph, 0, endLength - 1)
        }
    }
}
