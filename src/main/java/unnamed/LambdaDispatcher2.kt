package unnamed

import android.view.View
import com.solvirel.app.home.HomeFragment
import dagger.internal.DoubleCheck
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf

/** Runs one of several small lambda bodies, chosen by [call], against [owner]. */
class LambdaDispatcher2(val call: Int, val owner: Any?) : Function0<Any?> {
    /**
     * Each branch casts owner to the type that branch expects, so a mismatched owner throws
     * ClassCastException. Kinds 20 and 23 (library code) are in LambdaDispatcher2LibraryCases; the kinds no
     * file builds, the former list-count last branch among them, are in LambdaDispatcher2UnbuiltCases,
     * with kinds 8, 19 and 22 (built only by left-out files, with a
     * TitleBinder, IssueCoverArticlePresenter or ListItem that no file holds), and kind 17 (built only by
     * ScreenViewModel2, which no file constructs); any other call value
     * reports unreachable code.
     */
    override fun invoke(): Any? = when (call) {
        2 -> FollowState(
            (owner as ReaderViewModel3).repository,
            FollowMagazinesParams(null)
        )
        10 -> {
            val fragment = owner as HomeFragment
            // The lazy wrapper is created and read at once, so the factory is looked up from the
            // component on every call.
            // The placement model comes from the component's model registry (PlacementViewModel,
            // ModelFactory kind 5), with the placement id as the default args its SavedStateHandle reads.
            val factory = DoubleCheck.lazy(AppContainer.component.placementViewModelFactoryProvider)
                .get() as ModelRegistry
            val bundle = bundleOf("placement_id" to 2631L)
            val adapter = ModelFactory(bundle, factory)
            val provider = ViewModelProvider(
                fragment.viewModelStore,
                adapter,
                fragment.defaultViewModelCreationExtras
            )
            val modelClass = PlacementViewModel::class
            // qualifiedName is null for local and anonymous classes. That case is reported instead
            // of building a key.
            val className = modelClass.qualifiedName
            if (className != null) {
                // The key follows the androidx default-key format, so repeated calls on one
                // fragment get the same PlacementViewModel from its store.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass) as PlacementViewModel
            } else {
                ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels")
                null
            }
        }
        else -> ErrorReporter.unreachable()
    }
}
