package unnamed;


/**
 * Library twin, left out of the build: androidx.customview ViewDragHelper (its set-idle runnable).
 * Moved word for word out of the merged switch class TaskRunner2 (kind 16); no app file constructs this kind.
 */
public final class ViewDragHelperIdleRunnable implements Runnable {
   public final int kind;
   public Object target;

   public ViewDragHelperIdleRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void run() {
      switch(this.kind) {
      case 16:
         ((DragHelper)this.target).setState(0);
         break;
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
