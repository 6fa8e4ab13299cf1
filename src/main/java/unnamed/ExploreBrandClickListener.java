package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvirel.app.ui.SolvirelActionBarActivity;

/**
 * The "Explore <brand>" button of the empty library (SearchSection type 0, kind 1, shown online):
 * opens the Home tab of the main menu from the fragment the button is in.
 */
public final class ExploreBrandClickListener implements View.OnClickListener {
    public final int kind;

    public ExploreBrandClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = FragmentManager.findFragment(view);
        SolvirelActionBarActivity.goToMainMenuTab(fragment.requireActivity(), NavTab.HOME, null);
    }
}
