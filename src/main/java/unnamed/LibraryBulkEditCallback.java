/*
 * ActionMode callback for bulk-editing the library's following list. For kind 0 it inflates the
 * bulk-edit menu and, on delete, launches a delete task in the view model's scope and finishes the
 * mode; when the mode closes it turns edit mode off and resets the bulk-edit state. Every other
 * kind declines to create the mode, handles no items and does nothing on destroy.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.library.LibraryFollowingFragment;

/**
 * One ActionMode callback for two screens. Kind 0 expects a LibraryFollowingFragment as target;
 * any other kind expects a LibraryMenuController (that kind, which no file builds, stands in
 * LibraryBulkEditCallbackUnbuiltCases).
 */
public final class LibraryBulkEditCallback implements ActionMode.Callback {
    public final int kind;
    public final Object target;

    public LibraryBulkEditCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // handled starts as true, so the search item counts as consumed without doing anything;
        // only ids other than search and delete return false.
        boolean handled = true;
        switch (this.kind) {
            case 0:
                int itemId = item.getItemId();
                if (itemId != R.id.search) {
                    if (itemId == R.id.delete) {
                        LibraryFollowingViewModel viewModel = ((LibraryFollowingFragment) this.target).getViewModel();
                        // The delete task runs in the view model's scope, so it outlives the
                        // action mode. Finishing the mode right after it leads to
                        // onDestroyActionMode, which clears edit mode.
                        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new FollowingDeleteTask(viewModel, null, 1), 3);
                        mode.finish();
                    } else {
                        handled = false;
                    }
                }
                return handled;
            // The default kind (LibraryMenuController's), which no file builds, stands in LibraryBulkEditCallbackUnbuiltCases.
            default:
                return false;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            case 0:
                mode.getMenuInflater().inflate(R.menu.menu_library_following_bulk_edit, menu);
                return true;
            // Returning false from onCreateActionMode aborts the mode, so other kinds never show a
            // menu.
            default:
                return false;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode mode) {
        switch (this.kind) {
            case 0:
                // This runs whenever a kind-0 mode closes, whether the user backs out or delete
                // finishes it. Edit mode is set to false before the state is reset.
                BulkEditState state = ((LibraryFollowingFragment) this.target).getViewModel().bulkEditState;
                MutableFlowState flow = state.editMode.flow;
                flow.update(null, Boolean.FALSE);
                state.reset();
                break;
            default:
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            // Both branches report that the menu was not changed during prepare.
            case 0:
                return false;
            default:
                return false;
        }
    }
}
