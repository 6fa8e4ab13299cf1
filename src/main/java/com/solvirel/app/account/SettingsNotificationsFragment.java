/*
 * Lists notification preferences. onCreate keeps every NotificationPreference constant that
 * checkAvailable accepts, and onCreateView inflates a RecyclerView whose SettingsItemsAdapter is
 * given this fragment, from which the static getter can read the list.
 */
package com.solvirel.app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.NotificationPreference;
import unnamed.SettingsItemsAdapter;

public class SettingsNotificationsFragment extends SolvirelFragmentImpl {

    /**
     * Always returns true, so no constant is filtered out; getClass only throws a
     * NullPointerException when item is null.
     */
    public static boolean checkAvailable(NotificationPreference item) {
        item.getClass();
        return true;
    }

    private List<NotificationPreference> availableNotificationPreferences;

    /**
     * Returns null before onCreate, since onCreate is where the list is set.
     */
    public static List<NotificationPreference> getAvailableNotificationPreferences(SettingsNotificationsFragment fragment) {
        return fragment.availableNotificationPreferences;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<NotificationPreference> notificationItems = Arrays.asList(NotificationPreference.values());
        // The filter keeps the declaration order of values(), and the ArrayList copy gives a list
        // that can be modified.
        List<NotificationPreference> filteredItems = notificationItems.stream().filter(SettingsNotificationsFragment::checkAvailable).collect(java.util.stream.Collectors.toList());
        this.availableNotificationPreferences = new ArrayList<>(filteredItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recyclerview, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // onCreate runs before onCreateView, so the list already exists when the adapter is built.
        recyclerView.setAdapter(new SettingsItemsAdapter(this, 2));

        setupActionBar();
        return rootView;
    }

    private void setupActionBar() {
        // The cast assumes the host is a SolvirelActionBarActivity. Any other host throws
        // ClassCastException here.
        SolvirelActionBarActivity activity = (SolvirelActionBarActivity) getActivity();
        activity.getToolbar().setTitle(R.string.notification_settings);
    }
}
