package unnamed

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object PathUtil {
    @JvmField
    val SLASH = "/".encodeUtf8()
    @JvmField
    val BACKSLASH = "\\".encodeUtf8()
    @JvmField
    val SLASHES = "/\\".encodeUtf8()
    @JvmField
    val DOT = ".".encodeUtf8()
    @JvmField
    val DOT_DOT = "..".encodeUtf8()

    /**
     * Returns how many leading bytes form the root, or -1 for empty or relative paths. For
     * example, "/a" gives 1, "C:\a" gives 3 and "\\srv\x" gives 5.
     */
    fun rootLength(path: Action2): Int {
        val pathByte = path.bytes
        if (pathByte.size == 0) return -1
        if (pathByte[0] == '/'.toByte()) {
            // Absolute File in the default file system.
            return 1
        }
        if (pathByte[0] == '\\'.toByte()) {
            // Absolute File on the current drive.
            if (pathByte.size > 2 && pathByte[1] == '\\'.toByte()) {
                // UNC File: the root ends at the next backslash, or at the end if there is none.
                val uncFileEnd = pathByte.indexOf(BACKSLASH, 2)
                return if (uncFileEnd == -1) pathByte.size else uncFileEnd
            }
            return 1
        }
        // A backslash must follow the colon, so "C:" and "C:/x" count as not rooted.
        if (pathByte.size > 2 && pathByte[1] == ':'.toByte() && pathByte[2] == '\\'.toByte()) {
            // File with drive letter.
            val pathChar = pathByte[0].toInt().toChar()
            if (pathChar in 'a'..'z' || pathChar in 'A'..'Z') {
                return 3
            }
        }
        return -1 // Not a rooted File.
    }

    fun resolve(
        path: Action2,
        child: Action2,
        normalize: Boolean,
    ): Action2 {
        val childRootLength = rootLength(child)
        if (childRootLength != -1 || child.volumeRoot() != null) {
            // An absolute child eclipses the base.
            return child
        }

        // Identify the separator to use when joining file names.
        val separator = path.findSeparator() ?:
        child.findSeparator() ?:
        Action2.DIRECTORY_SEPARATOR.toSeparator()

        // Join both paths together.
        val buffer = Buffer()
        buffer.write(path.bytes)
        // No separator is added after an empty base, so "" joined with "a" gives "a".
        if (buffer.size > 0L) buffer.write(separator!!)
        buffer.write(child.bytes)

        return buffer.buildPath(normalize)
    }

    /**
     * Returns a slash if this contains one, else a backslash if it contains one, else null.
     */
    fun Action2.findSeparator(): ByteString? = when {
        // A slash wins when a path contains both kinds.
        bytes.indexOf(SLASH) != -1 -> SLASH
        bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
        else -> null
    }

    /**
     * Builds a path from the bytes of this buffer, dropping '.' and empty segments and, when
     * [normalize] is true, resolving '..' segments.
     */
    fun Buffer.buildPath(normalize: Boolean): Action2 {
        val buffer = Buffer()

        // Consume the leading slashes, remembering the first one as the separator.
        var leadingSeparator: ByteString? = null
        var leadingSlashCount = 0
        while (rangeEquals(0L, SLASH) || rangeEquals(0L, BACKSLASH)) {
            val c = readByte()
            leadingSeparator = leadingSeparator ?: c.separatorFor()
            leadingSlashCount++
        }

        // Two or more leading backslashes mark a UNC path, while repeated leading slashes collapse
        // to one.
        val windowsUnc = leadingSlashCount >= 2 && leadingSeparator == BACKSLASH

        if (windowsUnc) {
            // The prefix is '\\'.
            buffer.write(leadingSeparator!!)
            buffer.write(leadingSeparator)
        } else if (leadingSlashCount > 0) {
            // The prefix is a single separator.
            buffer.write(leadingSeparator!!)
        } else {
            // With no leading separator, the first separator found anywhere becomes the one used
            // in the output.
            val slashIndex = indexOfElement(SLASHES)
            if (leadingSeparator == null) {
                leadingSeparator = if (slashIndex == -1L) {
                    Action2.DIRECTORY_SEPARATOR.toSeparator()
                } else {
                    this[slashIndex].separatorFor()
                }
            }
            // Writing moves these prefix bytes out of this buffer, so segment parsing starts after
            // the drive prefix.
            if (leadingSeparator == BACKSLASH && size >= 2 && this[1] == ':'.toByte()) {
                val pathChar = this[0].toInt().toChar()
                if (pathChar in 'a'..'z' || pathChar in 'A'..'Z') {
                    if (slashIndex == 2L) {
                        buffer.write(this, 3) // The prefix is 'C:\'.
                    } else {
                        buffer.write(this, 2) // The prefix is 'C:' and an implied current directory.
                    }
                }
            }
        }

        // Any prefix written above makes the path absolute, including a bare "C:".
        val absolute = buffer.size > 0L

        val segment = mutableListOf<ByteString>()

        while (!exhausted()) {
            val slashIndex = indexOfElement(SLASHES)
            val nextSegment = when (slashIndex) {
                -1L -> readByteString(size)
                else -> readByteString(slashIndex).also { readByte() }
            }

            when (nextSegment) {
                DOT_DOT -> {
                    if (absolute && segment.isEmpty()) {
                        // '..' cannot go above the root.
                    } else if (normalize && (absolute || (segment.isNotEmpty() && segment.last() != DOT_DOT))) {
                        // '..' removes the previous segment, except for the server name of a UNC path.
                        if (!(windowsUnc && segment.size == 1)) {
                            segment.removeLast()
                        }
                    } else {
                        // Without normalize, or when a relative path has nothing it may remove,
                        // ".." is kept. For example, "../../a" stays unchanged.
                        segment.add(nextSegment)
                    }
                }
                DOT, ByteString.EMPTY -> {
                    // Permitted, but eliminated in canonical paths.
                }
                else -> segment.add(nextSegment)
            }
        }

        // Every segment is rejoined with one separator, so "a\b/c" comes out as "a\b\c".
        for (index in segment.indices) {
            if (index > 0) {
                buffer.write(leadingSeparator!!)
            }
            buffer.write(segment[index])
        }

        // An empty result, such as "a/.." after normalizing, becomes ".".
        if (buffer.size == 0L) {
            buffer.write(DOT)
        }

        return Action2(buffer.readByteString(buffer.size))
    }

    fun Byte.separatorFor(): ByteString? =
            when (this) {
                '/'.toByte() -> SLASH
                '\\'.toByte() -> BACKSLASH
                else -> {
                    ErrorReporter.reportError("not a directory separator: $this")
                    null
                }
            }

    fun String.toSeparator(): ByteString? =
            when (this) {
                "/" -> SLASH
                "\\" -> BACKSLASH
                else -> {
                    ErrorReporter.reportError("not a directory separator: $this")
                    null
                }
            }
}
