/*
 * Fills the grid with the document's contributions, one ContributorProfile view each, with a click
 * handler bound to that contribution.
 */
package com.solvirel.app.bookpage;

import android.view.View;

import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.app.ui.ContributorProfile;

import java.util.List;

import unnamed.ClickHandler2;

public class ContributorsGridFragment extends BookPageDetailCircularItemInGridFragment<ContributionLegacy> {

    @Override
    public final List<ContributionLegacy> getItems() {
        // Only called by the base after it checks that document is non-null.
        return document.getContributionsList();
    }

    @Override
    public final View createItemView(ContributionLegacy item) {
        ContributorProfile contributorProfile = new ContributorProfile(getActivity());
        contributorProfile.setupValuesWithUser(item);
        contributorProfile.setOnClickListener(new ClickHandler2(6, this, item));
        return contributorProfile;
    }
}
