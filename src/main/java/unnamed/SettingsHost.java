package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.solvirel.presentation.settings.basefragment.SettingsPageFragment;

/**
 * The settings page a settings list adapter binds its rows for: the rows read the page's context
 * and resources, and click handlers reach the page itself. GenericRoleHandler implements it with
 * the page as its target.
 */
public interface SettingsHost {
    Context getContext();

    Resources getFragmentResources();

    SettingsPageFragment getFragment();
}
