/*
 * Settings item whose title and subtitle are copied from a Greeting's greeting copy and image URI
 * at construction. A click starts job 1 on the top settings fragment's view model, and
 * getDescription always returns an empty string.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.settings.basefragment.SettingsPageFragment;
import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

public final class SettingsPageClickAction implements SettingItem {
    public final SettingsTopFragment settingsFragment;
    public final String subtitle;
    public final String title;

    public SettingsPageClickAction(Greeting header, SettingsTopFragment settingsFragment) {
        super();
        this.settingsFragment = settingsFragment;
        this.title = header.getGreetingCopy();
        this.subtitle = header.getImageUri();
    }

    public final void onClick(View v, SettingsPageFragment fragment) {
        // The view and page fragment are only null-checked through getClass and are otherwise
        // unused; the action always goes through the captured top fragment.
        v.getClass();
        fragment.getClass();
        ReaderMenuViewModel2 viewModel = this.settingsFragment.getViewModel();
        viewModel.getClass();
        SettingsTopLevelJobs.launch(viewModel, 1);
    }

    @Override
    public final String getDescription() {
        return "";
    }
}
