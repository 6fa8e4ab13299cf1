/*
 * A no-argument function that returns the fragment it was built with.
 */
package unnamed;

import com.solvirel.app.analytics.AnalyticsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
   public final int kind;
   public final AnalyticsFragment fragment;

   public FragmentProvider(AnalyticsFragment fragment, int kind) {
      super(0);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // kind is read on each call but has no effect on the result.
      int kind = this.kind;
      return this.fragment;
   }
}
