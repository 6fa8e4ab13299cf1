package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Library twin, left out of the build: androidx.constraintlayout MotionLayout (its deferred transition-listener run).
 * Moved word for word out of the merged switch class TaskRunner2 (kind 1); no app file constructs this kind.
 */
public final class MotionLayoutRunnable implements Runnable {
   public final int kind;
   public Object target;

   public MotionLayoutRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void run() {
      switch(this.kind) {
      case 1:
         ((MotionLayout)this.target).W0.a();
         break;
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
