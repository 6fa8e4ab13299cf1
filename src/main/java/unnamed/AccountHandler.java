/*
 * Packs five account-screen callbacks into one Function1. The mode number fixed at construction
 * picks which static AccountFragment handler receives the stored fragment and the cast argument on
 * each invoke.
 */
package unnamed;

import com.solvirel.presentation.account.AccountFragment;

import kotlin.jvm.functions.Function1;

public final class AccountHandler implements Function1 {
    public final int mFlags;
    public final AccountFragment mRef;

    public AccountHandler(AccountFragment fragment, int i) {
        this.mFlags = i;
        this.mRef = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mFlags;
        AccountFragment fragment = this.mRef;
        // Modes 0 and 3 both expect a PlanAction but reach different handlers. Every mode other
        // than 0 to 3 falls through to the banner-tap handler, so an argument of the wrong type
        // throws ClassCastException at the cast.
        switch (i) {
            case 0:
                return AccountFragment.dispatchViewAction(fragment, (PlanAction) obj);
            case 1:
                return AccountFragment.onRefreshingChanged(fragment, (Boolean) obj);
            case 2:
                return AccountFragment.onViewStateChanged(fragment, (SettingsViewState) obj);
            case 3:
                return AccountFragment.dispatchViewModelAction(fragment, (PlanAction) obj);
            default:
                return AccountFragment.onFableLinkBannerTapped(fragment, (String) obj);
        }
    }
}
