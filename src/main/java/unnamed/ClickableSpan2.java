package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A link span whose tap runs a function: the "learn more" link SupportUtils.buildLearnMoreLink
 * appends to a settings row's end label (kind 1). The link keeps the platform's link style.
 */
public final class ClickableSpan2 extends ClickableSpan {
    public final int kind;
    public final Function0 action;

    public ClickableSpan2(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        this.action.invoke();
    }
}
