package unnamed

import javax.inject.Provider

/**
 * The app component's view-model registry (its modelRegistry / viewModelFactory binding), read by
 * ModelFactory: the models the component builds itself are in [map], each as a [ModelEntry] whose
 * kind selects the model; the others come from [providers]. Both are keyed by the model class.
 */
class ModelRegistry(
    @JvmField val map: Map<Class<*>, ModelEntry>,
    @JvmField val providers: Map<Class<*>, Provider<*>>,
)

/** A model the component builds: [kind] selects it in ModelFactory, its dependencies come from [holder]. */
class ModelEntry(@JvmField val holder: ModelComponentHolder, @JvmField val kind: Int)

/** Holds the app component the registered models take their dependencies from. */
class ModelComponentHolder(@JvmField val component: AppComponent)
