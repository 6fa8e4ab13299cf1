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
 * Library twin (lead decision 10), kept out of the build: static helpers copied from libraries: Compose UI text's span application (foreground colour, font size, locales) and unit conversion, Guava's Strings.lenientFormat with its safe toString, protobuf's TextFormat byte escaping and UTF-8 continuation check, Glide's request manager lookup, and a CSS selector merge, moved word for word out of the
 * union class unnamed/ParcelUtils.java. No app code calls them.
 */
final class ParcelUtilsLibraryTwin {
    /**
     * A color value of 16 adds no span. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed
     * at either edge does not pick up the span.
     */
    public static final void applyForegroundColor(Spannable spannable, long color, int start, int end) {
        if (color != 16) {
            spannable.setSpan(new ForegroundColorSpan(ColorConverter.toColorInt(color)), start, end, 33);
        }
    }

    /**
     * Only the two unit types below add a span; any other unit type leaves the text unchanged.
     */
    public static final void applyTextSize(Spannable spannable, long fontSize, UnitConverter density, int start, int end) {
        long type = UnitValue.type(fontSize);
        if (UnitMask.matches(type, 4294967296L)) {
            // absolute size in pixels
            float scaled = density.spToPxFloat(fontSize);
            int pixelValue = MathUtils.roundToInt(scaled);
            // The false argument makes the span read the size as pixels, not dips, which matches
            // the sp-to-px conversion above.
            spannable.setSpan(new AbsoluteSizeSpan(pixelValue, false), start, end, 33);
        } else if (UnitMask.matches(type, 8589934592L)) {
            // size relative to the surrounding text
            float multiplier = UnitValue.value(fontSize);
            spannable.setSpan(new RelativeSizeSpan(multiplier), start, end, 33);
        }
    }

    /**
     * A null list adds no span. Locale order is kept as given.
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
     * Replaces each "%s" with the next argument in order. ("x %s", 1, 2, 3) gives "x 1 [2, 3]",
     * and ("a %s b %s", 1) gives "a 1 b %s".
     */
    public static String formatMessage(String message, Object... args) {
        int argCount;
        int argLength = args.length;
        // Capacity is a guess of 16 characters per argument; longer arguments only make the
        // builder grow.
        int estimatedSize = message.length() + argLength * 16;
        StringBuilder builder = new StringBuilder(estimatedSize);
        int position = 0;
        int tokenIndex = 0;
        while (true) {
            argCount = args.length;
            if (position >= argCount) {
                break;
            }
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
     * Never throws on a failing toString. null gives "null"; an exception is logged and yields
     * "<className@hexIdentityHash threw ExceptionClass>".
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
     * Named C escapes come first, printable ASCII is kept, and every other byte becomes a
     * three-digit octal escape.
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
                        // The byte is signed, so the masks keep only its low 8 bits. -1 becomes
                        // "\377" and 0 becomes "\000".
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
     * Returns the manager stored in the view tag, creating and attaching one the first time. The
     * unlocked read is the fast path.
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
     * Bytes -128..-65 (0x80..0xBF) are UTF-8 continuation bytes; every other value returns true.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Converts a unit-typed length to pixels. Unknown unit types give NaN, so callers must check
     * for it.
     */
    public static final float toPixels(long x, float parentSize, UnitConverter density) {
        long type = UnitValue.type(x);
        if (UnitMask.matches(type, 4294967296L)) {
            double fontScale = (double)density.getFontScale();
            // Above a font scale of 1.05, the sp value is scaled by the ratio to parentSize
            // instead of being converted directly.
            if (fontScale > 1.05) {
                long sp = density.pxToSp(parentSize);
                float absoluteScale = UnitValue.value(x);
                float relativeScale = UnitValue.value(sp);
                // Example: x = 20sp and parentSize = 48px, which is 16sp, give 20 / 16 * 48 =
                // 60px.
                return (absoluteScale / relativeScale) * parentSize;
            }
            return density.spToPxFloat(x);
        }
        if (UnitMask.matches(type, 8589934592L)) {
            // This unit is a multiple of parentSize: 1.5 with a 40px parent gives 60px.
            float percent = UnitValue.value(x);
            return percent * parentSize;
        }
        return Float.NaN;
    }

    /**
     * Adds the lists mapped to each class name into selectorList. A null or empty name array
     * returns selectorList unchanged.
     */
    public static SelectorList mergeBySelectors(SelectorList selectorList, String[] result, Map classNames) {
        if (selectorList == null) {
            if (result == null) {
                return selectorList;
            }
            if (result.length == 1) {
                // Returns the map's own instance, not a copy.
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
}
