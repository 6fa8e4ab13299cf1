/*
 * Binds the download settings screen: three clickable containers, each routed to a fragment
 * handler, plus a subtitle TextView under each. Click listeners are wrapped in
 * DebouncingOnClickListener. The binding keeps its own references to the three containers so that
 * unbind can detach those listeners after clearing the fragment fields. Unbind is single-use.
 */
package com.solvirel.app.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class SettingsManageDownloadsFragment_ViewBinding implements Unbinder {
    private SettingsManageDownloadsFragment fragment;

    /**
     * Kept apart from the fragment's fields so the listeners can still be removed in unbind after
     * those fields are nulled.
     */
    private View manageDownloadedTitlesView;
    private View clearCacheView;
    private View deleteDictionaryView;

    /**
     * fragment is final because each anonymous listener below captures it to call the handler.
     */
    public SettingsManageDownloadsFragment_ViewBinding(final SettingsManageDownloadsFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        // The quoted text names both the field and the click method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.manageDownloadedTitlesContainer, "field 'manageDownloadedTitlesContainer' and method 'handleManageDownloadedTitlesClick'");
        fragment.manageDownloadedTitlesContainer = view;
        manageDownloadedTitlesView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.handleManageDownloadedTitlesClick();
            }
        });
        fragment.manageDownloadedTitlesSubtitle = Utils.findRequiredViewAsType(source, R.id.manageDownloadedTitlesSubtitle, "field 'manageDownloadedTitlesSubtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clearCacheContainer, "field 'clearCacheContainer' and method 'handleClearCacheClick'");
        fragment.clearCacheContainer = view;
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.handleClearCacheClick();
            }
        });
        fragment.clearCacheSubtitle = Utils.findRequiredViewAsType(source, R.id.clearCacheSubtitle, "field 'clearCacheSubtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deleteDictionaryContainer, "field 'deleteDictionaryContainer' and method 'handleDeleteDictionaryClick'");
        fragment.deleteDictionaryContainer = view;
        deleteDictionaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.handleDeleteDictionaryClick();
            }
        });
        fragment.deleteDictionarySubtitle = Utils.findRequiredViewAsType(source, R.id.deleteDictionarySubtitle, "field 'deleteDictionarySubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsManageDownloadsFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.manageDownloadedTitlesContainer = null;
        fragment.manageDownloadedTitlesSubtitle = null;
        fragment.clearCacheContainer = null;
        fragment.clearCacheSubtitle = null;
        fragment.deleteDictionaryContainer = null;
        fragment.deleteDictionarySubtitle = null;

        // Each listener holds the fragment, so removing it keeps a view that outlives unbind from
        // calling handlers on a torn-down fragment or keeping that fragment reachable.
        manageDownloadedTitlesView.setOnClickListener(null);
        manageDownloadedTitlesView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        deleteDictionaryView.setOnClickListener(null);
        deleteDictionaryView = null;
    }
}
