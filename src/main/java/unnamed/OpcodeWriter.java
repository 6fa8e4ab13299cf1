/*
 * Task object that applies one playlist edit, chosen by mode, to PlayerControls on behalf of a
 * PlayerSessionStub. Every index is first passed through owner.correctItemIndex together with the
 * ControllerInfo. Through runWithItems, mode 2 replaces and other modes insert the list. Through
 * runAtIndex, mode 0 removes the item and other modes seek to it.
 */
package unnamed;

import java.util.List;

public final class OpcodeWriter implements ItemListPlayerTask, IndexPlayerTask {
    public final int mode;
    public final int index;
    public final PlayerSessionStub owner;

    public OpcodeWriter(PlayerSessionStub owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void runWithItems(PlayerControls playerControls, ControllerInfo controllerInfo, List list) {

        int currentMode = this.mode;
        int idx = this.index;
        PlayerSessionStub outer = this.owner;

        switch (currentMode) {
            default:
                playerControls.addItems(outer.correctItemIndex(controllerInfo, playerControls, idx), list);
                break;

            case 1:
                playerControls.addItems(outer.correctItemIndex(controllerInfo, playerControls, idx), list);
                break;

            case 2:
                if (list.size() == 1) {
                    // A single item replaces the slot directly. Otherwise the list replaces the
                    // range from idx to idx + 1, with both ends corrected separately, so one slot
                    // becomes several items.
                    playerControls.replaceItem(outer.correctItemIndex(controllerInfo, playerControls, idx),
                            (MediaItem2) list.get(0));
                } else {
                    playerControls.replaceItems(outer.correctItemIndex(controllerInfo, playerControls, idx),
                            outer.correctItemIndex(controllerInfo, playerControls, idx + 1), list);
                }
                break;
        }
    }

    @Override
    public void runAtIndex(PlayerControls playerControls, ControllerInfo controllerInfo) {

        int currentMode = this.mode;
        int idx = this.index;
        PlayerSessionStub outer = this.owner;

        switch (currentMode) {
            case 0:
                playerControls.removeItem(outer.correctItemIndex(controllerInfo, playerControls, idx));
                break;

            default:
                playerControls.seekToItem(outer.correctItemIndex(controllerInfo, playerControls, idx));
                break;
        }
    }
}
