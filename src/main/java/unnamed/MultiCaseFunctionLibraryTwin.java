/*
 * Applies one of several unrelated functions to its argument, chosen by caseId. The functions set
 * Compose semantics properties, list the distinct work_spec_id values from a SQL query, work out
 * how many characters to delete around a text field's cursor, rebuild an AxisLayout from a saved
 * list, and add a link style range; other cases only cast the argument and return a constant. Each
 * case casts obj to the type it needs, so an argument of the wrong type throws ClassCastException.
 * Every throwable, checked or not, leaves invoke unchanged through sneakyThrow, and an unknown
 * caseId throws IllegalStateException.
 */
package unnamed;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.emoji2.text.EmojiCompat;

import android.content.res.Resources;
import android.net.Uri;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.solvirel.app.share.ShareBroadcastReceiver;
import com.solvirel.presentation.audio.player.screen.SleepTimerFragment;
import com.solvirel.presentation.document.TableOfContentsComposeFragment;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Library twin, kept out of the build: the cases of the merged function
 * MultiCaseFunction (unnamed/MultiCaseFunction.java) that copy library code, moved here word for
 * word: Compose semantics setters (1, 2, 9, 27), Compose text input's surrounding-text deletions
 * (17 to 22), the scroll axis saver (23), the annotated-string link styles (26), WorkManager's
 * SystemIdInfo query (13) and the node/size no-ops (6, 8, 14, 24, 28). No app file builds them.
 */
public final class MultiCaseFunctionLibraryTwin implements Function1 {
    /**
     * Set once in the constructor; it picks the branch on every invoke.
     */
    public final int caseId;

    public MultiCaseFunctionLibraryTwin(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (caseId) {
                // Case 1 only throws NullPointerException through getClass when the receiver is
                // null; it sets no property.
                case 1:
                    ((SemanticsPropertyReceiver) obj).getClass();
                    return Unit.INSTANCE;
                    
                case 2:
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    // Calling getClass makes a null receiver fail before applyDefaults runs.
                    receiver.getClass();
                    SemanticsHelper.applyDefaults(receiver);
                    return Unit.INSTANCE;
                    
                case 6:
                    Set set = (Set) obj;
                    set.getClass();
                    Iterable iterable = (Iterable) set;
                    // The set is wrapped as an Iterable inside a SequenceWrapper tagged 1.
                    return new SequenceWrapper(1, iterable);
                    
                case 8:
                    // Cases 8, 14 and 24 only cast their argument and return Unit.
                    TextDrawingNode textDrawingNode = (TextDrawingNode) obj;
                    return Unit.INSTANCE;
                    
                case 9:
                    SemanticsPropertyReceiver flagReceiver = (SemanticsPropertyReceiver) obj;
                    KProperty[] delegatedProperties = SemanticsHelper.properties;
                    SemanticsProperties semanticsProperties = SemanticsProperties.INSTANCE;
                    semanticsProperties.getClass();
                    SemanticsPropertyKey flagKey = SemanticsProperties.m;
                    KProperty flagProperty = SemanticsHelper.properties[5];
                    // Case 9 sets semantics key m to true on the receiver.
                    flagReceiver.set(flagKey, Boolean.TRUE);
                    return Unit.INSTANCE;
                    
                case 13:
                    SqlDatabase database = (SqlDatabase) obj;
                    database.getClass();
                    // The finally block closes the statement even when step or getString throws;
                    // the list holds one string per distinct id, in the order the query returns
                    // them.
                    SqlStatement statement = database.query("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList workSpecIds = new ArrayList();
                        while (statement.step()) {
                            workSpecIds.add(statement.getString(0));
                        }
                        return workSpecIds;
                    } finally {
                        statement.close();
                    }
                    
                case 14:
                    TextDrawingNode otherTextDrawingNode = (TextDrawingNode) obj;
                    return Unit.INSTANCE;
                    
                case 17:
                    EditableText previousCharField = (EditableText) obj;
                    String previousCharText = previousCharField.value.getText();
                    long previousCharSelection = previousCharField.selection;
                    int previousCharMarker = TextRange2.ZERO;
                    // The cursor is the low 32 bits of the packed selection. A cursor of 0 leaves
                    // previousCharStart at -1, so the case returns null and nothing is deleted.
                    int previousCharCursor = (int) (previousCharSelection & 4294967295L);
                    int previousCharStart = -1;
                    
                    if (previousCharCursor > 0) {
                        EmojiCompat previousCharFinder = ScriptHelpers.getEmojiCompat();
                        if (previousCharFinder != null) {
                            previousCharStart = previousCharFinder.previousBoundary(previousCharCursor - 1, previousCharText);
                        }
                        // Fall back to the previous code point when no boundary was found.
                        if (previousCharStart < 0) {
                            // Stepping back one code point keeps a surrogate pair whole; with a
                            // pair at indices 1 and 2 and the cursor at 3, the start is 1.
                            previousCharStart = Character.offsetByCodePoints(previousCharText, previousCharCursor, -1);
                        }
                    }
                    
                    if (previousCharStart != -1) {
                        // The first argument counts characters to delete before the cursor: a
                        // cursor at 7 and a start at 5 give SurroundingTextDeletion(2, 0).
                        return new SurroundingTextDeletion((((int) (previousCharField.selection & 4294967295L)) - previousCharStart), 0);
                    }
                    return null;
                    
                case 18:
                    EditableText nextCharField = (EditableText) obj;
                    String nextCharText = nextCharField.value.getText();
                    int nextCharCursor = (int) (nextCharField.selection & 4294967295L);
                    int nextCharMarker = TextRange2.ZERO;
                    // A result of -1 means no boundary and yields null; a cursor at 4 and a
                    // boundary at 6 give SurroundingTextDeletion(0, 2).
                    int nextCharBoundary = ScriptHelpers.nextGraphemeBoundary(nextCharCursor, nextCharText);
                    if (nextCharBoundary != -1) {
                        return new SurroundingTextDeletion(0, (nextCharBoundary - ((int) (nextCharField.selection & 4294967295L))));
                    }
                    return null;
                    
                case 19:
                    EditableText previousBoundaryField = (EditableText) obj;
                    // Cases 19 to 22 share one pattern: the finder returns null when there is no
                    // boundary; backward cases put cursor minus boundary in the first argument,
                    // and forward cases put boundary minus cursor in the second.
                    Number previousBoundary = previousBoundaryField.findPreviousBoundary();
                    if (previousBoundary != null) {
                        int previousBoundaryMarker = TextRange2.ZERO;
                        return new SurroundingTextDeletion((((int) (previousBoundaryField.selection & 4294967295L)) - previousBoundary.intValue()), 0);
                    }
                    return null;
                    
                case 20:
                    EditableText nextBoundaryField = (EditableText) obj;
                    Number nextBoundary = nextBoundaryField.findNextBoundary();
                    if (nextBoundary != null) {
                        int nextBoundaryMarker = TextRange2.ZERO;
                        return new SurroundingTextDeletion(0, (nextBoundary.intValue() - ((int) (nextBoundaryField.selection & 4294967295L))));
                    }
                    return null;
                    
                case 21:
                    EditableText previousWordField = (EditableText) obj;
                    Number previousWordBoundary = previousWordField.findPreviousWordBoundary();
                    if (previousWordBoundary != null) {
                        int previousWordMarker = TextRange2.ZERO;
                        return new SurroundingTextDeletion((((int) (previousWordField.selection & 4294967295L)) - previousWordBoundary.intValue()), 0);
                    }
                    return null;
                    
                case 22:
                    EditableText nextWordField = (EditableText) obj;
                    Number nextWordBoundary = nextWordField.findNextWordBoundary();
                    if (nextWordBoundary != null) {
                        int nextWordMarker = TextRange2.ZERO;
                        return new SurroundingTextDeletion(0, (nextWordBoundary.intValue() - ((int) (nextWordField.selection & 4294967295L))));
                    }
                    return null;
                    
                case 23:
                    List savedValues = (List) obj;
                    Object layoutSaver = AxisLayout.SAVER;
                    // Index 1 holds the vertical flag and index 0 the Float value; [0.5f, true]
                    // gives AxisLayout(Vertical, 0.5f), and a null flag throws
                    // NullPointerException through getClass.
                    Object verticalFlag = savedValues.get(1);
                    verticalFlag.getClass();
                    return new AxisLayout(((Boolean) verticalFlag).booleanValue() ? Orientation4.Vertical : Orientation4.Horizontal, (Float) savedValues.get(0));
                    
                case 24:
                    PackedSize packedSize = (PackedSize) obj;
                    return Unit.INSTANCE;
                    
                case 26:
                    TaggedRange taggedRange = (TaggedRange) obj;
                    Object rangeItem = taggedRange.getItem();
                    // Items that are not ProviderBase, and requests that are null or have all four
                    // styles null, give a one-element list holding the range unchanged.
                    if (rangeItem instanceof ProviderBase) {
                        Metadata2 request = ((ProviderBase) rangeItem).getRequest();
                        if ((request == null || request.primary == null) &&
                            (request == null || request.secondary == null) &&
                            (request == null || request.tertiary == null) &&
                            (request == null || request.quaternary == null)) {
                            return CollectionUtils2.toList(new TaggedRange[]{taggedRange});
                        }
                        Object item = taggedRange.getItem();
                        item.getClass();
                        Metadata2 styledRequest = ((ProviderBase) item).getRequest();
                        SpanStyle2 spanStyle;
                        // When a request has styles but no primary one, for example only
                        // secondary, the added range uses a default SpanStyle2.
                        if (styledRequest == null || (spanStyle = styledRequest.primary) == null) {
                            SpanStyle2 defaultStyle = new SpanStyle2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                            spanStyle = defaultStyle;
                        }
                        // The added range covers the same start and end as the original, so the
                        // style applies over exactly the tagged text.
                        return CollectionUtils2.toList(new TaggedRange[]{taggedRange, new TaggedRange(taggedRange.getStart(), taggedRange.getEnd(), spanStyle)});
                    }
                    return CollectionUtils2.toList(new TaggedRange[]{taggedRange});
                    
                case 27:
                    SemanticsPropertyReceiver unitReceiver = (SemanticsPropertyReceiver) obj;
                    SemanticsProperties propertiesInstance = SemanticsProperties.INSTANCE;
                    propertiesInstance.getClass();
                    // Case 27 sets semantics key B to Unit on the receiver and returns that Unit.
                    SemanticsPropertyKey unitKey = SemanticsProperties.B;
                    Unit unit = Unit.INSTANCE;
                    unitReceiver.set(unitKey, unit);
                    return unit;
                    
                case 28:
                    Attachable attachable = (Attachable) obj;
                    // Case 28 casts its argument and always returns true.
                    return Boolean.TRUE;
                    
                default:
                    throw new IllegalStateException("case " + caseId + " stands in MultiCaseFunction");
            }
        } catch (Throwable th) {
            // The catch also wraps this branch's own IllegalStateException and any
            // ClassCastException, but sneakyThrow rethrows each of them unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * throwable, even a checked one, propagates without being declared; the return type lets the
     * caller write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
