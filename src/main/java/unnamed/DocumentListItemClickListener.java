package unnamed;

import android.view.View;

/**
 * The document list row's taps (ModuleViewFactory's client document list item): kind 0 the row and
 * kind 2 its restrictions banner open the document, kind 1 the save icon saves it.
 */
public final class DocumentListItemClickListener implements View.OnClickListener {
    public final ListItemViewModel viewModel;
    public final int kind;

    public DocumentListItemClickListener(ListItemViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            viewModel.saveDocument();
        } else {
            viewModel.openDocument();
        }
    }
}
