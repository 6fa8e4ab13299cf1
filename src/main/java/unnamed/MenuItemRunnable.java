/*
 * Task bound to a save-for-later overflow menu item and an action code: 0 runs the item's static
 * save-for-later routine, and every other code runs its remove-from-library routine.
 */
package unnamed;

import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem;

public final class MenuItemRunnable implements UnitTask {
    public final int action;
    public final SaveForLaterOverFlowMenuItem item;

    public MenuItemRunnable(SaveForLaterOverFlowMenuItem item, int action) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void run() {
        int i = this.action;
        SaveForLaterOverFlowMenuItem saveForLaterOverFlowMenuItem = this.item;
        switch (i) {
            case 0:
                SaveForLaterOverFlowMenuItem.runSaveForLater(saveForLaterOverFlowMenuItem);
                return;
            // Any nonzero code reaches this branch.
            default:
                SaveForLaterOverFlowMenuItem.runRemoveFromLibrary(saveForLaterOverFlowMenuItem);
                return;
        }
    }
}
