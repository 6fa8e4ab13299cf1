/*
 * Shows the FAQ list with a search box and an email support button. The list is filled from a JSON
 * array cached in the "FAQ_FILE" preferences while its timestamp is fresh, and otherwise by a
 * ContentFetchTask on the shared background executor. When the device is offline the fragment's
 * view is hidden and the activity's ContentStateView shows the offline state. The search view's
 * query listener is built from this fragment, the keyboard manager and the search view.
 */
package com.solvirel.app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FragmentFrame;

import component.ContentStateView;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.BackgroundExecutor;
import unnamed.ClickActionListener2;
import unnamed.PreferenceStore;
import unnamed.ContentFetchTask;
import unnamed.ContentState2;
import unnamed.FaqAdapter;
import unnamed.NetworkState;
import unnamed.SearchQueryListener2;

public class SupportFragment extends Fragment {

    public ListView faqResultsList;
    public ContentStateView contentStateView;
    public View rootView;

    /**
     * Volatile, so a write on one thread is seen by a read on another.
     */
    public volatile boolean canFetchFaq = true;
    public volatile String faqQuery = "";

    /**
     * Offline it returns without starting anything, so the list keeps whatever adapter it had;
     * online the task gets this fragment, the activity and the list, and runs on
     * BackgroundExecutor.executor rather than AsyncTask's default serial executor.
     */
    public final void fetchFaq(final ListView faqResultsList) {
        if (!NetworkState.isOnline()) {
            return;
        }

        AsyncTask task = new ContentFetchTask(
                this,
                getActivity(),
                faqResultsList
        );
        task.executeOnExecutor(BackgroundExecutor.executor, new Void[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and no search menu
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing first removes every item already in the menu, so only the inflated search menu
        // is left.
        menu.clear();
        inflater.inflate(R.menu.menu_with_search, menu);
        MenuItem search = menu.findItem(R.id.search_bar);
        final SearchView searchView = (SearchView)search.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.search_hint));
        // IME_FLAG_NO_EXTRACT_UI stops the input method from switching to its full-screen editing
        // view, as it may in landscape.
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Hide keyboard on initial load
        final InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchView.setOnQueryTextListener(new SearchQueryListener2(this,inputManager,searchView));

        searchView.clearFocus();
        inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.support_layout, container, false);
        rootView.findViewById(R.id.emailSupport).setOnClickListener(new ClickActionListener2(15, this));

        faqResultsList = (ListView) rootView.findViewById(R.id.faq_results);
        // Looked up in the activity's content view, not in rootView, so the hosting activity's
        // layout must provide it.
        contentStateView = (ContentStateView) getActivity().findViewById(R.id.contentStateView);

        final SharedPreferences pref = getActivity().getSharedPreferences(
                "FAQ_FILE", android.content.Context.MODE_PRIVATE);

        // The cached FAQ is used for up to seven days
        if (System.currentTimeMillis() - pref.getLong("FAQ_TIMESTAMP_KEY", 0) < 604800000L) {
            try {
                // The cached array is read through PreferenceStore rather than pref; an empty or
                // malformed string throws JSONException and falls back to a fetch.
                final JSONArray faqArr = new JSONArray(PreferenceStore.get("FAQ_FILE").getString("FAQ_CACHED_KEY", ""));
                faqResultsList.setAdapter(new FaqAdapter(this, getActivity(), faqArr));
            } catch (JSONException e) {
                fetchFaq(faqResultsList);
            }
        } else {
            fetchFaq(faqResultsList);
        }

        // Network state is checked again after the cache branch; INVISIBLE keeps the root's layout
        // space while the state view shows OFFLINE.
        boolean isOnline = NetworkState.isOnline();
        if (!isOnline) {
            contentStateView.setState(ContentState2.OFFLINE);
            rootView.setVisibility(View.INVISIBLE);
        } else {
            contentStateView.setState(ContentState2.OK_HIDDEN);
            rootView.setVisibility(View.VISIBLE);
        }

        // The root is wrapped in a FragmentFrame, its params copied only when they are FrameLayout
        // params, and the wrapper becomes the fragment's view.
        FragmentFrame frame = new FragmentFrame(rootView.getContext());
        if (rootView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            frame.setLayoutParams(rootView.getLayoutParams());
        }
        frame.addView(rootView);
        return frame;
    }

}
