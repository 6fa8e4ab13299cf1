/*
 * Account page built on ModulesFragment. It hides the search menu item and reloads its modules
 * when a CollectionEvent arrives for the signed-in user. It reads the shown user's id from its
 * required "user_id" argument, and it stays registered on the default EventBus from onCreate to
 * onDestroy.
 */
package com.solvirel.app.account;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.solvirel.app.discover_modules.ModulesFragment;
import com.solvirel.app.reader0.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UiHelpers2;
import unnamed.UserManager2;

public class AccountPageFragment extends ModulesFragment {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		final Bundle bundle = requireArguments();

		UiHelpers2.validateParamsAreNonNull(bundle, "user_id");
		userId = bundle.getInt("user_id");

		// Paired with the unregister in onDestroy, so events keep arriving across view recreation
		// for the fragment's whole life.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// hide search on the account page
		MenuItem searchItem = menu.findItem(R.id.menu_item_search);
		if (searchItem != null) {
			searchItem.setVisible(false);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final CollectionEvent event) {
		final int currentUserId = UserManager2.instance.getUserId();
		if (userId != currentUserId) {
			// Only refresh when this page shows the current user's account.
			return;
		}

		// The shown modules are cleared and analytics are flagged to reset before the content is
		// fetched again.
		getAdapter().clearModules();
		resetAnalyticsOnResponse = true;
		fetchContent();
	}
}
