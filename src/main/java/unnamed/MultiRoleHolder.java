package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;

/**
 * The book page summary's taps (SummaryFragment), by kind: 15 the publisher in the credit line
 * (data: its UserLegacy), 16 a contributor of the grid (data: its ContributionLegacy). Both open the
 * user's page: a publication user's publication page, anyone else's profile (as ClickHandler2's
 * kinds 1 and 4 do).
 */
public final class MultiRoleHolder implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final Object data;

    public MultiRoleHolder(int kind, Fragment fragment, Object data) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        UserLegacy user = kind == 16 ? ((ContributionLegacy) this.data).getUser() : (UserLegacy) this.data;
        if (user == null) {
            return;
        }
        if (user.isPrimaryContributionTypePublication()) {
            PublicationNavigator.openPublication(fragment.getActivity(), user.getServerId());
        } else {
            TextFieldUtils.launchUserProfile(fragment.getActivity(), user);
        }
    }
}
