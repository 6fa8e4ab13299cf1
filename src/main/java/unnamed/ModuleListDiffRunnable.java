/*
 * Runnable posted for a ModuleListAdapter. It compares a saved generation number with the
 * adapter's modCount to tell whether its work is stale. Action 1 finishes a diff: if nothing
 * changed since then, it copies the differ's current list into modules, and otherwise it forces a
 * full rebind. In both cases the pending callback is taken, cleared and then run. Every other
 * action clears dirty only when still current and always refreshes.
 */
package unnamed;

import java.util.ArrayList;

public final class ModuleListDiffRunnable implements Runnable {
    public final int generation;
    public final ModuleListAdapter adapter;
    public final int action;

    public ModuleListDiffRunnable(ModuleListAdapter adapter, int generation, int action) {
        this.action = action;
        this.adapter = adapter;
        this.generation = generation;
    }

    @Override
    public final void run() {
        int kind = action;
        int expected = generation;
        ModuleListAdapter adapter = this.adapter;

        switch (kind) {
            case 0: {
                // Example: posted at generation 3 while modCount is now 4, so dirty stays set. The
                // refresh still happens.
                if (adapter.modCount == expected) {
                    adapter.dirty = false;
                }
                adapter.notifyDataSetChanged();
                break;
            }

            case 1: {
                if (adapter.modCount != expected) {
                    Logger.logDebugWithTag("ModuleListAdapter", "Dropping stale diff result — forcing full rebind");
                    adapter.notifyDataSetChanged();
                    // pending is cleared before the callback runs, so a callback that sets a new
                    // pending value is not wiped out afterwards.
                    Runnable callback = adapter.pending;
                    adapter.pending = null;
                    if (callback != null) callback.run();
                } else {
                    // The copy keeps modules separate from the list object the differ holds.
                    adapter.modules = new ArrayList<>(adapter.differ.getCurrentList());
                    Runnable callback = adapter.pending;
                    adapter.pending = null;
                    if (callback != null) callback.run();
                }
                break;
            }

            default: {
                if (adapter.modCount == expected) {
                    adapter.dirty = false;
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
