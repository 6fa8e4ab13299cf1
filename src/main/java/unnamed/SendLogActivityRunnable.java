package unnamed;

import com.xtralogic.android.logcollector.lib.SendLogActivity;

/**
 * Library twin, left out of the build: the xtralogic log collector library (SendLogActivity).
 * Moved word for word out of the merged switch class TaskRunner2 (kind 9); no app file constructs this kind.
 */
public final class SendLogActivityRunnable implements Runnable {
   public final int kind;
   public Object target;

   public SendLogActivityRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void run() {
      switch(this.kind) {
      case 9: {
         SendLogActivity activity = (SendLogActivity)this.target;
         int ignored = SendLogActivity.N;
         activity.k();
         activity.m("cannot retrieve log");
         break;
      }
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
