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
 * Unbuilt cases, kept out of every build like a twin: the ids of the merged
 * Function0 LambdaAdapter (unnamed/LambdaAdapter.java) that no file builds, moved here word for word:
 * ids 0 to 3, 6 to 24, 28 and the default branch (most of them fragments' view model store owner
 * producers; 8 copies Compose's PopupLayout, 19 the layout's position dispatcher, 20 and 21 Datadog
 * RUM messages). The files that construct LambdaAdapter build ids 4, 5 (PodcastEpisodeListModule)
 * and 25 to 27 (SearchSection). A case comes back when the job it holds is worked on and its
 * constructor found.
 */
public final class LambdaAdapterUnbuiltCases extends Lambda implements Function0 {
   public final int id;
   public final Object target;

   public LambdaAdapterUnbuiltCases(int id, Object target) {
      super(0);
      this.id = id;
      this.target = target;
   }

   public final Object invoke() {
      int id = this.id;
      LayoutCoordinates coordinates = null;
      boolean ready = true;
      Object target = this.target;
      switch (id) {
         case 0:
            return (PaymentWebViewFragment)target;
         case 1:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
         case 2:
            return (PodcastEpisodeListFragment)target;
         case 3:
            return (androidx.lifecycle.ViewModelStoreOwner)((LambdaAdapter)target).invoke();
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
         case 28:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         default:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
      }
   }
}
