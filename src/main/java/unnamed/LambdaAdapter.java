package unnamed;

import android.os.Trace;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.window.PopupLayout;

import com.solvirel.presentation.account.PaymentWebViewFragment;
import com.solvirel.presentation.library.PublicationFragment;
import com.solvirel.presentation.library.PublicationIssueListFragment;
import com.solvirel.presentation.modules.PodcastEpisodeListFragment;
import com.solvirel.presentation.modules.PromoDrawerFragment;
import com.solvirel.presentation.modules.RecentTitlesFragment;
import com.solvirel.presentation.privacy.PrivacyPolicyNotificationFragment;
import com.solvirel.presentation.scratchpaper.ScratchPaperFragment;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One Function0 serves many lambdas: id selects the body, and target is the single captured value,
 * cast differently per case. Any id above 28 takes the default branch.
 */
public final class LambdaAdapter extends Lambda implements Function0 {
   public final int id;
   public final Object target;

   public LambdaAdapter(int id, Object target) {
      super(0);
      this.id = id;
      this.target = target;
   }

   public final Object invoke() {
      int id = this.id;
      LayoutCoordinates coordinates = null;
      boolean ready = true;
      Object target = this.target;
      // Cases that cast target to LambdaAdapter call that adapter's invoke and cast its result.
      // The inner adapter's id must therefore yield a ViewModelStoreOwner, or the cast throws.
      switch (id) {
         case 0:
            return (PaymentWebViewFragment)target;
         case 1:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 2:
            return (PodcastEpisodeListFragment)target;
         case 3:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 4:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 5:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 6:
            return ((ContentHolder)target).content;
         case 7:
            return ((ContentHolder)target).content;
         case 8: {
            PopupLayout layout = (PopupLayout)target;
            LayoutCoordinates parentCoordinates = PopupLayout.l(layout);
            // ready only once the parent is attached and the popup content has been measured
            return (parentCoordinates != null && parentCoordinates.p() ? parentCoordinates : coordinates) == null
                  || layout.getPopupContentSize_bOM6tXw() == null ? false : ready;
         }
         case 9:
            return (PrivacyPolicyNotificationFragment)target;
         case 10:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 11:
            return (PromoDrawerFragment)target;
         case 12:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 13:
            return (PublicationFragment)target;
         case 14:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 15:
            return (PublicationIssueListFragment)target;
         case 16:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 17:
            return (RecentTitlesFragment)target;
         case 18:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 19: {
            PositionDispatcher dispatcher = (PositionDispatcher)target;
            // Cleared before dispatch runs, so pendingTask is already null even if dispatch
            // throws.
            dispatcher.pendingTask = null;
            // endSection sits in finally so the trace section stays balanced when dispatch throws.
            Trace.beginSection("OnPositionedDispatch");

            try {
               dispatcher.dispatch();
            } finally {
               Trace.endSection();
            }

            return Unit.INSTANCE;
         }
         case 20:
            // Locale.US keeps the text independent of the device locale. A missing "type" key
            // formats as "null".
            return String.format(Locale.US,
                  "RUM feature received an event with unknown value of \"type\" property=%s.",
                  Arrays.copyOf(new Object[]{((Map)target).get("type")}, 1));
         case 21:
            // This branch only builds the message text; the duration is not changed here.
            return String.format(Locale.US,
                  "The computed duration for your resource: %s was 0 or negative. In order to keep the resource event we forced it to 1ns.",
                  Arrays.copyOf(new Object[]{((com.datadog.android.rum.internal.domain.scope.c)target).c}, 1));
         case 22:
            return (ScopeOwner)target;
         case 23:
            return (ScratchPaperFragment)target;
         case 24:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 25:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 26:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 27:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 28:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         default:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
      }
   }
}
