package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Library twin, left out of the build: androidx.recyclerview StaggeredGridLayoutManager (its check-for-gaps runnable).
 * Moved word for word out of the merged switch class TaskRunner2 (kind 11); no app file constructs this kind.
 */
public final class StaggeredGridLayoutManagerRunnable implements Runnable {
   public final int kind;
   public Object target;

   public StaggeredGridLayoutManagerRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void run() {
      switch(this.kind) {
      case 11:
         ((StaggeredGridLayoutManager)this.target).Q0();
         break;
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
