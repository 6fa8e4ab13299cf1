/*
 * Text watcher that passes newly typed text in an EditText to the shared CharacterBreaker.
 * onTextChanged processes the inserted range at once when the load state is 1, and for states 0
 * and 3 registers a single, lazily built EmojiInitCallback instead. reprocessEmojis redoes the
 * whole text while keeping the selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public EmojiInitCallback helper;
    public final EditText editText;
    /**
     * Set true by the constructor; while it is false, onTextChanged does nothing.
     */
    public boolean enabled;

    public EmojiTextWatcher(EditText editText2) {
        this.editText = editText2;
        this.enabled = true;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        CharSequence charSequence2 = charSequence;
        EditText editText2 = this.editText;
        // Skipped in the layout editor, when disabled or unconfigured, for non-spannable text, and
        // when fewer characters were added than replaced (i2 is before, i3 is count). This means
        // pure deletions are ignored.
        if (!editText2.isInEditMode() && this.enabled && CharacterBreaker.isConfigured() && i2 <= i3 && (charSequence2 instanceof Spannable)) {
            int mode = CharacterBreaker.get().getLoadState();
            if (mode == 0 || mode == 1 || mode == 3) {
                if (mode == 1) {
                    Spannable spannable = (Spannable) charSequence2;
                    // Processes only the inserted range; for start 5 and count 3, that is
                    // characters 5 to 8.
                    CharacterBreaker.get().process(i, i + i3, 0, spannable);
                    return;
                }
                CharacterBreaker breaker = CharacterBreaker.get();
                // The callback is built once and reused for every later registration.
                if (this.helper == null) {
                    this.helper = new EmojiInitCallback(editText2);
                }
                breaker.registerInitCallback(this.helper);
            }
        }
    }

    /**
     * Runs only when i is 1 and the view is non-null and attached. The selection is read before
     * processing and restored afterward: both ends when both are valid, otherwise whichever end is
     * non-negative.
     */
    public static void reprocessEmojis(EditText editText2, int i) {
        if (i == 1 && editText2 != null && editText2.isAttachedToWindow()) {
            Editable text = editText2.getEditableText();
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            CharacterBreaker breaker = CharacterBreaker.get();
            int i2 = 0;
            if (text == null) {
                i2 = 0;
            } else {
                breaker.getClass();
                i2 = text.length();
            }
            breaker.process(0, i2, 0, text);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(text, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(text, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(text, selectionEnd);
            }
        }
    }
}
