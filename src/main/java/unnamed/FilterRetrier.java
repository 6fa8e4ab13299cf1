/*
 * Reapplies a CharacterBreaker pass to a TextView's text once initialization completes, but only
 * while the given filter is still installed on that view. onInitialized posts this object to the
 * view's handler, so run executes from the view's message queue. run then reprocesses the whole
 * text and restores the selection. Both the view and the filter are held weakly, so if either has
 * been collected the callback does nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterRetrier extends InitializationCallback implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public FilterRetrier(TextView textView, xq6 filter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }

    @Override // unnamed.InitializationCallback
    public final void onInitialized() {
        Handler handler;
        TextView textView = (TextView) this.viewRef.get();
        // With no view or no handler, nothing is posted.
        if (textView != null && (handler = textView.getHandler()) != null) {
            handler.post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    // Identity check: the pass runs only if this exact filter instance is still on
                    // the view. A replaced or removed filter means no work.
                    if (filters[i] == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            CharacterBreaker breaker = CharacterBreaker.get();
                            CharSequence processed = breaker.process(0, text == null ? 0 : text.length(), 0, text);
                            // If the same object comes back, nothing changed and setText is
                            // skipped.
                            if (text != processed) {
                                // The bounds are read from the processed text before setText, and
                                // either is -1 when absent. For example, start 3 with end -1 puts
                                // the cursor at 3.
                                int selectionStart = Selection.getSelectionStart(processed);
                                int selectionEnd = Selection.getSelectionEnd(processed);
                                textView.setText(processed);
                                if (processed instanceof Spannable) {
                                    Spannable spannable = (Spannable) processed;
                                    if (selectionStart >= 0 && selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                                    } else if (selectionStart >= 0) {
                                        Selection.setSelection(spannable, selectionStart);
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
