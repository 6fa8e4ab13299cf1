package unnamed;

import android.text.Layout;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A description that shows its first lines and a "more" toggle: the toggle appears only when the
 * text is cut, and a tap on it shows the whole text (animated within root) and hides the toggle.
 */
public final class TextExpander {
    private TextExpander() {
    }

    public static void setText(TextView textView, TextView toggle, CharSequence text, int maxLines, View root) {
        textView.setText(text);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        toggle.setVisibility(View.GONE);
        toggle.setOnClickListener(null);
        // The layout is known only after the next pass, so the cut is checked then.
        textView.post(() -> {
            Layout layout = textView.getLayout();
            if (layout == null || layout.getLineCount() == 0 || layout.getEllipsisCount(layout.getLineCount() - 1) == 0) {
                return;
            }
            toggle.setVisibility(View.VISIBLE);
            toggle.setOnClickListener(view -> {
                if (root instanceof ViewGroup) {
                    TransitionManager.beginDelayedTransition((ViewGroup) root);
                }
                textView.setMaxLines(Integer.MAX_VALUE);
                textView.setEllipsize(null);
                toggle.setVisibility(View.GONE);
            });
        });
    }
}
