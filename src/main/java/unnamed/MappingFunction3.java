/*
 * A single Kotlin Function1 class holds many small one-argument mappers and picks one per instance
 * by its id. invoke casts the argument to the type that id expects, then returns a mapped value, a
 * Boolean, null or Unit. The public constants are ready-made instances for ids 0 to 13, so callers
 * can pass them as lambdas without allocating. An argument of the wrong type for the chosen id
 * fails with ClassCastException.
 */
package unnamed;

import android.view.MotionEvent;

import com.talsano.surveys.infrastructure.network.SurveyAnswer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class MappingFunction3 extends Lambda implements Function1 {
    /**
     * Each constant passes arity 1 first and its id second, and ids 0 through 13 each appear
     * exactly once; the cases for ids 14 and above have no constant here.
     */
    public static final MappingFunction3 ANSWER_SUMMARY = new MappingFunction3(1, 5);
    public static final MappingFunction3 DEPTH = new MappingFunction3(1, 1);
    public static final MappingFunction3 IGNORE_EVENT = new MappingFunction3(1, 13);

    public static final MappingFunction3 COPY_MOTION_EVENT = new MappingFunction3(1, 12);

    public static final MappingFunction3 STACK_FRAME_LINE = new MappingFunction3(1, 11);
    public static final MappingFunction3 IS_AT_LEAST = new MappingFunction3(1, 3);

    public static final MappingFunction3 IGNORE_OTHER_CODE = new MappingFunction3(1, 10);

    public static final MappingFunction3 IGNORE_OTHER_LIST = new MappingFunction3(1, 9);

    public static final MappingFunction3 IGNORE_CODE = new MappingFunction3(1, 8);

    public static final MappingFunction3 IGNORE_LIST = new MappingFunction3(1, 7);

    public static final MappingFunction3 IGNORE_STRING = new MappingFunction3(1, 6);
    public static final MappingFunction3 RUM_EVENT_MAPPER = new MappingFunction3(1, 0);
    public static final MappingFunction3 HEX_BYTE = new MappingFunction3(1, 4);

    public static final MappingFunction3 VIEWPORT_BOUNDS = new MappingFunction3(1, 2);
    // Selects which function invoke performs.
    public final int id;

    /**
     * The second argument is ignored and arity is fixed at 1, so only id affects behaviour.
     */
    public MappingFunction3(int id, Object unused) {
        super(1);
        this.id = id;
    }

    /**
     * Arity comes first and id second, so new MappingFunction3(1, 5) has id 5.
     */
    public MappingFunction3(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 3 and 14 share this result flag; it starts false for every call, and only a
        // passing check sets it.
        boolean z = false;
        switch (this.id) {
            case 0:
                SessionStore sessionStore = (SessionStore) obj;
                return new RumEventMapper(sessionStore);
            case 1:
                ScrollCaptureCandidate scrollCaptureCandidate = (ScrollCaptureCandidate) obj;
                return scrollCaptureCandidate.depth;
            case 2:
                ScrollCaptureCandidate scrollCaptureCandidate2 = (ScrollCaptureCandidate) obj;
                return scrollCaptureCandidate2.viewportBounds.getBounds();
            // The result is true when level is at or above LogThreshold.level, which is read on
            // every call; with a threshold of 4, level 4 gives true and level 3 gives false.
            case 3:
                int level = ((Number) obj).intValue();
                if (level >= LogThreshold.level) {
                    z = true;
                }
                return Boolean.valueOf(z);
            // The byte is formatted as two lowercase hex digits; Formatter treats a negative Byte
            // as unsigned, so 10 gives "0a" and -1 gives "ff".
            case 4:
                byte byteValue = ((Number) obj).byteValue();
                Locale locale = Locale.US;
                Object[] copyOf = Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1);
                return String.format(locale, "%02x", copyOf);
            case 5:
                SurveyAnswer surveyAnswer = (SurveyAnswer) obj;
                return TextJoiner.join(surveyAnswer.getAnswerType(), ": ", surveyAnswer.getContent());
            // Cases 6 to 10 and 13 only cast the argument and return Unit; in case 6 the getClass
            // call makes a null string throw NullPointerException.
            case 6:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 7:
                List list = (List) obj;
                return Unit.INSTANCE;
            case 8:
                int value = ((IntWrapper) obj).value;
                return Unit.INSTANCE;
            case 9:
                List list2 = (List) obj;
                return Unit.INSTANCE;
            case 10:
                int i = ((IntWrapper) obj).value;
                return Unit.INSTANCE;
            // The element's toString gets the prefix "at ", the same form as a line in a printed
            // stack trace.
            case 11:
                StackTraceElement stackTraceElement = (StackTraceElement) obj;
                return "at ".concat(stackTraceElement.toString());
            // MotionEvent.obtain returns a new event that copies the given one, so the result
            // stays usable after the original is recycled; getClass makes a null event throw
            // first.
            case 12:
                MotionEvent motionEvent = (MotionEvent) obj;
                motionEvent.getClass();
                Object obtain = MotionEvent.obtain(motionEvent);
                return obtain;
            case 13:
                LoggedEvent loggedEvent = (LoggedEvent) obj;
                return Unit.INSTANCE;
            // A string maps to itself or to null, and only the text before the first colon is
            // checked; a colon at index 0 gives no prefix. With "debug" in PrefixFilter.excluded,
            // "debug:x" gives null, while ":x" and "abc" come back unchanged.
            case 14:
                String str = (String) obj;
                str.getClass();
                // Drops values whose prefix before ':' is excluded.
                if (StringsKt.indexOf(str, ':', 0, false) > 0) {
                    String substring = str.substring(0, StringsKt.indexOf(str, ':', 0, false));
                    if (PrefixFilter.excluded.contains(substring)) {
                        z = true;
                    }
                }
                if (!z) {
                    return str;
                }
                return null;
            // Cases 15 and 16 build a Flags that keeps only the low 32 bits of value as an
            // unsigned number with the high half zero; the ORs with 0 change nothing, and a value
            // of -1 becomes 4294967295.
            case 15:
                Flags flags = (Flags) obj;
                return new Flags(((long) (((int) (((long) flags.value) & 4294967295L)) & 4294967295L)) | 0 | (((long) 0) << 32));
            case 16:
                Flags flags2 = (Flags) obj;
                return new Flags(((long) (((int) (((long) flags2.value) & 4294967295L)) & 4294967295L)) | 0 | (((long) 0) << 32));
            // A null argument is rejected through getClass; any other argument gets true.
            case 17:
                ((PointerGestureNode) obj).getClass();
                return Boolean.TRUE;
            // The answer and the comment are joined as "answer: comment"; a null answer becomes
            // empty and a null comment adds nothing, so "Yes" with "ok" gives "Yes: ok" and two
            // nulls give an empty string.
            case 18:
                SurveyAnswer surveyAnswer2 = (SurveyAnswer) obj;
                surveyAnswer2.getClass();
                String comment = surveyAnswer2.getComment();
                String answer = surveyAnswer2.getAnswer();
                if (answer == null) {
                    answer = "";
                }
                StringBuilder sb = new StringBuilder(answer);
                String commentPart = "";
                if (comment != null) {
                    commentPart = ": ".concat(comment);
                }
                sb.append(commentPart);
                return sb.toString();
            // Any id not matched above, negative ids included, lands here and must be a
            // SurveyAnswer: the result is the group name, ": ", the column name, then the comment
            // passed through HashUtils.wrap with " (" and ')' when it is non-null, otherwise
            // nothing.
            default:
                SurveyAnswer surveyAnswer3 = (SurveyAnswer) obj;
                surveyAnswer3.getClass();
                String comment2 = surveyAnswer3.getComment();
                String wrapped = comment2 != null ? HashUtils.wrap(')', " (", comment2) : null;
                String commentSuffix = "";
                if (wrapped != null) {
                    commentSuffix = wrapped;
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(surveyAnswer3.getMatrixGroupName());
                sb2.append(": ");
                sb2.append(surveyAnswer3.getMatrixColumnName());
                sb2.append(commentSuffix);
                return sb2.toString();
        }
    }
}
