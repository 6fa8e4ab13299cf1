// Stand-in for the Zendesk messaging UI (zendesk.classic.messaging, not served here): the message
// composer (text field and attachment indicator). Its fields are what the app's composer code reads.
package zendesk.classic.messaging.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** The composer of a messaging screen. */
public class InputBox extends FrameLayout {
    /** The composer row (attachments and text). */
    public final LinearLayout d;
    /** The message text field. */
    public final EditText e;
    /** The attachments button and count. */
    public final AttachmentsIndicator i;
    /** Told when the attachments button is clicked. */
    public View.OnClickListener B;
    /** Takes what is sent from the composer; null while nothing does. */
    public Object w;
    /** Told when a message is sent. */
    public final List<View.OnClickListener> I = new ArrayList<>();

    public InputBox(Context context) {
        this(context, null);
    }

    public InputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new LinearLayout(context);
        d.setOrientation(LinearLayout.HORIZONTAL);
        i = new AttachmentsIndicator(context);
        e = new EditText(context);
        d.addView(i, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        d.addView(e, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        i.setOnClickListener(v -> {
            if (B != null) {
                B.onClick(v);
            }
        });
    }

    /** Shows how many attachments are picked; the count and border show only when there are some. */
    public void setAttachmentsCount(Integer count) {
        int n = count == null ? 0 : count;
        i.setAttachmentsCount(n);
        i.setCounterVisible(n > 0);
        i.setBottomBorderVisible(n > 0);
    }
}
