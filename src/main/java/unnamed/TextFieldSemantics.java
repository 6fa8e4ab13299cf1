/*
 * Node that publishes accessibility semantics for a text field. It sets the text from state, the
 * editable text from the transformed value, the selection, a text role, an autofill value on API
 * 26 and later, and a keyboard-type option. It also sets disabled and editable flags and a set of
 * action entries backed by SemanticsCallback, ComposeLambdas2 and SemanticsLambda. Several actions
 * depend on enabled and on whether the selection is collapsed. The static updateText applies a
 * full text replacement, either through an input connection or by passing a new state straight to
 * the callback.
 */
package unnamed;

import android.os.Build;
import android.view.autofill.AutofillValue;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.DeleteAllCommand;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.KeyboardType;

import java.util.List;

import kotlin.Unit;

public final class TextFieldSemantics extends ViewContentNode implements SemanticsProvider {
    public TransformedTextValue transformed;
    public PackedSize state;
    public SelectionState2 selectionState;
    public boolean enabled;
    public DensityHelper density;
    public SelectionController selectionController;
    public ImeOptions imeOptions;
    public FocusRequesterHolder focusRequester;

    @Override
    public final void applySemantics(SemanticsPropertyBuilder builder) {
        AnnotatedString text = this.state.annotatedText;
        builder.set(SemanticsProperties.F, text);
        // The editable text comes from the transformed value, while the text property uses the raw
        // state.
        AnnotatedString editableText = this.transformed.text;
        builder.set(SemanticsProperties.INSTANCE.getEditableText(), editableText);
        long selection = this.state.selection;
        // The selection is a packed long, wrapped for the property.
        builder.set(SemanticsProperties.H, new TextRange2(selection));
        SemanticsHelper.setRole(builder, SemanticsRoles.TEXT_ROLE);
        AnnotatedString autofillText = this.state.annotatedText;
        AutofillValueWrapper autofill;
        // AutofillValue.forText exists only from API 26, so older devices get no autofill entry.
        if (Build.VERSION.SDK_INT >= 26) {
            autofill = new AutofillValueWrapper(AutofillValue.forText(autofillText));
        } else {
            autofill = null;
        }
        if (autofill != null) {
            SemanticsHelper.setAutofill(builder, autofill);
        }
        SemanticsHelper.setTextSubstitutionAction(builder, new SemanticsCallback(this, 0));
        int keyboardType = this.imeOptions.a();
        // KeyboardType c maps to SINGLE_MATCH, f or e map to PAIR_MATCH, and g maps to LAST_MATCH.
        // Any other type sets no option.
        if (keyboardType == KeyboardType.c()) {
            SemanticsHelper.setKeyboardType(builder, KeyboardTypeOption.SINGLE_MATCH);
        } else if (keyboardType == KeyboardType.f() || keyboardType == KeyboardType.e()) {
            SemanticsHelper.setKeyboardType(builder, KeyboardTypeOption.PAIR_MATCH);
        } else if (keyboardType == KeyboardType.g()) {
            SemanticsHelper.setKeyboardType(builder, KeyboardTypeOption.LAST_MATCH);
        }
        // The disabled marker is added only when not enabled, while property O below always
        // carries the enabled value.
        if (!this.enabled) {
            builder.set(SemanticsProperties.INSTANCE.getDisabled(), Unit.INSTANCE);
        }
        boolean editable = this.enabled;
        builder.set(SemanticsProperties.O, editable);
        SemanticsHelper.setFocusAction(builder, new SemanticsCallback(this, 1));
        // The set-text action and the SemanticsActions.o entry exist only while enabled.
        if (editable) {
            SemanticsCallback setTextCallback = new SemanticsCallback(this, 2);
            builder.set(SemanticsActions.INSTANCE.getSetText(), new LabeledAction(null, setTextCallback));
            // Unlike the other SemanticsCallback instances, this one receives the builder instead
            // of an int id.
            SemanticsCallback selectionCallback = new SemanticsCallback(this, builder);
            builder.set(SemanticsActions.o, new LabeledAction(null, selectionCallback));
        }
        ComposeLambdas2 layoutCallback = new ComposeLambdas2(2, this);
        builder.set(SemanticsActions.j, new LabeledAction(null, layoutCallback));
        int imeAction = this.imeOptions.d;
        SemanticsLambda imeLambda = new SemanticsLambda(this, 6);
        // Publishes the IME action value from imeOptions.d as an int property.
        builder.set(SemanticsProperties.I, new IntSemanticsValue(imeAction));
        builder.set(SemanticsActions.p, new LabeledAction(null, imeLambda));
        SemanticsLambda clearLambda = new SemanticsLambda(this, 7);
        builder.set(SemanticsActions.b, new LabeledAction(null, clearLambda));
        SemanticsLambda focusLambda = new SemanticsLambda(this, 1);
        builder.set(SemanticsActions.c, new LabeledAction(null, focusLambda));
        // A collapsed selection has equal start and end, for example 3..3, which adds neither
        // SemanticsActions.q nor r.
        if (!TextRange2.isCollapsed(this.state.selection)) {
            SemanticsLambda copyLambda = new SemanticsLambda(this, 2);
            builder.set(SemanticsActions.q, new LabeledAction(null, copyLambda));
            // SemanticsActions.r additionally needs the field to be enabled.
            if (this.enabled) {
                SemanticsLambda cutLambda = new SemanticsLambda(this, 3);
                builder.set(SemanticsActions.r, new LabeledAction(null, cutLambda));
            }
        }
        if (this.enabled) {
            SemanticsLambda pasteLambda = new SemanticsLambda(this, 5);
            builder.set(SemanticsActions.s, new LabeledAction(null, pasteLambda));
        }
    }

    @Override
    public final boolean isSemanticsEnabled() {
        // Always true, so this node always contributes semantics.
        return true;
    }

    /**
     * Does nothing when disabled. With an input connection the field's text is deleted and the new
     * text committed through the processor, and both the connection and the callback get the result.
     */
    public static void updateText(SelectionState2 state, String text, boolean enabled2) {
        if (!enabled2) {
            return;
        }
        InputConnectionAdaptor connection = state.editor;
        StateCallback onValueChange = state.callback;
        if (connection != null) {
            // Delete-all runs before the commit, so the result holds only the new text.
            List batchEdits = CollectionUtils2.listOf(new ImplMarker[]{new DeleteAllCommand(), new CommitTextCommand(text, 1)});
            PackedSize newState = state.processor.apply(batchEdits);
            // The connection receives the processed state before the callback does.
            connection.apply(null, newState);
            onValueChange.invoke(newState);
            return;
        }
        int length;
        // Without a connection, the new state's range has both ends at text.length(). For "abc"
        // both ends are 3.
        onValueChange.invoke(new PackedSize(4, text, CommonUtils.packRange(length = text.length(), length)));
    }
}
