package unnamed;

import android.widget.TextView;

public final class TextViewEmojiHelper {

    public final AnalyticsMapper helper;

    /**
     * @param textView        TextView instance, cannot be {@code null}
     */
    public TextViewEmojiHelper(final TextView textView) {
        ComposeAppUtils.requireNotNullValue(textView, "textView cannot be null");
        this.helper = new EmojiHelperImpl(textView);
    }
}
