package unnamed;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Kept out of the build: a member moved word for word out of unnamed/SupportUtils.java that no file
 * calls and whose types are in no file (MatchSpan, and kotlin.text's findAll internals MatchAdvance,
 * TransformSequence, SequenceIterator). It goes back once a caller exists (pointed at Regex.findAll).
 */
public abstract class SupportUtilsUnplaced {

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
}
