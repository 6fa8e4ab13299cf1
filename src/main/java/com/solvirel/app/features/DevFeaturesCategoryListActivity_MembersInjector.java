/*
 * Dagger members injector for DevFeaturesCategoryListActivity. create wraps a provider.
 * injectMembers pulls a CategoryListNavigationGraph from it each time and assigns it to the
 * activity's navGraph field via the static injectNavGraph. That helper also serves callers that
 * already hold a graph and only need the assignment.
 */
package com.solvirel.app.features;

import dagger.MembersInjector;
import dagger.internal.Provider;

import unnamed.CategoryListNavigationGraph;

public final class DevFeaturesCategoryListActivity_MembersInjector implements MembersInjector<DevFeaturesCategoryListActivity> {
    private final Provider<CategoryListNavigationGraph> navGraphProvider;

    private DevFeaturesCategoryListActivity_MembersInjector(Provider<CategoryListNavigationGraph> provider) {
        this.navGraphProvider = provider;
    }

    public static MembersInjector<DevFeaturesCategoryListActivity> create(Provider<CategoryListNavigationGraph> provider) {
        return new DevFeaturesCategoryListActivity_MembersInjector(provider);
    }

    public static void injectNavGraph(DevFeaturesCategoryListActivity devFeaturesCategoryListActivity, CategoryListNavigationGraph categoryListNavigationGraph) {
        devFeaturesCategoryListActivity.navGraph = categoryListNavigationGraph;
    }

    @Override
    public void injectMembers(DevFeaturesCategoryListActivity devFeaturesCategoryListActivity) {
        // A fresh get call happens per injection, so any sharing of the graph between activities
        // comes from the provider's binding, not from this class.
        injectNavGraph(devFeaturesCategoryListActivity, this.navGraphProvider.get());
    }
}
