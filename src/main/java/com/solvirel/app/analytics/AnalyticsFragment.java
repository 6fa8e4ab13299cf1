/*
 * Base fragment that ties page-view analytics to visibility. Each view start draws a new page-view
 * UUID, logs one "pv" event carrying it and the compilation id when the id is known, and enables
 * item logging on the subclass's BaseCarouselAdapter; a view end disables it. onResume starts the
 * view and onPause ends it, but a ConfigurationChangeState field lets a pause during a
 * configuration change skip the end and decides whether the next resume starts again. The UUID, id
 * and logged flag survive recreation through the saved instance state.
 */
package com.solvirel.app.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solvirel.app.ui.fragments.SolvirelFragmentImpl;

import java.util.HashMap;
import java.util.UUID;

import unnamed.AnalyticsEventHub;
import unnamed.AppHelpers3;
import unnamed.Logger;
import unnamed.BaseCarouselAdapter;
import unnamed.ConfigurationChangeState;
import unnamed.LayoutListener2;
import unnamed.PageViewUuidProvider;

public abstract class AnalyticsFragment extends SolvirelFragmentImpl implements PageViewUuidProvider
{
    private static final String TAG = "AnalyticsFragment";

    private static final String ARG_HAS_LOGGED_VIEW = "has_logged_view";
    private static final String ARG_PAGE_VIEW_UUID = "page_view_uuid";
    /**
     * Set by onViewStart(String) or after a page view is logged, and saved across recreation.
     */
    protected String compilationId;
    private UUID pageViewUUID;
    /**
     * Guards against a second page view for the same UUID until resetAnalytics clears it.
     */
    private boolean hasLoggedPageView;
    private boolean isViewPagerFragment = false;
    public static final String ARG_IS_VIEWPAGER_FRAGMENT = "is_viewpager_fragment";
    /**
     * True between onResume and the end of onPause; read only for pager fragments.
     */
    private boolean visibleToUser = false;

    private ConfigurationChangeState analyticsLifecycleState = ConfigurationChangeState.READY;

    /**
     * May return null; every caller here checks for null before using the adapter.
     */
    public abstract BaseCarouselAdapter getAdapterWithAnalytics();

    public final String getCompilationId() {
        return compilationId;
    }

    @Override
    public UUID getPageViewUUID() {
        return this.pageViewUUID;
    }

    public final boolean hasLoggedPageView() {
        return hasLoggedPageView;
    }

    public void logPageViewRecEvent(String compilationId) {
        Logger.logInfoWithTag(TAG, "logging page view event now with compilationId : " + compilationId);

        if (hasLoggedPageView) {
            Logger.logFatalTagged(TAG, "already logged page view without calling resetAnalytics()");
            return;
        }

        UUID pageViewUuid = this.pageViewUUID;
        // An empty or null id logs an error instead of the event, but still marks the view logged
        // and stores the id.
        if (!TextUtils.isEmpty(compilationId)){
            HashMap<String, String> params = AppHelpers3.createParamsMap("vi", pageViewUuid, "ci", compilationId);
            AnalyticsEventHub.logEventWithParams("pv", params);
        } else {
            Logger.logFatalTagged("Analytics", "Null compilation id in logPageView");
        }

        hasLoggedPageView = true;
        this.compilationId = compilationId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.logVerbose(TAG,"onCreate called for " + this.getClass().getCanonicalName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            isViewPagerFragment = getArguments().getBoolean(ARG_IS_VIEWPAGER_FRAGMENT, false);
            if (isViewPagerFragment){
                Logger.logDebugWithTag(TAG, "Current fragment is a View Pager fragment");
            }
        }
        // Recreation restores the UUID, id and flag written in onSaveInstanceState; a first
        // creation makes a fresh UUID instead.
        if (savedInstanceState != null) {
            pageViewUUID = (UUID) savedInstanceState.getSerializable(ARG_PAGE_VIEW_UUID);
            compilationId = savedInstanceState.getString("compilation_id");
            hasLoggedPageView = savedInstanceState.getBoolean(ARG_HAS_LOGGED_VIEW);
        } else {
            resetAnalytics();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logVerbose(TAG, "onPause called for " + this.getClass().getCanonicalName());
        boolean isFragmentVisible;
        // Non-pager fragments count as visible at every pause; pager fragments use visibleToUser,
        // which onResume sets.
        if (isViewPagerFragment){
            isFragmentVisible = visibleToUser;
        } else {
            isFragmentVisible = true; // Default is true, assume the fragment views as always visible.

        }

        if (isFragmentVisible){
            // A pause during a configuration change moves the state off READY, so the onViewEnd
            // call below is skipped.
            if (requireActivity().isChangingConfigurations()) {
                Logger.logVerbose(TAG, "Fragment is being torn down in order to be recreated with a new configuration");
                if (isViewPagerFragment){
                    analyticsLifecycleState = ConfigurationChangeState.VIEWPAGER_ACTIVITY_CHANGING_CONFIGURATION;
                } else {
                    analyticsLifecycleState = ConfigurationChangeState.ACTIVITY_CHANGING_CONFIGURATION;
                }
            } else {
                // Finishing leaves the state as it was, so onViewEnd runs only if the state is
                // already READY.
                if (requireActivity().isFinishing() && isFragmentVisible) {
                    Logger.logVerbose(TAG, "Fragment is finishing - will be destroyed and never resumed");
                } else {
                    if (isFragmentVisible) {
                        Logger.logVerbose(TAG, "Fragment is visible");
                        // Trace for a pager fragment: a pause during a configuration change gives
                        // VIEWPAGER_ACTIVITY_CHANGING_CONFIGURATION, and the next resume does not
                        // start the view. The next ordinary pause lands here and sets
                        // VIEWPAGER_RECREATED_AFTER_CONFIGURATION_CHANGE without ending the view,
                        // and the resume after that starts the view and returns to READY.
                        if (isViewPagerFragment && analyticsLifecycleState == ConfigurationChangeState.VIEWPAGER_ACTIVITY_CHANGING_CONFIGURATION){
                            analyticsLifecycleState = ConfigurationChangeState.VIEWPAGER_RECREATED_AFTER_CONFIGURATION_CHANGE;
                        } else {
                            analyticsLifecycleState = ConfigurationChangeState.READY;
                        }
                    }
                }
            }
        }

        // Cleared after the checks above, so a later pause sees true only if onResume ran in
        // between.
        visibleToUser = false;

        if (analyticsLifecycleState == ConfigurationChangeState.READY) {
            onViewEnd();
        }
    }

    @Override
    public void onResume() {
        Logger.logVerbose(TAG, "onResume called for " + this.getClass().getCanonicalName());
        super.onResume();
        // Set before onViewStart, which reads it for pager fragments.
        visibleToUser = true;

        // Of the states checked here, VIEWPAGER_ACTIVITY_CHANGING_CONFIGURATION skips the start;
        // every start resets the state to READY.
        boolean isDoingConfigurationChange = analyticsLifecycleState == ConfigurationChangeState.ACTIVITY_CHANGING_CONFIGURATION
                || analyticsLifecycleState == ConfigurationChangeState.VIEWPAGER_RECREATED_AFTER_CONFIGURATION_CHANGE;

        if (analyticsLifecycleState == ConfigurationChangeState.READY || isDoingConfigurationChange) {
            onViewStart();
            analyticsLifecycleState = ConfigurationChangeState.READY;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.logVerbose(TAG,"onSaveInstanceState called for " + this.getClass().getCanonicalName());
        super.onSaveInstanceState(outState);

        outState.putSerializable(ARG_PAGE_VIEW_UUID, pageViewUUID);
        outState.putString("compilation_id", compilationId);
        outState.putBoolean(ARG_HAS_LOGGED_VIEW, hasLoggedPageView);
    }

    /**
     * Hook run at the end of every resetAnalytics, after the new UUID is set.
     */
    public void onPageViewIdChange() {
        // nothing by default
    }

    /**
     * Subclasses can override this method to change the default behavior of document throttle logging
     */
    public Boolean shouldUseDefaultDocumentThrottleLogging() {
        return Boolean.TRUE;
    }

    /**
     * Notifies this AnalyticsFragment that its view is visible to the user and analytics
     * should start logging events.
     *
     * @param compilationId an  id that indicates the context of where this fragment should log events to.
     */
    public final void onViewStart(String compilationId) {
        // Stored first so the no-argument start logs the page view with this id.
        this.compilationId = compilationId;
        onViewStart();
    }

    public void onViewStart() {
        Logger.logInfoWithTag(TAG, "onViewStart called for " + this.getClass().getCanonicalName());

        // Every start draws a new UUID and clears the logged flag and the adapter's seen and
        // logged records, so each visible period logs its own page view.
        resetAnalytics();

        // With a null id no page view is logged now; logPageViewRecEvent has to be called later
        // with the id.
        if (compilationId != null) {
            logPageViewRecEvent(compilationId);
        } else {
            Logger.logInfoWithTag(TAG, "compilationId is null, wait to log page view event later");
        }

        // Pager fragments enable item logging only while visible to the user; other fragments
        // always do.
        if (getAdapterWithAnalytics() != null && (isViewPagerFragment ? visibleToUser : true)) {
            Logger.logDebugWithTag(TAG, "Starting analytics");
            BaseCarouselAdapter adapter = getAdapterWithAnalytics();
            adapter.analyticsEnabled = true;
            View attachedView = adapter.recyclerView;
            if (attachedView != null) {
                // If the RecyclerView is not laid out yet, a layout listener built with the
                // adapter is registered instead of logging now.
                if (attachedView.isLaidOut()) {
                    adapter.logVisibleItems();
                } else {
                    // wait until the view has been laid out
                    adapter.recyclerView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new LayoutListener2(0, adapter));
                }
            }
            getAdapterWithAnalytics().logVisibleItems();
        }
    }

    /**
     * Notifies this AnalyticsFragment that its view is no longer visible to the user and analytics
     * should not log any impressions.
     */
    public void onViewEnd() {
        Logger.logInfoWithTag(TAG, "onViewEnd called for " + this.getClass().getCanonicalName());

        // Only disables item logging; the UUID and logged flag stay until the next reset.
        if (getAdapterWithAnalytics() != null) {
            getAdapterWithAnalytics().analyticsEnabled = false;
        }
    }

    public void resetAnalytics() {
        pageViewUUID = UUID.randomUUID();

        Logger.logInfoWithTag(TAG, "resetting analytics for compilationId=" + compilationId + " and vi=" + pageViewUUID);

        hasLoggedPageView = false;

        if (getAdapterWithAnalytics() != null) {
            BaseCarouselAdapter adapter = getAdapterWithAnalytics();
            // seenPositions can be null and is skipped then; loggedItems is cleared without a
            // check.
            if (adapter.seenPositions != null) {
                adapter.seenPositions.clear();
            }
            adapter.loggedItems.clear();
        }

        onPageViewIdChange();
    }
}
