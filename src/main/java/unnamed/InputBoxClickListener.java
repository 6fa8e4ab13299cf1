/*
 * Click handler for an InputBox whose action depends on a fixed index: focus field e and show the
 * keyboard, forward to the listener in B, or submit. Submitting sends the trimmed text and a copy
 * of the selected media to the consumer in w, resets the attachments indicator, clears field e,
 * and then calls every listener in I.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import zendesk.classic.messaging.ui.AttachmentsIndicator;
import zendesk.classic.messaging.ui.InputBox;

public final class InputBoxClickListener implements View.OnClickListener {
    public final int index;
    public final InputBox inputBox;

    public InputBoxClickListener(InputBox inputBox, int i) {
        this.index = i;
        this.inputBox = inputBox;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.inputBox;
        switch (i) {
            case 0:
                InputBox inputBox = (InputBox) obj;
                inputBox.e.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) inputBox.getContext().getSystemService("input_method");
                // getSystemService may return null, in which case only the focus changes.
                if (inputMethodManager != null) {
                    // Flags 2 and 1 are the platform's forced-show and implicit-only-hide values.
                    inputMethodManager.toggleSoftInput(2, 1);
                    return;
                }
                return;
            case 1:
                View.OnClickListener onClickListener = ((InputBox) obj).B;
                // Does nothing when B is null.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            default:
                InputBox inputBox2 = (InputBox) obj;
                if (inputBox2.w != null) {
                    String trim = inputBox2.e.getText().toString().trim();
                    InputBoxConsumer consumer = (InputBoxConsumer) inputBox2.w;
                    SelectedMediaHolder mediaHolder = consumer.mediaHolder;
                    // Blank or whitespace-only text sends no event; "  hi " is sent as "hi" with
                    // the current date.
                    if (StringUtils.hasLength(trim)) {
                        MessagingEventListener eventListener = consumer.eventListener;
                        consumer.eventFactory.dateProvider.getClass();
                        eventListener.onEvent(new TextSubmittedEvent(trim, new Date()));
                    }
                    mediaHolder.getClass();
                    ArrayList selectedMedia = mediaHolder.selectedMedia;
                    // Copies the list before it is cleared, so the resolver task keeps its own
                    // list.
                    ArrayList media = new ArrayList(selectedMedia);
                    // An empty selection dispatches nothing and clears nothing.
                    if (!media.isEmpty()) {
                        MediaResolver resolver = consumer.mediaResolver;
                        resolver.executor.execute(new DispatchRunnable(resolver, media, consumer.attachmentCallback, 7));
                        selectedMedia.clear();
                    }
                    AttachmentsIndicator inputAttachmentsIndicator = inputBox2.i;
                    inputAttachmentsIndicator.setCounterVisible(false);
                    inputAttachmentsIndicator.setAttachmentsCount(0);
                    inputAttachmentsIndicator.setBottomBorderVisible(false);
                    // Re-tints the indicator's drawable after its count and border are reset.
                    TintUtils.tint(inputAttachmentsIndicator.w, inputAttachmentsIndicator.d.getDrawable(), inputAttachmentsIndicator.d);
                    inputBox2.e.setText((CharSequence) null);
                }
                // Runs on every submit click, whether or not w is set.
                Iterator it = inputBox2.I.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                return;
        }
    }
}
