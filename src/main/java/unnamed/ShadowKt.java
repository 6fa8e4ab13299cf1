/*
 * Blends two Shadow values by the fraction f into a new Shadow. The color goes through
 * ColorConverter.lerpColor and the blur radius through MiscUtils.lerp. The offset is blended one
 * axis at a time: its two floats are unpacked from the single long that holds them, blended, then
 * packed again.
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

/** Library twin, androidx.compose.ui.graphics Shadow lerp: members moved word for word out of ReaderUtils.java; kept out of the build. */
public final class ShadowKt {
    public static final Shadow interpolate(Shadow shadow, Shadow shadow2, float f) {
        Object none = Shadow.NONE;
        // The color is blended as a whole by ColorConverter.lerpColor, not split into channels
        // here.
        long lerpColor = ColorConverter.lerpColor(shadow.color, shadow2.color, f);
        long startOffset = shadow.offset;
        // Both offsets are read as packed longs. When the result is repacked, the y bits are
        // masked with 4294967295L after widening, because a negative y such as -1f has the sign
        // bit set in its raw bits and would otherwise sign-extend over the x bits in the high
        // word.
        long endOffset = shadow2.offset;
        // The offset packs x in the high 32 bits and y in the low 32 bits.
        return new Shadow(lerpColor, (long) Float.floatToRawIntBits(MiscUtils.lerp(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)), f)) << 32 | Float.floatToRawIntBits(MiscUtils.lerp(Float.intBitsToFloat((int) (startOffset & 4294967295L)), Float.intBitsToFloat((int) (4294967295L & endOffset)), f)) & 4294967295L, MiscUtils.lerp(shadow.blurRadius, shadow2.blurRadius, f));
    }
}
