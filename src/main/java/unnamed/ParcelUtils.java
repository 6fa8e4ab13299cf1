package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * Static helpers for span styling, length-prefixed Parcel field reading, message formatting and
 * Compose layouts, plus a mode-dependent hashCode and toString.
 */
public abstract class ParcelUtils {
    public final int mode;

    /**
     * The constructor always sets mode to 1, so toString and hashCode take their mode 1 branches
     * unless a subclass overrides them.
     */
    public ParcelUtils() {
        mode = 1;
    }

    /**
     * Jumps over the field's payload without reading it. readSize may consume an extra int first,
     * so the offset is taken after that call.
     */
    public static void skipField(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int end = parcel.dataPosition() + size;
        parcel.setDataPosition(end);
    }
    /**
     * Reads an object header and returns the absolute end offset of the object, for later use with
     * enforceFullyRead.
     */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        // Only the low 16 bits are compared; the high bits carry the size.
        if (((char)header) != 20293) {
            String string = Integer.toHexString(header);
            throw new ParcelException("Expected object header. Got 0x".concat(String.valueOf(string)), parcel);
        }
        int end = start + size;
        // Catches int overflow and sizes past the data. For example, start 100 and size 40 give
        // end 140, which must not exceed dataSize().
        if (end < start || end > parcel.dataSize()) {
            String s = String.valueOf(start);
            String s2 = String.valueOf(end);
            StringBuilder sb = new StringBuilder(s2.length() + 32 + s.length());
            sb.append("Size read is invalid start=");
            sb.append(start);
            sb.append(" end=");
            sb.append(end);
            throw new ParcelException(sb.toString(), parcel);
        }
        return end;
    }
    /**
     * Fails unless the header's size equals expectedSize. This is used for fixed-width fields: 4
     * bytes for int and boolean, 8 for long.
     */
    public static void enforceObjectSize(Parcel parcel, int header, int expectedSize) {
        int size = ParcelUtils.readSize(parcel, header);
        if (size != expectedSize) {
            String hexSize = Integer.toHexString(size);
            int expectedLength = String.valueOf(expectedSize).length();
            int actualLength = String.valueOf(size).length();
            int hexLength = String.valueOf(hexSize).length();
            // 19 is the length of "Expected size " (14) plus " got " (5); 4 is " (0x" and 1 is
            // ")".
            int capacity = expectedLength + 19 + actualLength + 4 + hexLength + 1;
            StringBuilder sb = new StringBuilder(capacity);
            sb.append("Expected size ");
            sb.append(expectedSize);
            sb.append(" got ");
            sb.append(size);
            throw new ParcelException(ReadingFilter.appendThreeStrings(sb, " (0x", hexSize, ")"), parcel);
        }
    }
    /**
     * Same check as enforceObjectSize, but for a size that has already been read, so readSize is
     * not called a second time.
     */
    public static void enforceExactSize(Parcel parcel, int actualSize, int expectedSize) {
        if (actualSize != expectedSize) {
            String hexActual = Integer.toHexString(actualSize);
            int expectedLength = String.valueOf(expectedSize).length();
            int actualLength = String.valueOf(actualSize).length();
            int hexLength = String.valueOf(hexActual).length();
            int capacity = expectedLength + 19 + actualLength + 4 + hexLength + 1;
            StringBuilder sb = new StringBuilder(capacity);
            sb.append("Expected size ");
            sb.append(expectedSize);
            sb.append(" got ");
            sb.append(actualSize);
            throw new ParcelException(ReadingFilter.appendThreeStrings(sb, " (0x", hexActual, ")"), parcel);
        }
    }
    /**
     * Resolves default values and then delegates to PaintedText with its flag bits rearranged.
     */
    public static final void TextWithStyle(float fontSize, float width, int lines, int changed, long backgroundColor,
            long contentColor, ComposableLambda decoration, ComposableLambda content, ElementSource source, Composer composer, Modifier modifier,
            Function2 style) {
        Composer composer1 = composer.startRestartGroup(450849184);
        int dirty;
        // Each parameter owns a bit group in changed; a group left at zero here is filled in from
        // a check on the current argument.
        if ((changed & 6) == 0) {
            dirty = (composer1.changed(lines) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer1.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= 0x80;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= 0x400;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= 0x2000;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer1.changed(fontSize) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer1.changedInstance(decoration) ? 1048576 : 524288;
        }
        int dirty1 = ((0xc00000 & changed) == 0 ? dirty | (composer1.changedInstance(style) ? 8388608 : 4194304) : dirty) | 0x6000000;
        if ((0x30000000 & changed) == 0) {
            dirty1 |= composer1.changedInstance(content) ? 536870912 : 268435456;
        }
        ElementSource source1;
        if (composer1.shouldExecute((0x12492493 & dirty1) != 306783378, dirty1 & 1)) {
            composer1.startDefaults();
            int dirty2;
            // backgroundColor, contentColor, width (90) and source are replaced with defaults
            // unless bit 0 of changed is set. Callers' values survive only in that case.
            if ((changed & 1) != 0 && !composer1.getDefaultsInvalid()) {
                composer1.skipToGroupEnd();
                dirty2 = dirty1 & ~0xff80;
                source1 = source;
            } else {
                // default values
                source1 = ElementSourceDefaults.create(composer1);
                backgroundColor = ColorProvider.resolve(ThemeColors.surface, composer1);
                contentColor = ColorProvider.resolve(ThemeColors.onSurface, composer1);
                dirty2 = dirty1 & ~0xff80;
                width = 90.0F;
            }
            composer1.endDefaults();
            // Repacks these flag groups into PaintedText's parameter positions. Reordering either
            // signature means these shifts and masks must change too.
            int shifted = dirty2 << 3;
            PaintedText(fontSize, width, lines,
                    dirty2 & 0x7e | dirty2 >> 3 & 0xe000 | dirty2 >> 9 & 0x70000 | 0x1c00000 & shifted | shifted & 0xe000000 | dirty2 & 0x70000000,
                    backgroundColor, contentColor, decoration, content, source1, composer1, modifier, style);
        } else {
            composer1.skipToGroupEnd();
            source1 = source;
        }
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            // The wrapper captures source1 and the resolved colors and width, not the original
            // parameters.
            scope.updateScope(new ComposeLambdaWrapper4(lines, modifier, source1, backgroundColor, contentColor, fontSize, decoration, style, width, content, changed));
        }
    }
    /**
     * index only takes part in the change flags and the stored state; it is not passed on to
     * PaintedSurface.
     */
    public static final void PaintedBox(int index, Modifier modifier, long backgroundColor, long contentColor, ComposableLambda decoration,
            Function2 style, ComposableLambda content, Composer composer, int changed) {
        Composer composer1 = composer.startRestartGroup(-1012974221);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer1.changed(index) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer1.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= 0x80;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= 0x400;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer1.changedInstance(decoration) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer1.changedInstance(style) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer1.changedInstance(content) ? 1048576 : 524288;
        }
        if (composer1.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            composer1.startDefaults();
            int dirty1;
            if ((changed & 1) != 0 && !composer1.getDefaultsInvalid()) {
                composer1.skipToGroupEnd();
                dirty1 = dirty & ~0x1f80;
            } else {
                backgroundColor = ColorProvider.resolve(ThemeColors.surface, composer1);
                contentColor = ColorProvider.resolve(ThemeColors.onSurface, composer1);
                dirty1 = dirty & ~0x1f80;
            }
            composer1.endDefaults();
            // Shifting right by 3 drops index's bit group, so modifier's flags move into
            // PaintedSurface's first group: 0x30 becomes 0x6.
            PaintedSurface(modifier, backgroundColor, contentColor, decoration, style, content, composer1, dirty1 >> 3 & 0x7fffe);
        } else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PaintedBoxState(index, modifier, backgroundColor, contentColor, decoration, style, content, changed));
        }
    }
    /**
     * Every argument is checked for changes here, since no defaults are resolved at this level.
     */
    public static final void PaintedText(float fontSize, float width, int lines, int changed, long backgroundColor,
            long contentColor, ComposableLambda decoration, ComposableLambda content, ElementSource source, Composer composer, Modifier modifier,
            Function2 style) {
        Composer composer1 = composer.startRestartGroup(414860860);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer1.changed(lines) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer1.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer1.changed(backgroundColor) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer1.changed(contentColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer1.changed(fontSize) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer1.changed(width) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer1.changed(source) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer1.changedInstance(decoration) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer1.changedInstance(style) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer1.changedInstance(content) ? 536870912 : 268435456;
        }
        if (composer1.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
            ComposeSurface.render(modifier, null, backgroundColor, contentColor, 0.0F, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(1878374785, true, new LayoutSlotLambda(source, style, content, fontSize, width, lines, decoration), composer1, 54), composer1,
                    dirty >> 3 & 0xe | 0xc00000 | dirty & 0x380 | dirty & 0x1c00, 114);
        } else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambdaWrapper4(lines, modifier, backgroundColor, contentColor, fontSize, width, source, decoration, style, content, changed));
        }
    }
    public static final void PaintedSurface(Modifier modifier, long backgroundColor, long contentColor, ComposableLambda decoration,
            Function2 style, ComposableLambda content, Composer composer, int changed) {
        Composer composer1 = composer.startRestartGroup(1955286154);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer1.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer1.changed(backgroundColor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer1.changed(contentColor) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer1.changedInstance(decoration) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer1.changedInstance(style) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer1.changedInstance(content) ? 131072 : 65536;
        }
        if (composer1.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            Modifier modifier1 = ModifierClick.withProperties(modifier, false, new RoomQueryDispatcher2(25));
            ComposableLambda body = ComposableLambdaKt.rememberComposableLambda(830280655, true, new ComposableSlotLambda(content, style, decoration), composer1, 54);
            int shifted = dirty << 3;
            ComposeSurface.render(modifier1, null, backgroundColor, contentColor, 0.0F, 0.0F, null, body, composer1, shifted & 0x380 | 0xc00000 | shifted & 0x1c00, 114);
        } else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PaintedSurfaceState(modifier, backgroundColor, contentColor, decoration, style, content, changed));
        }
    }
    /**
     * Length-prefixed reads return null for size 0. After reading, the position is forced to start
     * + size, so trailing bytes inside the field are skipped.
     */
    public static Bundle readBundle(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        int end = start + size;
        parcel.setDataPosition(end);
        return bundle;
    }
    public static byte[] readByteArray(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] data = parcel.createByteArray();
        int end = start + size;
        parcel.setDataPosition(end);
        return data;
    }
    /**
     * The payload holds a count followed by that many byte arrays.
     */
    public static byte[][] readByteArrays(Parcel parcel, int header) {
        int length = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        int count = parcel.readInt();
        byte[][] arrays = new byte[count][];
        int i = 0;
        while (i < count) {
            arrays[i] = parcel.createByteArray();
            ++i;
        }
        int end = start + length;
        parcel.setDataPosition(end);
        return arrays;
    }
    public static int[] readIntArray(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] data = parcel.createIntArray();
        int end = start + size;
        parcel.setDataPosition(end);
        return data;
    }
    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable item = (Parcelable)creator.createFromParcel(parcel);
        int end = start + size;
        parcel.setDataPosition(end);
        return item;
    }
    public static String readString(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String str = parcel.readString();
        int end = start + size;
        parcel.setDataPosition(end);
        return str;
    }
    public static ArrayList readStringList(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> list = parcel.createStringArrayList();
        int end = start + size;
        parcel.setDataPosition(end);
        return list;
    }
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int length = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        Object[] items = parcel.createTypedArray(creator);
        int end = start + length;
        parcel.setDataPosition(end);
        return items;
    }
    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList list = parcel.createTypedArrayList(creator);
        int end = start + size;
        parcel.setDataPosition(end);
        return list;
    }
    /**
     * Fails unless reading stopped exactly at the end returned by readHeader. 26 is the length of
     * the message prefix.
     */
    public static void enforceFullyRead(Parcel parcel, int expectedEnd) {
        int dataPosition = parcel.dataPosition();
        if (dataPosition != expectedEnd) {
            String expectedString = String.valueOf(expectedEnd);
            int length = expectedString.length();
            int capacity = length + 26;
            StringBuilder builder = new StringBuilder(capacity);
            throw new ParcelException(StringUtils3.appendAndBuild(builder, "Overread allowed size end=", expectedEnd), parcel);
        }
    }
    /**
     * The field must be exactly 4 bytes; any non-zero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int header) {
        int i = 4;
        ParcelUtils.enforceObjectSize(parcel, header, i);
        int value = parcel.readInt();
        return value != 0;
    }
    public static IBinder readBinder(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        int end = start + size;
        parcel.setDataPosition(end);
        return binder;
    }
    public static int readInt(Parcel parcel, int header) {
        int value = 4;
        ParcelUtils.enforceObjectSize(parcel, header, value);
        return parcel.readInt();
    }
    /**
     * Size 0 means null. Any other size must be exactly 4.
     */
    public static Integer readInteger(Parcel parcel, int header) {
        int amount = ParcelUtils.readSize(parcel, header);
        if (amount == 0) {
            return null;
        }
        ParcelUtils.enforceExactSize(parcel, amount, 4);
        int value = parcel.readInt();
        return value;
    }
    /**
     * length is the field header, which is passed to the size check; the field must be 8 bytes.
     */
    public static long readLong(Parcel parcel, int length) {
        int value = 8;
        ParcelUtils.enforceObjectSize(parcel, length, value);
        return parcel.readLong();
    }
    public static int readSize(Parcel parcel, int header) {
        // the size sits in the high 16 bits unless they are all set, then it follows as an int
        int mask = 0xFFFF0000;
        // Example: header 0x00080002 gives size 8, while header 0xFFFF0002 reads the size from the
        // next int.
        if ((header & mask) != mask) {
            return (char)(header >> 16);
        }
        return parcel.readInt();
    }
    /**
     * In mode 1 the hash depends only on toString(), so instances of the same class hash equally.
     */
    @Override
    public int hashCode() {
        switch (mode) {
            case 1:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }
    @Override
    public String toString() {
        switch (mode) {
            case 1: {
                Class cls = getClass();
                String name = Reflection.getOrCreateKotlinClass(cls).getSimpleName();
                return name;
            }
            default:
                return super.toString();
        }
    }
    /**
     * Parses a session JSON object. Any IllegalStateException, NumberFormatException or
     * NullPointerException is reported and gives null.
     */
    public static ParsedSessionData parseFromJson(JsonObject json) {
        try {
            // format_version and document_version are not null-checked like the other fields, so a
            // null value ends in the NullPointerException handler.
            long formatVersion = json.get("format_version").getAsLong();
            JsonElement jsonValue = json.get("session");
            SessionInfo sessionInfo = jsonValue != null ? StringUtils4.parseSession(jsonValue.getAsJsonObject()) : null;
            JsonElement jsonValue2 = json.get("configuration");
            SdkConfiguration configuration = jsonValue2 != null ? SdkConfigurationParser.parse(jsonValue2.getAsJsonObject()) : null;
            JsonElement jsonValue3 = json.get("browser_sdk_version");
            String browserSdkString = jsonValue3 != null ? jsonValue3.getAsString() : null;
            JsonElement jsonValue4 = json.get("sdk_name");
            String sdkNameString = jsonValue4 != null ? jsonValue4.getAsString() : null;
            long documentVersion = json.get("document_version").getAsLong();
            JsonElement jsonValue5 = json.get("page_states");
            ArrayList pageStates;
            if (jsonValue5 != null) {
                java.util.List elements = jsonValue5.getAsJsonArray().asList();
                pageStates = new ArrayList<>(elements.size());
                for (JsonElement pageState : (java.util.List<JsonElement>) elements) {
                    pageStates.add(PageStateParser.parse(pageState.getAsJsonObject()));
                }
            } else {
                pageStates = null;
            }
            JsonElement jsonValue7 = json.get("replay_stats");
            urh replayStats = jsonValue7 != null ? AppHelpers.parseReplayStats(jsonValue7.getAsJsonObject()) : null;
            JsonElement jsonValue9 = json.get("cls");
            ClsData cls = jsonValue9 != null ? ParcelWriter2.parseCls(jsonValue9.getAsJsonObject()) : null;
            JsonElement jsonValue11 = json.get("profiling");
            ProfilingData profiling = jsonValue11 != null ? ViewFinder.parseProfiling(jsonValue11.getAsJsonObject()) : null;
            // The version check runs only after every field has parsed, so a malformed field is
            // reported before a wrong version.
            if (formatVersion != 2L) {
                throw new IllegalStateException("Check failed.");
            }
            return new ParsedSessionData(sessionInfo, configuration, browserSdkString, sdkNameString, documentVersion, pageStates, replayStats, cls, profiling);
        } catch (IllegalStateException exception) {
            ErrorReporter.reportParseError("Unable to parse json into type Dd", exception);
            return null;
        } catch (NumberFormatException exception) {
            ErrorReporter.reportParseError("Unable to parse json into type Dd", exception);
            return null;
        } catch (NullPointerException exception) {
            ErrorReporter.reportParseError("Unable to parse json into type Dd", exception);
            return null;
        }
    }
}
