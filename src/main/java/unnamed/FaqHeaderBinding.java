package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The plan list's FAQ header row (manual_transition_faq_header, SubscriptionListAdapter): only its
 * root; its text is the layout's own.
 */
public final class FaqHeaderBinding implements ViewBinding {
    public final FrameLayout root;

    public FaqHeaderBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
