/*
 * Static UI and parsing helpers. They build a message with a clickable "learn more" link, name a
 * value's class for display, and read a duration and start time from JSON into `SslInfo`, logging
 * and returning null on bad input.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.room.RoomDatabase;
import com.google.gson.JsonElement;
import com.solvirel.app.reader0.R;
import com.zendesk.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SupportUtils {

    public static final SpannableString buildLearnMoreLink(Context context, String message, Function0 onClick) {
        String learnMore = context.getString(R.string.manual_transition_cta_learn_more);
        String text = message + "\n" + learnMore;
        SpannableString spannableString = new SpannableString(text);
        // The span covers only the appended link text. For example, with message "Hi" and link
        // "More", the text "Hi\nMore" has length 7, so the span runs from 7 − 4 = 3 to 7.
        // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps text inserted at either edge out of the clickable
        // range.
        int length = text.length() - learnMore.length();
        spannableString.setSpan(new ClickableSpan2(1, onClick), length, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static final String describeClass(Object value) {
        // Strings are returned as they are. A null value throws `NullPointerException` at
        // `getClass`.
        if (value instanceof String) {
            return (String) value;
        }
        String canonicalName = value.getClass().getCanonicalName();
        // Anonymous and local classes have no canonical name, so the simple name is used for them
        // instead.
        return canonicalName == null ? value.getClass().getSimpleName() : canonicalName;
    }

    public static SslInfo parseTimeSpan(JsonObject element) {
        try {
            // Duration comes first and start second in the `SslInfo` constructor. A missing key
            // gives a null element and a `NullPointerException`, and a non-numeric string gives
            // `NumberFormatException`. Each failure is logged and returns null.
            return new SslInfo(element.get("duration").getAsLong(), element.get("start").getAsLong());
        } catch (IllegalStateException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Ssl", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.logError("Unable to parse json into type Ssl", e);
            return null;
        }
    }

}
