package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.Button;

/**
 * The views of the deep-link module row (layout module_deep_link): its root and the CTA button.
 */
public final class DeepLinkHolder {
    public final ConstraintLayout root;
    public final Button button;

    public DeepLinkHolder(ConstraintLayout root, Button button) {
        this.root = root;
        this.button = button;
    }
}
