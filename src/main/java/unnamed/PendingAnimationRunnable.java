/*
 * Runs one batch of deferred item animations for a list animator. Variant 0 starts a move for each
 * queued range, and any other variant starts an add animation for each queued view holder. Each
 * batch is then emptied and removed from the animator's matching pending list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class PendingAnimationRunnable implements Runnable {
    public final int variant;
    public final ItemAnimatorBase animator;
    public final ArrayList pending;

    public PendingAnimationRunnable(ItemAnimatorBase itemAnimatorBase, ArrayList arrayList, int i) {
        this.variant = i;
        this.animator = itemAnimatorBase;
        this.pending = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        ArrayList arrayList = this.pending;
        ItemAnimatorBase itemAnimatorBase = this.animator;
        switch (i) {
            case 0:
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ViewRange viewRange = (ViewRange) it.next();
                    itemAnimatorBase.animateMoveImpl(viewRange.layoutManager, viewRange.left, viewRange.top, viewRange.right, viewRange.bottom);
                }
                // The batch is emptied only after every move in it has started, then dropped from
                // the pending moves.
                arrayList.clear();
                itemAnimatorBase.mMovesList.remove(arrayList);
                return;
            default:
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    itemAnimatorBase.animateAddImpl((androidx.recyclerview.widget.RecyclerView.ViewHolder) it2.next());
                }
                // Mirrors the move branch for additions: start each, empty the batch, then drop it
                // from the pending additions.
                arrayList.clear();
                itemAnimatorBase.mAdditionsList.remove(arrayList);
                return;
        }
    }
}
