/*
 * Forwards each action-mode event to a bulk-edit controller. Creating the mode inflates the bulk
 * edit menu, and preparing it enables items only while the controller's selection is non-empty.
 * Clicks and the mode's end each start a task in a new main-dispatcher coroutine scope.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;

/**
 * Unbuilt cases, kept out of every build like a twin: the default kind of unnamed/LibraryBulkEditCallback (the
 * LibraryMenuController's bulk edit), which no file builds (LibraryFollowingFragment builds kind 0), moved here word
 * for word. LibraryMenuController, MenuItemClickTask and ExitBulkEditTask are in no file.
 */
public final class LibraryBulkEditCallbackUnbuiltCases implements ActionMode.Callback {
    /**
     * Selects the behaviour; each switch below has only a default branch, so every value behaves
     * the same.
     */
    public final int kind;
    /**
     * Cast to LibraryMenuController in three callbacks, so any other object throws
     * ClassCastException there.
     */
    public final Object target;

    public LibraryBulkEditCallbackUnbuiltCases(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (this.kind) {
            default:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // True is returned as soon as the task is launched, so every click counts as
                // handled, whatever the task later does.
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new MenuItemClickTask(item, (LibraryMenuController) this.target, null, 7), 3);
                return true;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            default:
                mode.getMenuInflater().inflate(R.menu.library_bulk_edit, menu);
                return true;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode mode) {
        switch (this.kind) {
            default:
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Leaving the mode hands the exit to ExitBulkEditTask asynchronously; nothing is
                // reset before this method returns.
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ExitBulkEditTask((LibraryMenuController) this.target, null, 1), 3);
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            default:
                LibraryMenuController controller = (LibraryMenuController) this.target;
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    // All items share one state: with an empty selection, every item is disabled,
                    // and one selected item enables them all.
                    menu.getItem(i).setEnabled(!controller.bulkEdit.selection.selectedItems().isEmpty());
                }
                return true;
        }
    }
}
