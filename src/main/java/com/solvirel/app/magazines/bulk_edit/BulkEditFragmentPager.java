/*
 * Loads the magazine list from the API and shows each qualifying magazine as a pager page, with
 * matching tabs in the host activity's tab layout. onCreateView shows the progress bar, enqueues
 * the request and shows the host's app bar and tabs. MagazinesCallback then filters the response
 * into the shared magazines list and, if the fragment is still added, builds the adapter, then the
 * tabs, then selects the first tab. The adapter reads magazines on every call, so the list must be
 * replaced before the pager is built.
 */
package com.solvirel.app.magazines.bulk_edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import unnamed.Logger;
import com.solvirel.app.download.DownloadManager;
import com.solvirel.app.reader0.R;
import com.solvirel.app.sync.SyncManager;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.LockableViewPager;
import com.solvirel.app.ui.SolvirelTabLayout;
import com.solvirel.app.ui.fragments.BaseFragment;
import com.solvirel.app.util.SingleFragmentActivity;

import core.shared.api.ApiCallback;
import core.shared.api.ApiConfig;
import core.shared.api.ApiEndpoints;
import core.shared.api.ApiError;
import core.shared.api.models.Magazine;
import core.shared.injection.DependencyInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public final class BulkEditFragmentPager extends BaseFragment {

    @BindView(R.id.viewPager)
    LockableViewPager viewPager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private MagazinePagerAdapter pagerAdapter;
    /**
     * Starts empty, so the adapter count is zero until onSuccess replaces the list.
     */
    private List<Magazine> magazines = new ArrayList<>();
    /**
     * Set in onCreateView; the callback's tab setup reads it.
     */
    private SolvirelActionBarActivity host;

    /**
     * Not assigned in this class; onDestroy dereferences it when the activity is finishing.
     */
    DownloadManager downloadManager;


    public BulkEditFragmentPager() {
        // Required empty public constructor
    }


    private void selectFirstTab() {
        // With zero or one magazine the tab layout is hidden in setupTabs, so no tab is selected.
        if (!hasMultipleMagazines()) {
            return;
        }
        TabLayout.Tab tab = host.getTabLayout().a(0);
        if (tab != null) {
            host.getTabLayout().setTabState(tab, unnamed.TabState.SELECTED);
        }
    }

    /**
     * Must run before setupTabs, which reads pagerAdapter and ties the tab layout to viewPager.
     */
    private void setupViewPager() {
        pagerAdapter = new MagazinePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
    }

    private void setupTabs() {
        pagerAdapter.b();
        host.getTabLayout().e();
        // Tabs are created from the pager's adapter, so the loop below visits one tab per page.
        host.getTabLayout().setupWithViewPager(viewPager);

        // Passes R.layout.tablayout_tab to each tab, from index 0 through getTabCount() - 1.
        for (int i = 0; i < host.getTabLayout().getTabCount(); i++) {
            host.getTabLayout().a(i).a(R.layout.tablayout_tab);
        }
        // With zero or one magazine the tab bar is hidden and page titles are empty strings.
        if (!hasMultipleMagazines()) {
            host.hideTabLayout();
        }
    }

    /**
     * Two or more filtered magazines give true; one or none give false.
     */
    private boolean hasMultipleMagazines() {
        return magazines.size() > 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DependencyInjector.get().inject(this);
        // The sync is requested on each creation, apart from the magazines request made in
        // onCreateView.
        SyncManager.getInstance().requestSync();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bulk_edit_view_pager, container, false);
        ButterKnife.bind(this, view);

        // Stays visible until MagazinesCallback hides it, on success or failure.
        progressBar.setVisibility(View.VISIBLE);
        // The request is asynchronous; the result arrives later in MagazinesCallback.
        ApiConfig.request(ApiEndpoints.Magazines.create()).enqueue(new MagazinesCallback());

        // Setup App Bar and Tab Layout
        host = (SolvirelActionBarActivity) getActivity();
        // getActivity() must be a SolvirelActionBarActivity. The callback later uses host for the tab layout.
        host.showAppBar();
        host.showTabLayout();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Downloads run only when the activity itself is finishing, not on a destroy for a
        // configuration change.
        if (getActivity().isFinishing()) {
            downloadManager.forType("magazine").build().execute();
        }
    }

    /**
     * Opens this fragment in a SingleFragmentActivity, with the title and subtitle taken from the
     * activity's resources.
     */
    public static void start(final Activity activity) {
        SingleFragmentActivity.Builder builder = SingleFragmentActivity.Builder.create(BulkEditFragmentPager.class);
        builder.setTitle(activity.getResources().getString(R.string.follow_magazines));
        builder.setSubtitle(activity.getResources().getString(R.string.follow_magazines_subtitle));
        builder.start(activity);
    }

    /**
     * Keeps a magazine only if it has an interest with a non-empty title and at least one
     * document; a null array logs a warning and yields an empty list. Example: A (title "Art", 2
     * documents), B (title "", 3 documents) and C (null documents) give [A].
     */
    private ArrayList<Magazine> filterMagazines(Magazine[] list) {
        ArrayList<Magazine> filteredList = new ArrayList<>();
        if (list == null) {
            Logger.warning("BulkEditFragmentPager", "No magazine list in response");
        } else {
            for (Magazine magazine : list) {
                if (magazine.getInterest() != null
                        && !TextUtils.isEmpty(magazine.getInterest().getTitle())
                        && magazine.getDocuments() != null
                        && magazine.getDocuments().length > 0) {
                    filteredList.add(magazine);
                }
            }
        }
        return filteredList;
    }

    private class MagazinePagerAdapter extends p_2 {
        public MagazinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int a() {
            // Equals magazines.size() in every case: 3 magazines give 3, 1 gives min(1, 1) = 1,
            // and 0 gives 0.
            return hasMultipleMagazines() ? magazines.size() : Math.min(magazines.size(), 1);
        }

        @Override
        public Fragment c(int position) {
            // The filter guarantees that each page gets a non-empty documents array.
            return BulkEditFragment.newInstance(magazines.get(position).getDocuments());
        }

        @Override
        public CharSequence a(int position) {
            // Titles are non-empty after filtering; a single page gets "" because its tab is
            // hidden.
            return hasMultipleMagazines() ? magazines.get(position).getInterest().getTitle() : "";
        }
    }

    private class MagazinesCallback extends ApiCallback<Magazine[]> {
        @Override
        public void onFailure(ApiError error) {
            progressBar.setVisibility(View.GONE);
            Logger.error("BulkEditFragmentPager", error.toString());
        }

        @Override
        public void onSuccess(Magazine[] response) {
            // Replaced before any adapter or tab setup reads it.
            magazines = filterMagazines(response);

            // getChildFragmentManager in setupViewPager needs the fragment to be attached, so
            // setup is skipped for a late response.
            if (isAdded()) {
                setupViewPager();
                setupTabs();
                host.getTabLayout().setupTabSelectedListener();
                selectFirstTab();
            }

            // Runs whether or not the UI was set up.
            progressBar.setVisibility(View.GONE);
        }
    }
}
