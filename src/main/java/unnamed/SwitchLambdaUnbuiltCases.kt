/*
 * Produces one of several zero-argument results chosen by id, casting target and arg per branch.
 * Most ids yield a view model provider factory for a given fragment. That factory is the lazily
 * supplied owner's default factory when the owner offers one, and otherwise the fragment's own.
 * The remaining ids flip a boolean, work out virtual layout bounds, pass a survey item to an item
 * action, or post a task that wraps this lambda.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.solvirel.app.discover_modules.SearchModulesFragmentOld
import com.solvirel.app.discover_modules.curated_list_carousel.CuratedModulesFragment
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.presentation.account.AccountFragment
import com.solvirel.presentation.account.DeleteAccountFragment
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.dictionary.DictionaryFragment
import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.document.feedback.DocumentFeedbackPromoDrawerFragment
import com.solvirel.presentation.scratchpaper.ScratchPaperFragment

/**
 * Unbuilt cases, kept out of every build like a twin: the ids of the merged
 * lambda SwitchLambda (unnamed/SwitchLambda.kt) that no file builds, moved here word for word: ids
 * 0, 4, 6, 8, 10, 13, 14, 15, 20, 21, 22, 25 to 28 and the last (else) branch (the fragments' view
 * model factory producers among them: those fragments now use viewModels() directly). The files
 * that construct SwitchLambda build id 16 (FunctionAdapter, FocusAwareFragment); id 23 followed later:
 * it is built only by the survey SDK's MixedListAdapter, which no file constructs. A
 * case comes back when the job it holds is worked on and its constructor found.
 */
class SwitchLambdaUnbuiltCases(val id: Int, val target: Any?, val arg: Any?) : BaseLambda(0), () -> Any? {
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                // Reading value forces the Lazy, and a value that is not a ViewModelStoreOwner
                // throws ClassCastException. A null owner, or an owner that is only a
                // ViewModelStoreOwner, makes the as? yield null, so AccountFragment's own factory
                // is returned.
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as AccountFragment).defaultViewModelProviderFactory)
            }

            4 -> {
                (target as MutableValue<Boolean>).value = !target.value

                val node = arg as DragState

                // toggled is set to true on every call, not flipped like the value above.
                node.toggled = true
                Unit
            }

            6 -> {
                // Bounds from the target provider are used when both the provider and its result
                // are non-null.
                val virtualLayoutBounds =
                    (target as (() -> Rect?)?)?.invoke()

                // Otherwise a Rect at offset 0L, sized from the coordinator's i, is built only
                // when c1().P holds. When it does not hold, the result is null.
                virtualLayoutBounds ?:
                ((arg as NodeCoordinator).takeIf { it.c1().P }
                    ?.let {
                        RectFactory.fromOffsetAndSize(0L, SizeConversions.toSize(it.i))
                    })
            }

            8 -> {
                // Follows the same rule as id 0, with CollectionViewFragment as the fallback. Ids
                // 10, 13 to 15, 20 to 22 and 25 to 28 differ only in the fragment type.
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as CollectionViewFragment).defaultViewModelProviderFactory)
            }

            10 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as CuratedModulesFragment).defaultViewModelProviderFactory)
            }

            13 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as DeleteAccountFragment).defaultViewModelProviderFactory)
            }

            14 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as DictionaryFragment).defaultViewModelProviderFactory)
            }

            15 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as DocumentFeedbackPromoDrawerFragment).defaultViewModelProviderFactory)
            }

            20 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as LibraryAnnotationsFragment).defaultViewModelProviderFactory)
            }

            21 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as LibraryTabFragment).defaultViewModelProviderFactory)
            }

            22 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as ManageSubscriptionFragment).defaultViewModelProviderFactory)
            }

            23 -> {
                ((target as MixedListAdapter).playerControlView as ItemAction?)?.also { it.invoke(arg as MicroSurveyPointTextAdapterItem) }
                Unit
            }

            25 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as NoteEditorFragment).defaultViewModelProviderFactory)
            }

            26 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as NotesBookmarksFragment).defaultViewModelProviderFactory)
            }

            27 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as ScratchPaperFragment).defaultViewModelProviderFactory)
            }

            28 -> {
                val vmp = (arg as Lazy<*>).value as ViewModelStoreOwner? as? HasDefaultViewModelProviderFactory
            (vmp?.defaultViewModelProviderFactory) ?: ((target as SearchModulesFragmentOld).defaultViewModelProviderFactory)
            }

            else -> {
                ((target as IndexedTask).target as TaskRunner).post(
                    IndexedTask(
                        20,
                        this
                    )
                )
                // Every id without a case, such as 1 or 16, reaches this point after posting a new
                // IndexedTask of kind 20. That task wraps this lambda and goes to the runner found
                // through target's IndexedTask.
                Unit
            }
        }
}
