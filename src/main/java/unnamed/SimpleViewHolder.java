package unnamed;

import android.view.View;

/**
 * View holder that adds nothing to ViewHolderBase; it just wraps the view.
 */
public final class SimpleViewHolder extends ViewHolderBase {

    public SimpleViewHolder(View view) {
        super(view);
    }
}
