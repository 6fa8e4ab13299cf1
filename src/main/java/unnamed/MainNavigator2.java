/*
 * Switches the app to a navigation tab. It either changes the tab in place or restarts
 * MainMenuActivity with the tab name in the intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import org.greenrobot.eventbus.EventBus;

public final class MainNavigator2 {
    public static void openTab(Activity activity, NavTab tab, Bundle bundle) {
        // Inside a SolvirelActionBarActivity the tab switches in place, and the intent below is
        // skipped.
        if (activity instanceof SolvirelActionBarActivity) {
            ((SolvirelActionBarActivity) activity).getGlobalNavViewModel().navigateTo(tab, true, true, bundle);
            return;
        }
        // Here the chosen tab is published three ways: an EventBus event carrying its name,
        // tabState set immediately, and pendingTabState set through postValue.
        EventBus.getDefault().post(new GlobalNavbarEvent(tab.name()));
        GlobalNavViewModel.tabState.setValue(tab);
        GlobalNavViewModel.pendingTabState.postValue(tab);
        Intent intent = new Intent(activity, MainMenuActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainMenuActivity and finishes any
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ARG_SELECTED_TAB", tab.name());
        // Bundle extras are added after the tab name, so a bundle key ARG_SELECTED_TAB would
        // replace it.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
