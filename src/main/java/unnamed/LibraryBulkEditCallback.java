package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.library.LibraryFollowingFragment;

/**
 * One ActionMode callback for two screens. Kind 0 expects a LibraryFollowingFragment as target;
 * any other kind expects a LibraryMenuController.
 */
public final class LibraryBulkEditCallback implements ActionMode.Callback {
    public final int kind;
    public final Object target;

    public LibraryBulkEditCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = true;
        switch (this.kind) {
            case 0:
                int itemId = item.getItemId();
                // Search is reported as handled without doing anything. Delete launches the
                // removal and closes the mode. Other items are not handled.
                if (itemId != R.id.search) {
                    if (itemId == R.id.delete) {
                        LibraryFollowingViewModel viewModel = ((LibraryFollowingFragment) this.target).getViewModel();
                        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new FollowingDeleteTask(viewModel, null, 1), 3);
                        mode.finish();
                    } else {
                        handled = false;
                    }
                }
                return handled;
            default:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Every item is reported as handled, and the click is processed asynchronously in
                // a scope on the main dispatcher.
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new MenuItemClickTask(item, (LibraryMenuController) this.target, null, 7), 3);
                return true;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            case 0:
                mode.getMenuInflater().inflate(R.menu.menu_library_following_bulk_edit, menu);
                return true;
            default:
                mode.getMenuInflater().inflate(R.menu.library_bulk_edit, menu);
                return true;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode mode) {
        switch (this.kind) {
            case 0:
                BulkEditState state = ((LibraryFollowingFragment) this.target).getViewModel().bulkEditState;
                MutableFlowState flow = state.editMode.flow;
                // Leaving the mode turns edit mode off before the bulk-edit state is reset.
                flow.update(null, Boolean.FALSE);
                state.reset();
                break;
            default:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ExitBulkEditTask((LibraryMenuController) this.target, null, 1), 3);
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            case 0:
                // Returning false tells the framework the menu was not changed.
                return false;
            default:
                LibraryMenuController controller = (LibraryMenuController) this.target;
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    // Items are enabled only while at least one entry is selected. Returning true
                    // reports that the menu was updated.
                    menu.getItem(i).setEnabled(!controller.bulkEdit.selection.selectedItems().isEmpty());
                }
                return true;
        }
    }
}
