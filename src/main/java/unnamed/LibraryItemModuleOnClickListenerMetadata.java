package unnamed;

import android.view.View;

/**
 * The library document row's taps (ModuleViewFactory.createLibraryDocumentView): 0 the metadata,
 * 1 and 3 the calls to action, 6 add-to-list and 7 download open the document; 2 the selection
 * overlay turns edit mode on or off; 4 saves or unsaves; 5 marks finished or unfinished.
 */
public final class LibraryItemModuleOnClickListenerMetadata implements View.OnClickListener {
    public final LibraryDocumentViewModel viewModel;
    public final int kind;

    public LibraryItemModuleOnClickListenerMetadata(LibraryDocumentViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                viewModel.toggleEditMode();
                return;
            case 4:
                viewModel.toggleSaved();
                return;
            case 5:
                viewModel.toggleFinished();
                return;
            default:
                viewModel.launchAction();
        }
    }
}
