package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Unbuilt cases, kept out of every build like a twin: the MixedServiceHost
 * constructor (kind 2) and the default branch of unnamed/ViewModelFactory.create() (the feature-override
 * screen's FeatureOverrideViewModel), moved here word for word. No file builds that constructor or a
 * kind other than 0 (all of ViewModelFactory's builders use kind 0); the branch's other readers are
 * kept-out twins too (MultiModeLambdaUnbuiltCases modes 1/3, SuspendTaskLambdaUnbuiltCases). It comes
 * back when the experimentation screen is worked on and its builder found.
 */
public final class ViewModelFactoryUnbuiltCases implements androidx.lifecycle.ViewModelProvider.Factory {
    public final int kind;
    public final Object payload;

    /**
     * Kind 2 is the MixedServiceHost path, the default branch of create.
     */
    public ViewModelFactoryUnbuiltCases(MixedServiceHost mixedServiceHost) {
        this.kind = 2;
        this.payload = mixedServiceHost;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Object payload = this.payload;
        switch (kind) {
                default: {
                    MixedServiceHost mixedServiceHost = (MixedServiceHost) payload;
                    ClassFactory classFactory = ReflectionAccess.factory;
                    AnalyticsTracker4 analyticsTracker4 = (AnalyticsTracker4) ((Precomputing) ((ReflectiveHolder) mixedServiceHost.third).secondary)
                            .get(classFactory.kotlinClass(AnalyticsTracker4.class));
                    EvaluationApi evaluationApi = (EvaluationApi) ((Precomputing) ((ReflectiveHolder) mixedServiceHost.third).secondary)
                            .get(classFactory.kotlinClass(EvaluationApi.class));
                    return new FeatureOverrideViewModel(analyticsTracker4, evaluationApi);
                }
        }
    }
}
