package unnamed

import com.solvirel.app.features.DevFeaturesCategoryActivity
import com.solvirel.presentation.document.EpubSearchFragment

import java.io.File

/**
 * Unbuilt cases, kept out of the build like a twin: the cases of
 * DispatchingThunk.invoke() that no file builds, moved word for word from unnamed/DispatchingThunk.kt:
 * kinds 0, 2, 3, 12, 22 (EpubSearchFragment's view-model factory, moved here: the fragment builds its
 * factory itself and no file builds the fragment), 23, 25 and the else (File) branch. Built by no file (kind 2 only by SubscriptionComposablesKt.ActionSheet,
 * which nothing calls).
 */
class DispatchingThunkUnbuiltCases(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (payload as SingleEventLiveData).ownerReference = null
            Unit
        }
        2 -> {
            (payload as ClosableStream).close()
            Unit
        }
        3 -> DevFeaturesCategoryActivity.resolveCategory(payload as DevFeaturesCategoryActivity)
        12 -> IndexedCallback(2, payload as PendingWork)
        22 -> ViewModelFactory(0, (payload as EpubSearchFragment).arguments)
        23 -> (payload as MediaKeyHolder).lastKey
        25 -> (payload as ExperimentationImpl).let { e ->
            e.experiments.map {
                // Experiments are reported as gates with the fixed value "false".
                SpecMetadata(it.name, FlagSource.Gate, false.toString())
            } + e.overrideKeys.map {
                SpecMetadata(
                    flag = it.key(),
                    source = FlagSource.Config,
                    value = when (it) {
                        is BooleanParameter -> (it.value as Boolean).toString()
                        is IntParameter -> (it.value as Number).toInt().toString()
                        else -> throw NoWhenBranchMatchedException()
                    },
                    namespace = it.namespace(),
                )
            } + e.defaults.map {
                val current = it.current
                // the current variant comes first, followed by the other variants
                val variants = listOf(current) + it.variants.filter { v -> v.name != current.name }
                SpecMetadata(
                    flag = it.name,
                    source = FlagSource.Experiment,
                    value = current.name,
                    allocations = variants.map { v -> v.name },
                )
            }
        }
        else -> {
            val file = payload as File
            // Removal happens under the registry lock and is keyed by absolute path. A path that
            // is not present is ignored.
            synchronized(OpenFileRegistry.lock) {
                OpenFileRegistry.openPaths.remove(file.absolutePath)
            }
            Unit
        }
    }
}
