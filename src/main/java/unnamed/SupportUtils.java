package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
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

    public static final SpannableString applyRelativeSizeSpans(CharSequence text) {
        Regex regex = new Regex("");
        SpannableString spannableString = new SpannableString(text.toString());
        if (spannableString.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + spannableString.length());
        }
        TransformSequence matches = new TransformSequence(MatchAdvance.INSTANCE, new SpanClickListener(22, regex, spannableString));
        SequenceIterator it = new SequenceIterator(matches, (byte) 0);
        while (it.hasNext()) {
            MatchGroup group = ((MatchResult) it.next()).getGroups().get(1);
            if (group != null) {
                kotlin.ranges.IntRange range = group.getRange();
                spannableString.setSpan(new RelativeSizeSpan(1.3f), range.getFirst(), range.getLast() + 1, 33);
            }
        }
        if (!SequenceUtils.toList(matches).isEmpty()) {
            spannableString.setSpan(new MatchSpan(), 0, spannableString.length(), 33);
        }
        return spannableString;
    }

    public static final SpannableString buildLearnMoreLink(Context context, String str, Function0 function0) {
        String string = context.getString(R.string.manual_transition_cta_learn_more);
        String text = str + "\n" + string;
        SpannableString spannableString = new SpannableString(text);
        int length = text.length() - string.length();
        spannableString.setSpan(new ClickableSpan2(1, function0), length, text.length(), 33);
        return spannableString;
    }

    public static final String describeClass(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        String canonicalName = value.getClass().getCanonicalName();
        return canonicalName == null ? value.getClass().getSimpleName() : canonicalName;
    }

    public static SslInfo parseTimeSpan(JsonObject element) {
        try {
            return new SslInfo(element.get("duration").getAsLong(), element.get("start").getAsLong());
        } catch (IllegalStateException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Ssl", e);
            return null;
        } catch (NumberFormatException e2) {
            ErrorReporter.logError("Unable to parse json into type Ssl", e2);
            return null;
        }
    }

}
