package unnamed;

import android.view.View;

public final class ViewHolderWrapper extends ViewHolderBase {
    /**
     * Adds nothing to ViewHolderBase beyond passing the item view up.
     */
    public ViewHolderWrapper(View view) {
        super(view);
    }
}
