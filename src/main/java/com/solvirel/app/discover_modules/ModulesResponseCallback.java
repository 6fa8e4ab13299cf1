/*
 * Handles the discover response for one ModulesFragment. Both outcomes first clear the fragment's
 * pending flag, then do nothing further if the fragment is no longer added. On success with a
 * modules array, the raw modules are converted through a ModuleDiscoverer and given to the
 * fragment and its adapter. The content state then becomes hidden or empty, and a one-shot
 * analytics reset may run. A null body or null modules array logs a fatal message and shows a
 * generic error.
 */
package com.solvirel.app.discover_modules;

import androidx.annotation.Nullable;

import com.solvirel.app.ui.contentstate.ContentStateViewWithBehavior;
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior;

import component.ContentStateView;

import java.util.ArrayList;

import unnamed.DiscoverResponse;
import unnamed.EmptyContext;
import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;
import unnamed.Logger;
import unnamed.ModuleDiscoverer;
import unnamed.ContentState2;

public final class ModulesResponseCallback extends ApiCallback<DiscoverResponse> {
    public final ModulesFragment fragment;

    public ModulesResponseCallback(ModulesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(FailureInfo e) {
        // Cleared before the isAdded check, so a detached fragment is not left marked as waiting.
        fragment.setRequestPending(false);
        if (fragment.isAdded()) {
            ContentStateViewWithBehavior contentStateView = fragment.getContentStateView();
            contentStateView.handleError(e);
        }
    }

    @Override
    public final void onSuccess(@Nullable DiscoverResponse discoverResponse) {
        // Set even when the fragment is detached or the body is unusable.
        fragment.setHasReceivedData(true);
        fragment.setRequestPending(false);
        if (!fragment.isAdded()) {
            return;
        }
        if (discoverResponse != null && discoverResponse.getDiscoverModules() != null) {
            // A new context is built on every good response from the fragment's current state and
            // stored on it before the discoverer reads it back.
            fragment.setMetadataBuilder(new EmptyContext(
                    fragment.getInterestId(),
                    fragment.getContentType(),
                    fragment.getPageTitle(),
                    fragment,
                    fragment.getViewPool(),
                    fragment.referrer
            ));

            ModuleDiscoverer moduleDiscoverer = new ModuleDiscoverer(fragment.getMetadataBuilder());
            // The same list goes to onModulesLoaded and to the adapter.
            ArrayList discoveredModules = moduleDiscoverer.discoverModules(fragment.getModuleHandlers(), discoverResponse.getCompilationId(), discoverResponse.getDiscoverModules());
            fragment.onModulesLoaded(discoveredModules);
            fragment.getAdapter().setModules(discoveredModules, null);
            // Casts the behavior's inner view; a ClassCastException follows if it holds any other
            // ContentStateView type.
            ContentStateView contentStateView =
                    (ContentStateViewWithDefaultBehavior) fragment.getContentStateView().behavior.contentStateView;
            // The check uses the raw array length, not discoveredModules.size(); for example,
            // three raw modules give OK_HIDDEN whatever the discoverer returned.
            if (discoverResponse.getDiscoverModules().length > 0) {
                contentStateView.setState(ContentState2.OK_HIDDEN);
            } else {
                contentStateView.setState(ContentState2.EMPTY);
            }

            // The flag is cleared before resetAnalytics runs, so the reset happens once per
            // setting of the flag.
            if (fragment.resetAnalyticsOnResponse) {
                fragment.resetAnalyticsOnResponse = false;
                fragment.resetAnalytics();
            }
        } else {
            // The appended boolean is true for a null body and false when only the modules array
            // was null.
            Logger.logFatalTagged("ModulesFragment", "modules successful response, but broken content: " + (discoverResponse == null));
            fragment.getContentStateView().setState(ContentState2.GENERIC_ERROR);
        }
    }


}
