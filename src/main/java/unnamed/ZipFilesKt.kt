/*
 * Reads a zip archive's directory into a ZipFileSystem. readZip finds the end record by scanning
 * back from the file's end, switches to the zip64 record when a locator precedes it, then reads
 * each central record with readCentralEntry and builds a path map with buildSlotMap. processExtra
 * walks an entry's extra field record by record for CentralExtraReader or LocalExtraReader.
 * Malformed structure throws IOException, while an unusable single entry is logged through Log2
 * and yields null.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solvirel.app.reader0.R
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import com.google.gson.JsonObject

/**
 * Library twin, kept out of the build: Okio's ZipFiles (zip file system: central and local entries, extra fields), moved word for word out of the
 * union class unnamed/ClasspathLoader.kt (object members). No app code calls them.
 */
object ZipFilesKt {
    /**
     * Seeds the map with a root directory so that every entry's parent chain exists even when the
     * archive has no directory records. Entries are taken in SlotComparator(28) order.
     */
    @JvmStatic
    fun buildSlotMap(isDirectory: ArrayList<Slot>): LinkedHashMap<okio.Path, Slot> {
        val root = SharedCallbacks.fromString("/")
        val slots = linkedMapOf(root to Slot(fullPath = root, isDirectory = true))
        // For each of the entries in the central directory, make sure we have a directory entry
        // for each of its parent directories.
        for (entry in isDirectory.sortedWith(SlotComparator(28))) {
            // put returns null only for a new path. The loop then walks upward, creating a
            // directory Slot for each missing parent and adding each child path to its parent's
            // children, until it meets a parent already in the map. For /a/b/c.txt with only the
            // root present, /a/b and /a are created and the root gains /a. A repeated path just
            // replaces the earlier Slot without relinking.
            if (slots.put(entry.fullPath, entry) == null) {
                var child = entry
                while (true) {
                    val childPath = child.fullPath
                    val parentPath = childPath.parent ?: break
                    val parent = slots[parentPath]
                    if (parent != null) {
                        parent.children.add(childPath)
                        break
                    }
                    child = Slot(fullPath = parentPath, isDirectory = true)
                    slots[parentPath] = child
                    child.children.add(childPath)
                }
            }
        }
        return slots
    }

    @JvmStatic
    fun toHex(v: Int): String {
        // For example, 255 gives 0xff; a negative value keeps its minus sign after the prefix,
        // since toString(16) is signed.
        return "0x".plus(v.toString(16))
    }

    /** Reads one central directory record, or returns null when the entry can't be used. */
    @JvmStatic
    @Throws(IOException::class)
    fun readCentralEntry(file: BufferedSource): Slot? {
        // The source must start at a central record. On a non-null return it stands at the next
        // record, because the name, extra field and comment have all been consumed.
        val signature = file.readIntLe()
        if (signature != 0x02014b50) {
            throw IOException("bad zip: expected ${toHex(33639248)} but was ${toHex(signature)}")
        }

        file.skip(4L) // versionMadeBy (2) and versionNeeded (2)
        val general: Int = file.readShortLe().toInt() and 0xffff
        // An entry with bit 0 of the flags set is rejected with null, and the rest of its record
        // is left unread.
        if ((0x0001 and general) != 0) {
            Log2.error("unsupported zip: general purpose bit flag=${toHex(general)}")
            return null
        }
        val compressionMethod: Int = file.readShortLe().toInt() and 0xffff
        val time: Int = file.readShortLe().toInt() and 0xffff
        val date: Int = file.readShortLe().toInt() and 0xffff
        val crc: Long = file.readIntLe().toLong() and 0xffffffffL
        // The sizes and the offset are handed to CentralExtraReader as mutable holders, so
        // whatever it stores in them is what the returned Slot carries.
        val compressedSize = LongRef()
        compressedSize.value = file.readIntLe().toLong() and 0xffffffffL
        val size = LongRef()
        size.value = file.readIntLe().toLong() and 0xffffffffL
        val nameSize: Int = file.readShortLe().toInt() and 0xffff
        val extraSize: Int = file.readShortLe().toInt() and 0xffff
        val commentSize: Int = file.readShortLe().toInt() and 0xffff
        file.skip(8L) // disk number, internal/external file attributes
        val relativeOffset = LongRef()
        relativeOffset.value = file.readIntLe().toLong() and 0xffffffffL
        val name: String = file.readUtf8(nameSize.toLong())
        if ('\u0000' in name) {
            Log2.error("bad zip: filename contains 0x00")
            return null
        }

        // Every 32-bit field that is saturated must be supplied by the zip64 extra field.
        var requiredZip64ExtraSize = 0L
        // Each saturated field adds 8 bytes. With both sizes at 0xffffffff and an ordinary offset,
        // the requirement is 16.
        if (size.value == 0xffffffffL) requiredZip64ExtraSize += 8L
        if (compressedSize.value == 0xffffffffL) requiredZip64ExtraSize += 8L
        if (relativeOffset.value == 0xffffffffL) requiredZip64ExtraSize += 8L
        val ntfsTimestamp = ValueRef(0)
        val extendedModifiedTime = ValueRef(0)
        val extendedCreatedTime = ValueRef(0)
        val hasZip64Extra = FlagRef(0)

        // In the record the extra field follows the name and precedes the comment, so it has to be
        // read exactly here.
        processExtra(
            file,
            extraSize,
            CentralExtraReader(
                hasZip64Extra,
                requiredZip64ExtraSize,
                size,
                file,
                compressedSize,
                relativeOffset,
                ntfsTimestamp,
                extendedModifiedTime,
                extendedCreatedTime
            )
        )
        // A saturated field for which the extra field gave no zip64 record, as reported through
        // hasZip64Extra, makes the entry unusable.
        if (requiredZip64ExtraSize > 0L && !hasZip64Extra.value) {
            Log2.error("bad zip: zip64 extra required but absent")
            return null
        }

        val comment = file.readUtf8(commentSize.toLong())
        return Slot(
            SharedCallbacks.fromString("/").resolve(name),
            name.endsWith("/"),
            comment,
            crc,
            compressedSize.value,
            size.value,
            compressionMethod,
            relativeOffset.value,
            date,
            time,
            ntfsTimestamp.value as Long?,
            extendedModifiedTime.value as Long?,
            extendedCreatedTime.value as Long?
        )
    }

    /**
     * Walks an extra field, handing each record's header id and data size to [parsedValueSize].
     * Bytes of a record that the callback leaves unread are skipped.
     */
    @JvmStatic
    fun processExtra(
        file: BufferedSource,
        extraLen: Int,
        parsedValueSize: Function2<Int, Long, kotlin.Unit?>
    ) {
        val buffer: Buffer = file.buffer
        var remainingExtraLen = extraLen.toLong()
        // Both truncation cases end the walk, skipping any remaining extra bytes.
        while (remainingExtraLen != 0L) {
            if (remainingExtraLen < 4L) {
                Log2.error("bad zip: truncated header in extra field")
                file.skip(remainingExtraLen)
                break
            }

            val headerId: Int = file.readShortLe().toInt() and 0xffff
            val dataSize: Long = file.readShortLe().toLong() and 0xffffL
            remainingExtraLen -= 4L
            if (remainingExtraLen < dataSize) {
                Log2.error("bad zip: truncated value in extra field")
                file.skip(remainingExtraLen)
                return
            }

            // require loads the whole record into the buffer first, so the size difference below
            // counts only the callback's reads and is not disturbed by a refill.
            file.require(dataSize)
            val oldRemainingByteCount = buffer.size
            parsedValueSize(headerId, dataSize)
            // This is the record's unread remainder. For a 24-byte record of which the callback
            // read 16, the buffer shrank by 16 and 8 bytes are skipped; reading 28 would give -4
            // and throw.
            val remainingByteCount: Long = dataSize + buffer.size - oldRemainingByteCount
            if (remainingByteCount < 0L) {
                Log2.error("unsupported zip: too many bytes processed for ${headerId}")
                throw IOException("unsupported zip: too many bytes processed for ${headerId}")
            }

            if (remainingByteCount > 0L) {
                buffer.skip(remainingByteCount)
            }

            remainingExtraLen -= dataSize
        }
    }

    /**
     * Reads the local file header of an entry and merges the values of its extra field into a
     * copy of [centralEntry]. Returns null if the entry can't be used or no central entry is given.
     */
    @JvmStatic
    fun readLocalEntry(file: BufferedSource, centralEntry: Slot?): Slot? {
        // The source must start at a local header. A wrong signature throws, while a set bit 0 in
        // the flags returns null with the rest of the header unread.
        val signature = file.readIntLe()
        if (signature != 0x04034b50) {
            throw IOException("bad zip: expected ${toHex(67324752)} but was ${toHex(signature)}")
        }
        file.skip(2L) // version
        val general: Int = file.readShortLe().toInt() and 0xffff
        if ((0x0001 and general) != 0) {
            Log2.error("unsupported zip: general purpose bit flag=${toHex(general)}")
            return null
        }
        // The central entry's values are used for all of these skipped fields.
        file.skip(18L) // compression method, time, date, crc and sizes
        val nameSize: Long = file.readShortLe().toLong() and 0xffffL
        val extraSize: Int = file.readShortLe().toInt() and 0xffff
        file.skip(nameSize)

        // Without a central entry the extra field is still skipped, so the source always ends past
        // the header when null is returned here.
        if (centralEntry == null) {
            file.skip(extraSize.toLong()) // Skip the extra field.
            return null
        }

        val extendedModified = ValueRef(0)
        val extendedAccessed = ValueRef(0)
        val extendedCreated = ValueRef(0)
        processExtra(file, extraSize, LocalExtraReader(file, extendedModified, extendedAccessed, extendedCreated))

        // Every field is copied from the central entry except the three extended times read here
        // from the local extra field.
        return Slot(
            centralEntry.fullPath,
            centralEntry.isDirectory,
            centralEntry.comment,
            centralEntry.crc,
            centralEntry.compressedSize,
            centralEntry.size,
            centralEntry.compressionMethod,
            centralEntry.offset,
            centralEntry.date,
            centralEntry.time,
            centralEntry.ntfsTimestamp,
            centralEntry.extendedModifiedTime,
            centralEntry.extendedCreatedTime,
            extendedModified.value as Int?,
            extendedAccessed.value as Int?,
            extendedCreated.value as Int?
        )
    }

    @JvmStatic
    fun readZip(filename: okio.Path, zipPath: okio.FileSystem, compress: (Slot) -> Boolean): ZipFileSystem {
        val file = zipPath.openReadOnly(filename)
        val result: ZipFileSystem = try {
            // Scan back from the last byte to find the offset of the EOCD record.
            val fileSize = file.size()
            var offset = fileSize - 22L // Minimum possible EOCD size.
            if (offset < 0L) throw IOException("not a zip: size=${file.size()}")
            // This bounds the backward scan; for files shorter than 65558 bytes the bound is 0.
            val size = maxOf(fileSize - 65558L, 0L)
            lateinit var record: EocdRecord
            var commentSize = 0

            while (true) {
                // Each tried offset gets its own buffered source, which the finally closes.
                val source = file.source(offset).buffer()
                try {
                    if (source.readIntLe() == 101010256) {
                        val diskNumber = source.readShortLe().toInt() and 0xffff
                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                        val entryCount: Long = source.readShortLe().toLong() and 0xffffL
                        val totalEntryCount: Long = source.readShortLe().toLong() and 0xffffL
                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        source.skip(4L) // central directory size
                        val centralDirOffset = source.readIntLe().toLong() and 0xffffffffL
                        commentSize = source.readShortLe().toInt() and 0xffff
                        record = EocdRecord(entryCount, centralDirOffset, commentSize)
                        // The comment is read and discarded. If the file ends before commentSize
                        // bytes, this read throws and the whole call fails rather than the scan
                        // going on.
                        source.readUtf8(commentSize.toLong())
                        break
                    }
                } finally {
                    source.close()
                }

                // Each miss moves back one byte, so a 100-byte file is tried at 78, 77 and so on
                // down to 0 before failing.
                offset--
                if (offset < size) {
                    throw IOException("not a zip: end of central directory signature not found")
                }
            }

            // A zip64 locator right before the EOCD record points to the zip64 EOCD record.
            val zip64LocatorOffset = offset - 20L
            // When the locator signature matches 20 bytes before the end record, the zip64 record
            // it points to replaces record with a 64-bit entry count and offset. commentSize is
            // kept from the end record.
            if (zip64LocatorOffset > 0L) {
                file.source(zip64LocatorOffset).buffer().use { locator ->
                    if (locator.readIntLe() == 117853008) {
                        val diskWithZip64Eocd = locator.readIntLe()
                        val zip64EocdOffset = locator.readLongLe()
                        if (locator.readIntLe() != 1 || diskWithZip64Eocd != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        file.source(zip64EocdOffset).buffer().use { zip64Eocd ->
                            val signature = zip64Eocd.readIntLe()
                            if (signature != 101075792) {
                                throw IOException(
                                    "bad zip: expected ${toHex(101075792)} but was ${toHex(signature)}"
                                )
                            }
                            zip64Eocd.skip(12L) // record size, version made by and version needed
                            val diskNumber = zip64Eocd.readIntLe()
                            val diskWithCentralDir = zip64Eocd.readIntLe()
                            val entryCount = zip64Eocd.readLongLe()
                            if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                throw IOException("unsupported zip: spanned")
                            }
                            zip64Eocd.skip(8L) // central directory size
                            val centralDirOffset = zip64Eocd.readLongLe()
                            record = EocdRecord(entryCount, centralDirOffset, commentSize)
                        }
                    }
                }
            }

            // Central records are read back to back from one source, which relies on each
            // readCentralEntry call leaving it at the next record.
            val entries = ArrayList<Slot>()
            file.source(record.centralDirectoryOffset).buffer().use { source ->
                for (index in 0L until record.entryCount) {
                    val entry = readCentralEntry(source)
                        ?: throw IOException("unsupported zip: unreadable central directory entry")
                    // This check applies to every entry, including ones the predicate would drop.
                    if (entry.offset >= record.centralDirectoryOffset) {
                        throw IOException("bad zip: local file header offset >= central directory offset")
                    }
                    if (compress(entry)) {
                        entries.add(entry)
                    }
                }
            }

            ZipFileSystem(filename, zipPath, buildSlotMap(entries))
        } catch (e: Throwable) {
            // On failure a close error is attached as suppressed, so the caller still sees the
            // original cause.
            try {
                file.close()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        // A failure to close after a successful read is ignored.
        try {
            file.close()
        } catch (ignored: Throwable) {
        }
        return result
    }
}
