package unnamed;

import android.view.View;

/**
 * The end-of-preview header's taps (ModuleViewFactory case 6): kind 0 its call to action, kind 1
 * the text under it.
 */
public final class EndOfPreviewClickListener implements View.OnClickListener {
    public final ItemStateMapper viewModel;
    public final int kind;

    public EndOfPreviewClickListener(ItemStateMapper viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            viewModel.onCtaClicked();
        } else {
            viewModel.onSubtitleClicked();
        }
    }
}
