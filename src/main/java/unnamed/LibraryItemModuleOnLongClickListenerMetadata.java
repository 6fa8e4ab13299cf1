package unnamed;

import android.view.View;

/**
 * A long press on the library document row's metadata (ModuleViewFactory, kind 3): edit mode on
 * or off, as the selection overlay's tap.
 */
public final class LibraryItemModuleOnLongClickListenerMetadata implements View.OnLongClickListener {
    public final int kind;
    public final LibraryDocumentViewModel viewModel;

    public LibraryItemModuleOnLongClickListenerMetadata(int kind, LibraryDocumentViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public boolean onLongClick(View view) {
        viewModel.toggleEditMode();
        return true;
    }
}
