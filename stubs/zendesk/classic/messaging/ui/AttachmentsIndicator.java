// Stand-in for the Zendesk messaging UI (zendesk.classic.messaging, not served here): the composer's
// attachment button with a count of the attachments picked.
package zendesk.classic.messaging.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Attachment icon, attachment count and a bottom border shown while attachments are picked. */
public class AttachmentsIndicator extends FrameLayout {
    /** The attachment icon. */
    public final ImageView d;
    /** The icon's tint while nothing is attached. */
    public int w = Color.GRAY;

    private final TextView counter;
    private final View bottomBorder;

    public AttachmentsIndicator(Context context) {
        this(context, null);
    }

    public AttachmentsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new ImageView(context);
        addView(d, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        counter = new TextView(context);
        counter.setVisibility(GONE);
        addView(counter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bottomBorder = new View(context);
        bottomBorder.setBackgroundColor(Color.GRAY);
        bottomBorder.setVisibility(GONE);
        int border = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        addView(bottomBorder, new LayoutParams(LayoutParams.MATCH_PARENT, border, Gravity.BOTTOM));
    }

    public void setCounterVisible(boolean visible) {
        counter.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAttachmentsCount(int count) {
        counter.setText(String.valueOf(count));
    }

    public void setBottomBorderVisible(boolean visible) {
        bottomBorder.setVisibility(visible ? VISIBLE : GONE);
    }
}
