/*
 * Walks a signed-in user from the Account tab's downloads row to its settings page, then taps the
 * page's manage-downloaded-titles control and checks that the Saved pager's titles page ends up
 * filtered to downloaded titles. Each step waits with idleUntil, because the page and pager are
 * built after the click rather than during it.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAccountTab;

import androidx.fragment.app.Fragment;

import com.solvirel.app.account.SettingsManageDownloadsFragment;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import unnamed.LibraryContentType;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Manage downloads in settings: a signed-in user taps the Account tab's downloads row; its page's
 * "manage downloaded titles" opens the Saved tab with its Downloaded filter on.
 */
@RunWith(AppHostRunner.class)
public class ManageDownloadsInTheAccountTabOpensSavedOnTheDownloadsTest {

    @Test
    public void manageDownloadedTitlesOpensSavedOnTheDownloads() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = signInFromTheAccountTab();
            listRow(accountPageList(main), main.getString(R.string.settings_download)).performClick();
            // A one-element array lets the lambda, which may only capture effectively final
            // locals, hand the found fragment back out.
            SettingsManageDownloadsFragment[] page = new SettingsManageDownloadsFragment[1];
            idleUntil(() -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    // Requiring a view means the fragment has finished creating it, so requireView
                    // below cannot fail on a page that is still being added.
                    if (f instanceof SettingsManageDownloadsFragment && f.getView() != null) {
                        page[0] = (SettingsManageDownloadsFragment) f;
                    }
                }
                return page[0] != null;
            });

            page[0].requireView().findViewById(R.id.manageDownloadedTitlesContainer).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            idleUntil(() -> {
                // The pager's first child fragment is taken as its titles page; the wait repeats
                // until that page has a view and its filter set holds DOWNLOADED.
                LibraryTabFragment titles = (LibraryTabFragment)
                        ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments().get(0);
                return titles.getView() != null && titles.oldFilters.contains(LibraryContentType.DOWNLOADED);
            });
        }
    }
}
