/*
 * On each activity creation, passes the new activity to androidx.lifecycle.a.b.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class LifecycleCallbacks extends lr6 {
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      int companion = ReportFragment.e;
      androidx.lifecycle.a.b(activity);
   }
}
