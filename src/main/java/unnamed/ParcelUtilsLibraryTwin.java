/*
 * Static helpers with no fields or shared state, grouped by job. The apply* methods put Android
 * spans on a Spannable over start..end. formatMessage, safeToString and escapeBytes build strings,
 * and isNotContinuationByte tests one byte. getRequestManager finds or attaches a per-view
 * manager, toPixels and mergeBySelectors convert or combine values, and parseFromJson reads a Gson
 * object. The four composables pair off: TextWithStyle resolves defaults and calls PaintedText,
 * and PaintedBox does the same for PaintedSurface. Both pairs end in ComposeSurface.render, and
 * each passes a repacked change mask, so argument order and bit masks must change together.
 */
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
 * Library twin, kept out of the build: static helpers copied from libraries: Compose UI text's span application (foreground colour, font size, locales) and unit conversion, Guava's Strings.lenientFormat with its safe toString, protobuf's TextFormat byte escaping and UTF-8 continuation check, Glide's request manager lookup, and a CSS selector merge, moved word for word out of the
 * union class unnamed/ParcelUtils.java. No app code calls them.
 * Also moved here: TextWithStyle / PaintedText / PaintedBox / PaintedSurface, Material3 1.4's
 * PrimaryScrollableTabRow / ScrollableTabRowImpl / PrimaryTabRow / TabRowImpl (their bodies are
 * LayoutSlotLambda = TabRowKt$ScrollableTabRowImpl$1, ComposableSlotLambda variant 0 =
 * TabRowKt$TabRowImpl$1, RoomQueryDispatcher2 kind 25 = Modifier.selectableGroup()). Their one app
 * caller, Marker4 (not on the launch path), is to call material3's PrimaryTabRow /
 * PrimaryScrollableTabRow (through Kotlin: the library names are mangled) when it is built; and
 * parseFromJson, Datadog's ViewEvent.Dd.fromJsonObject, called only by ViewEventCompanion (Datadog's
 * ViewEvent.Companion, a library copy no file builds; the app uses the real Datadog SDK).
 */
final class ParcelUtilsLibraryTwin {
    /**
     * Adds nothing when color is 16; otherwise ColorConverter.toColorInt turns the long colour
     * into an Android int. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
     * either edge is not covered.
     */
    public static final void applyForegroundColor(Spannable spannable, long color, int start, int end) {
        if (color != 16) {
            spannable.setSpan(new ForegroundColorSpan(ColorConverter.toColorInt(color)), start, end, 33);
        }
    }

    /**
     * Picks a span from the unit tag in fontSize. Tag 1L<<32 is converted through density to a
     * whole number of pixels, and tag 2L<<32 uses the stored number as a multiplier. Any other tag
     * adds no span at all.
     */
    public static final void applyTextSize(Spannable spannable, long fontSize, UnitConverter density, int start, int end) {
        long type = UnitValue.type(fontSize);
        if (UnitMask.matches(type, 4294967296L)) {
            // absolute size in pixels
            float scaled = density.spToPxFloat(fontSize);
            // AbsoluteSizeSpan takes an int, and its false argument makes it read that int as
            // pixels, not dips.
            int pixelValue = MathUtils.roundToInt(scaled);
            spannable.setSpan(new AbsoluteSizeSpan(pixelValue, false), start, end, 33);
        } else if (UnitMask.matches(type, 8589934592L)) {
            // size relative to the surrounding text
            float multiplier = UnitValue.value(fontSize);
            // A stored 1.5 makes the covered text one and a half times the size of the text around
            // it.
            spannable.setSpan(new RelativeSizeSpan(multiplier), start, end, 33);
        }
    }

    /**
     * Does nothing for a null list; otherwise each holder's locale is copied, in list order, into
     * one LocaleList spanning start..end.
     */
    public static final void applyLocales(Spannable spannable, ScopeHolder localeList, int start, int end) {
        if (localeList != null) {
            ArrayList<Locale> localeArrayList = new ArrayList<>(IterableUtils.collectionSizeOrDefault(localeList, 10));
            for (LocaleHolder holder : (List<LocaleHolder>) localeList.locales) {
                localeArrayList.add(holder.locale);
            }
            Locale[] rawArray = localeArrayList.toArray(new Locale[0]);
            Locale[] copiedArray = Arrays.copyOf(rawArray, rawArray.length);
            LocaleList finalList = new LocaleList(copiedArray);
            spannable.setSpan(new LocaleSpan(finalList), start, end, 33);
        }
    }

    /**
     * Replaces each "%s" in message, left to right, with the next argument, rendered by
     * ParcelUtils.safeToString. Arguments left over are added at the end inside brackets. The
     * builder starts at the message length plus 16 chars per argument. Example: ("a %s b", 1, 2)
     * appends "a ", then "1", and finds no further "%s" after index 4. It then copies " b" and
     * adds " [2]", giving "a 1 b [2]".
     */
    public static String formatMessage(String message, Object... args) {
        int argCount;
        int argLength = args.length;
        int estimatedSize = message.length() + argLength * 16;
        StringBuilder builder = new StringBuilder(estimatedSize);
        int position = 0;
        int tokenIndex = 0;
        while (true) {
            // argCount is refreshed on every pass, so it equals args.length after the loop
            // whichever break ends it. With no args the loop stops at once and the message is
            // copied unchanged.
            argCount = args.length;
            if (position >= argCount) {
                break;
            }
            // Only message is searched, never the builder, so a "%s" inside a substituted argument
            // is left alone.
            int indexOf = message.indexOf("%s", tokenIndex);
            if (indexOf == -1) {
                break;
            }
            builder.append(message, tokenIndex, indexOf);
            String string = ParcelUtils.safeToString(args[position]);
            builder.append(string);
            tokenIndex = indexOf + 2;
            ++position;
        }
        // With more placeholders than arguments, the unused markers stay literally: ("%s and %s",
        // "x") gives "x and %s".
        builder.append(message, tokenIndex, message.length());
        if (position < argCount) {
            // arguments without a placeholder are appended in brackets
            String separator = " [";
            while (position < args.length) {
                builder.append(separator);
                String part = ParcelUtils.safeToString(args[position]);
                builder.append(part);
                ++position;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * A throwing toString never escapes. Null gives "null". An Exception from toString is logged
     * at WARNING with its stack and replaced by a label such as "<java.util.ArrayList@1f threw
     * java.lang.IllegalStateException>". Throwables that are not Exceptions still propagate.
     */
    public static String safeToString(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return value.toString();
        } catch (Exception exception) {
            Class<?> cls = value.getClass();
            String className = cls.getName();
            // The identity hash does not come from the object's own hashCode, so building the
            // label calls none of the failing object's methods.
            int identityHash = System.identityHashCode(value);
            String hexIdentity = Integer.toHexString(identityHash);
            String label = StringBuilderUtils.concat(className, "@", hexIdentity);
            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            Level level = Level.WARNING;
            logger.logp(level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(label), exception);
            String exceptionName = exception.getClass().getName();
            return StringFormatter.concat("<", label, " threw ", exceptionName, ">");
        }
    }

    /**
     * Walks indexes 0 to size()-1. Bytes 32 to 126 stand for themselves, except quote, apostrophe
     * and backslash, which are escaped like bytes 7 to 13. Every other value becomes a backslash
     * and three octal digits. The builder is sized at one char per byte, the minimum the output
     * can need.
     */
    public static String escapeBytes(cs1 bytes) {
        int size = bytes.size();
        StringBuilder builder = new StringBuilder(size);
        int index = 0;
        while (index < bytes.size()) {
            byte charValue = bytes.c(index);
            switch (charValue) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (charValue >= 32 && charValue <= 126) {
                        char c = (char)charValue;
                        builder.append(c);
                    } else {
                        // three-digit octal escape
                        builder.append('\\');
                        // charValue is a signed byte widened to int, so the masks keep only the
                        // wanted bits. Byte 0xFF (-1) gives digits 3, 7, 7, written "\377", and
                        // byte 0 gives "\000".
                        int octalFirst = 48 + (charValue >>> 6 & 3);
                        char c2 = (char)octalFirst;
                        builder.append(c2);
                        int octalSecond = 48 + (charValue >>> 3 & 7);
                        char c3 = (char)octalSecond;
                        builder.append(c3);
                        int octalThird = 48 + (charValue & 7);
                        char c4 = (char)octalThird;
                        builder.append(c4);
                    }
                    break;
            }
            ++index;
        }
        return builder.toString();
    }

    /**
     * Returns the RequestManager kept in the view's tag under R.id.coil3_request_manager, creating
     * one on first use. The first read takes no lock, so a view that already has a manager returns
     * at once.
     */
    public static final RequestManager getRequestManager(ImageView imageView) {
        Object tag = imageView.getTag(R.id.coil3_request_manager);
        RequestManager requestManager = null;
        RequestManager existing;
        if (tag instanceof RequestManager) {
            existing = (RequestManager)tag;
        } else {
            existing = null;
        }
        if (existing == null) {
            // checked again under the view's lock so only one manager gets attached
            synchronized (imageView) {
                Object lockedTag = imageView.getTag(R.id.coil3_request_manager);
                if (lockedTag instanceof RequestManager) {
                    requestManager = (RequestManager)lockedTag;
                }
                // A tag of any other type counts as absent and is overwritten. The manager is
                // registered as attach-state listener and stored in the tag inside the lock, so a
                // thread that waited on the lock finds the tag set and returns that same manager.
                if (requestManager == null) {
                    requestManager = new RequestManager(imageView);
                    imageView.addOnAttachStateChangeListener(requestManager);
                    imageView.setTag(R.id.coil3_request_manager, requestManager);
                }
            }
            return requestManager;
        }
        return existing;
    }

    /**
     * Works on the signed byte. UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65 in Java, so
     * only they give false: 0xBF (-65) gives false, while 0xC3 (-61) and 'A' (65) give true.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Converts the packed length x to pixels against parentSize, taken as pixels. Tag 2L<<32 is a
     * fraction of parentSize: 0.5 with parentSize 20 gives 10. Any other tag gives Float.NaN,
     * which must be tested with Float.isNaN because NaN never equals itself.
     */
    public static final float toPixels(long x, float parentSize, UnitConverter density) {
        long type = UnitValue.type(x);
        if (UnitMask.matches(type, 4294967296L)) {
            double fontScale = (double)density.getFontScale();
            // Above font scale 1.05, x is measured against parentSize: parentSize is turned into
            // x's unit and the ratio is applied back. For example, x holding 24 against
            // pxToSp(parentSize) holding 16 returns 1.5 × parentSize. At 1.05 or below,
            // spToPxFloat converts x alone.
            if (fontScale > 1.05) {
                long sp = density.pxToSp(parentSize);
                float absoluteScale = UnitValue.value(x);
                float relativeScale = UnitValue.value(sp);
                return (absoluteScale / relativeScale) * parentSize;
            }
            return density.spToPxFloat(x);
        }
        if (UnitMask.matches(type, 8589934592L)) {
            float percent = UnitValue.value(x);
            return percent * parentSize;
        }
        return Float.NaN;
    }

    /**
     * Gathers the SelectorList each name in result maps to, in array order. A non-null
     * selectorList gets them appended in place and is returned. With a null selectorList, one name
     * returns the map entry and several names fill a new list. A null or empty result returns
     * selectorList as given, which may be null.
     */
    public static SelectorList mergeBySelectors(SelectorList selectorList, String[] result, Map classNames) {
        if (selectorList == null) {
            if (result == null) {
                return selectorList;
            }
            if (result.length == 1) {
                // The caller gets the very list stored in classNames, or null for a name not in
                // the map. Passing that list back later as selectorList appends into the map's
                // entry.
                return (SelectorList)classNames.get(result[0]);
            }
            if (result.length > 1) {
                SelectorList list = new SelectorList();
                int length = result.length;
                int index = 0;
                while (index < length) {
                    String item = result[index];
                    SelectorList rest = (SelectorList)classNames.get(item);
                    list.addAll(rest);
                    ++index;
                }
                return list;
            }
        } else {
            if (result == null) {
                return selectorList;
            }
            if (result.length == 1) {
                SelectorList single = (SelectorList)classNames.get(result[0]);
                selectorList.addAll(single);
                return selectorList;
            }
            if (result.length > 1) {
                int length = result.length;
                int index = 0;
                while (index < length) {
                    String item = result[index];
                    SelectorList rest = (SelectorList)classNames.get(item);
                    selectorList.addAll(rest);
                    ++index;
                }
                return selectorList;
            }
        }
        return selectorList;
    }

    /**
     * Each parameter owns a three-bit slot in changed and dirty: slot n uses bits 3n+1 and 3n+2,
     * and bit 0 is a force flag. A zero slot makes the composer compare the argument, then sets
     * the higher bit if it changed or the lower bit if not. So lines, in slot 0, gets 4 or 2, and
     * modifier, in slot 1, gets 32 or 16.
     */
    public static final void TextWithStyle(float fontSize, float width, int lines, int changed, long backgroundColor,
            long contentColor, ComposableLambda decoration, ComposableLambda content, ElementSource source, Composer composer, Modifier modifier,
            Function2 style) {
        Composer composer1 = composer.startRestartGroup(450849184);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer1.changed(lines) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer1.changed(modifier) ? 32 : 16;
        }
        // Slots 2 to 4 get the unchanged bit without asking the composer. ~0xff80 below clears
        // bits 7 to 15 again, so these slots never reach PaintedText.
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
        // Slot 7 (style) is checked only when zero. Slot 8 always gets both its bits, 0x6000000,
        // whatever changed holds.
        int dirty1 = ((0xc00000 & changed) == 0 ? dirty | (composer1.changedInstance(style) ? 8388608 : 4194304) : dirty) | 0x6000000;
        if ((0x30000000 & changed) == 0) {
            dirty1 |= composer1.changedInstance(content) ? 536870912 : 268435456;
        }
        ElementSource source1;
        // Skips the body only when the force bit is clear and every slot's lower bit is set. The
        // mask keeps bit 0 and bit 3n+1 of slots 0 to 9, and 306783378 is that mask minus bit 0. A
        // changed slot sets only its higher bit, so it alone makes the two values differ.
        if (composer1.shouldExecute((0x12492493 & dirty1) != 306783378, dirty1 & 1)) {
            composer1.startDefaults();
            int dirty2;
            // With bit 0 of changed set and defaults still valid, the passed source, colours and
            // width are kept. Otherwise source and both colours come from the composer's current
            // theme, and width becomes 90.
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
            int shifted = dirty2 << 3;
            // Repacks slots into PaintedText's order. Slots 0, 1 and 9 stay, slot 5 (fontSize)
            // moves to 4 by >>3, slot 8 moves to 5 (width) by >>9, and slots 6 and 7 move to 7 and
            // 8 by <<3. PaintedText's slots 2, 3 and 6 arrive as zero, so it checks the colours
            // and source itself. Reordering either signature means recomputing every mask here.
            PaintedText(fontSize, width, lines,
                    dirty2 & 0x7e | dirty2 >> 3 & 0xe000 | dirty2 >> 9 & 0x70000 | 0x1c00000 & shifted | shifted & 0xe000000 | dirty2 & 0x70000000,
                    backgroundColor, contentColor, decoration, content, source1, composer1, modifier, style);
        } else {
            composer1.skipToGroupEnd();
            source1 = source;
        }
        // The scope is given the resolved source, colours and width with the caller's changed, not
        // dirty. Nothing is registered when endRestartGroup returns null.
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambdaWrapper4(lines, modifier, source1, backgroundColor, contentColor, fontSize, decoration, style, width, content, changed));
        }
    }
    /**
     * Same slot scheme as TextWithStyle with seven slots: index, modifier, two colour slots marked
     * unchanged without asking, decoration, style and content.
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
        // Mask 0x92493 covers bit 0 and slots 0 to 6, and 599186 is that mask without bit 0.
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
            // >> 3 moves each slot down one place, so modifier lands in PaintedSurface's slot 0
            // and index drops out. & 0x7fffe keeps slots 0 to 5 and clears the force bit. The
            // colour slots, cleared by ~0x1f80, arrive as zero, so PaintedSurface checks the
            // resolved colours itself.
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
     * Unlike its two callers, checks all ten slots with the composer, then draws through
     * ComposeSurface.render.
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
            // The fixed key keeps one remembered content lambda at this position across
            // recompositions. The flags move modifier from slot 1 to render's slot 0, while the
            // colour slots keep their place through masks 0x380 and 0x1c00.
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
    /**
     * Six slots, each checked when zero: modifier, two colours, decoration, style and content.
     */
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
            // shifted moves colour slots 1 and 2 to render's slots 2 and 3. Modifier's slot is not
            // passed, so modifier1 arrives with a zero slot.
            int shifted = dirty << 3;
            ComposeSurface.render(modifier1, null, backgroundColor, contentColor, 0.0F, 0.0F, null, body, composer1, shifted & 0x380 | 0xc00000 | shifted & 0x1c00, 114);
        } else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            // The scope keeps the caller's modifier, not the wrapped modifier1.
            scope.updateScope(new PaintedSurfaceState(modifier, backgroundColor, contentColor, decoration, style, content, changed));
        }
    }

    /**
     * format_version and document_version are required, and the other eight keys become null when
     * absent. An IllegalStateException, NumberFormatException or NullPointerException, including
     * the one a missing required key causes, is reported through ErrorReporter and yields null.
     * Other exceptions propagate.
     */
    public static ParsedSessionData parseFromJson(JsonObject json) {
        try {
            long formatVersion = json.get("format_version").getAsLong();
            // A key present with JSON null gives a JsonNull, not null. getAsJsonObject on it
            // throws IllegalStateException, and the whole parse returns null.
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
                // Every element must be a JSON object, and page states keep array order.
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
            // The version is checked only after every field is parsed, so a malformed field is
            // reported first. Any value but 2 reaches the same catch.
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
