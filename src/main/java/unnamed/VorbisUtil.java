/*
 * Parses Vorbis comment data. checkVorbisHeader tests a packet's type byte and six signature
 * bytes, either throwing or returning false on a mismatch. readVorbisCommentHeader calls it with
 * type 3 when checkHeader is set, then reads the vendor string, the length-prefixed comment
 * strings and an optional framing bit into a TypedDelegate. parseVorbisComments splits "KEY=value"
 * strings into VorbisComment entries or decoded pictures and wraps them in TimedMetadata.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;
import kotlin.collections.EmptyList;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.TextView;

import androidx.media3.common.util.ParsableByteArray;
import com.solvirel.app.reader0.R;
import com.statsig.androidsdk.StatsigUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;

/** Library twin, androidx.media3 extractor VorbisUtil: members moved word for word out of ReaderUtils.java; kept out of the build. */
public final class VorbisUtil {
    /**
     * Returns null rather than empty metadata when no entry parses. A malformed entry is logged
     * and skipped, so one bad comment does not drop the rest.
     */
    public static TimedMetadata parseVorbisComments(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String str = (String) list.get(i);
            // The limit of 2 splits only at the first '=', so "TITLE=a=b" gives key "TITLE" and
            // value "a=b". A string with no '=' yields one element and is rejected below.
            String[] split = str.split("=", 2);
            if (split.length != 2) {
                CtaButtonAction.warn("VorbisUtil", "Failed to parse Vorbis comment: " + str);
            } else if (split[0].equals("METADATA_BLOCK_PICTURE")) {
                // A picture's value is Base64 text, decoded with flag 0 (Android's DEFAULT), of a
                // binary structure that PictureParser reads. Bad Base64 or a truncated structure
                // throws a RuntimeException, which is caught so only that picture is dropped.
                try {
                    arrayList.add(PictureParser.parse(new ParsableByteArray(Base64.decode(split[1], 0))));
                } catch (RuntimeException e) {
                    CtaButtonAction.warnWithThrowable(e, "VorbisUtil", "Failed to parse vorbis picture");
                }
            } else {
                // Every other key becomes a plain key/value comment, including an empty key from
                // "=value".
                arrayList.add(new VorbisComment(split[0], split[1]));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new TimedMetadata(arrayList);
    }

    /**
     * With checkHeader set, a wrong type or signature throws instead of returning false, because
     * quiet is passed as false.
     */
    public static TypedDelegate readVorbisCommentHeader(ParsableByteArray parsableByteArray, boolean checkHeader, boolean hasFramingBit) throws MalformedDataException {
        if (checkHeader) {
            checkVorbisHeader(3, parsableByteArray, false);
        }
        // The vendor string is read only to move past it; its 32-bit little-endian length comes
        // first.
        parsableByteArray.readString((int) parsableByteArray.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        long readLittleEndianUnsignedInt = parsableByteArray.readLittleEndianUnsignedInt();
        // The comment count is read as an unsigned 32-bit value and cast to int for the array
        // size; a count of zero gives an empty array.
        String[] strArr = new String[(int) readLittleEndianUnsignedInt];
        for (int i = 0; i < readLittleEndianUnsignedInt; i++) {
            // Each comment is its own length-prefixed UTF-8 string, read in order.
            strArr[i] = parsableByteArray.readString((int) parsableByteArray.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        }
        // Only the lowest bit of the byte after the comments is tested: 0x01 passes and 0x00
        // throws.
        if (hasFramingBit && (parsableByteArray.readUnsignedByte() & 1) == 0) {
            throw MalformedDataException.fromRuntime(null, "framing bit expected to be set");
        }
        return new TypedDelegate(18, strArr);
    }

    /**
     * Needs at least seven bytes, one type byte and six signature bytes; with fewer, nothing is
     * read. The byte comparisons stop at the first mismatch, so after a false return the buffer
     * position depends on where the check failed.
     */
    public static boolean checkVorbisHeader(int i, ParsableByteArray parsableByteArray, boolean quiet) throws MalformedDataException {
        if (parsableByteArray.bytesLeft() < 7) {
            if (!quiet) {
                throw MalformedDataException.fromRuntime(null, "too short header: " + parsableByteArray.bytesLeft());
            }
        } else if (parsableByteArray.readUnsignedByte() != i) {
            if (!quiet) {
                throw MalformedDataException.fromRuntime(null, "expected header type " + Integer.toHexString(i));
            }
        } else if (parsableByteArray.readUnsignedByte() == 118 && parsableByteArray.readUnsignedByte() == 111 && parsableByteArray.readUnsignedByte() == 114 && parsableByteArray.readUnsignedByte() == 98 && parsableByteArray.readUnsignedByte() == 105 && parsableByteArray.readUnsignedByte() == 115) {
            // Reached only when all six bytes match, which leaves the position just past the
            // signature.
            return true;
        } else {
            if (!quiet) {
                throw MalformedDataException.fromRuntime(null, "expected characters 'vorbis'");
            }
        }
        // Reached only in quiet mode, because every failing branch throws otherwise.
        return false;
    }
}
