/*
 * Input filter that checks the shared emoji manager's load state. In state 1 it processes the
 * inserted text through the manager. In states 0 and 3 it returns the text unchanged and registers
 * an init callback, so the view can retry. In any other state it returns the text untouched.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter
{
    public FilterRetrier initCallback;
    public final TextView textView;
    
    public EmojiInputFilter(final TextView textView) {
        this.textView = textView;
    }
    
    @Override
    public final CharSequence filter(CharSequence charSequence, final int start, final int end, final Spanned dest, final int destStart, final int destEnd) {
        final TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return charSequence;
        }
        final int loadState = EmojiManager.get().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                // Skips processing when the view's own text object is being set into an empty
                // destination.
                if (destEnd == 0 && destStart == 0 && dest.length() == 0 && charSequence == textView.getText()) {
                    return charSequence;
                }
                if (charSequence != null) {
                    // Only the inserted slice is processed; for start 2 and end 5 that is three
                    // characters.
                    if (start != 0 || end != charSequence.length()) {
                        charSequence = charSequence.subSequence(start, end);
                    }
                    return EmojiManager.get().process(0, charSequence.length(), 0, charSequence);
                }
                return charSequence;
            }
            else {
                if (loadState != 3) {
                    return charSequence;
                }
            }
        }
        final EmojiManager emojiManager = EmojiManager.get();
        // One callback is created lazily and reused on every later registration.
        if (this.initCallback == null) {
            this.initCallback = new FilterRetrier(textView, this);
        }
        emojiManager.registerInitCallback(this.initCallback);
        return charSequence;
    }
}
