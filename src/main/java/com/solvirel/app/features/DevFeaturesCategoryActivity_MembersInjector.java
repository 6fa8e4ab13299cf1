/*
 * Dagger members injector for DevFeaturesCategoryActivity. create wraps a provider. Each
 * injectMembers call asks that provider for a CategoryNavigationGraph and stores it in the
 * activity's navGraph field through injectNavGraph. injectNavGraph is static, so it can also be
 * called on its own with an instance already in hand.
 */
package com.solvirel.app.features;

import dagger.MembersInjector;
import dagger.internal.Provider;

import unnamed.CategoryNavigationGraph;

public final class DevFeaturesCategoryActivity_MembersInjector implements MembersInjector<DevFeaturesCategoryActivity> {
    private final Provider<CategoryNavigationGraph> navGraphProvider;

    private DevFeaturesCategoryActivity_MembersInjector(Provider<CategoryNavigationGraph> provider) {
        this.navGraphProvider = provider;
    }

    public static MembersInjector<DevFeaturesCategoryActivity> create(Provider<CategoryNavigationGraph> provider) {
        return new DevFeaturesCategoryActivity_MembersInjector(provider);
    }

    public static void injectNavGraph(DevFeaturesCategoryActivity devFeaturesCategoryActivity, CategoryNavigationGraph categoryNavigationGraph) {
        devFeaturesCategoryActivity.navGraph = categoryNavigationGraph;
    }

    @Override
    public void injectMembers(DevFeaturesCategoryActivity devFeaturesCategoryActivity) {
        // The provider is queried on every injection, so whether activities share one graph
        // depends on how that provider is bound.
        injectNavGraph(devFeaturesCategoryActivity, this.navGraphProvider.get());
    }
}
