/*
 * Runs one of many unrelated one-argument callbacks, chosen by kind, after casting target and
 * input to the types that kind needs. Several kinds are view-model factories: they only cast their
 * CreationArgs and build the model from the factory's dependencies. Others bind text, models or
 * lists to views, react to an operation's end, fill a draw scope with a colour, or merge keyed
 * screen content. Kinds done for their effect return Unit, and a target or input of the wrong type
 * fails with a ClassCastException.
 */
package unnamed

import kotlinx.coroutines.cancel
import android.view.View
import android.widget.Toast
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.solvirel.api.models.Document
import com.solvirel.app.features.DevFeature
import com.solvirel.app.features.DevFeatureManager
import com.solvirel.presentation.account.DeleteAccountFragment
import com.solvirel.presentation.dictionary.DictionaryFragment
import com.solvirel.presentation.modules.DiscoverFragment
import component.SolvirelImageView
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * unnamed/LambdaDispatcher3.invoke() that no file builds, moved here word for word from
 * unnamed/LambdaDispatcher3.kt: kinds 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 16, 17, 18, 19, 20, 21, 25, 26, 27, 28 (built by no file; the files
 * that construct LambdaDispatcher3 build kinds 0, 14 and 15), and its else branch.
 * A case comes back when the job it holds is worked on and its constructor found.
 */
class LambdaDispatcher3UnbuiltCases(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (kind) {
        // The Long input is only cast and never read, so the same FixedResult is returned for
        // every value.
        1 -> {
            val result = target as FixedResult
            input as Long
            result
        }
        // A non-null error is delivered as a FailureResult. The resource is closed only if its
        // lazy was already initialized, because reading value on an uninitialized Kotlin lazy
        // would create the resource just to close it.
        2 -> {
            val session = target as ResourceSession
            val lazyResource = session.lazyResource
            val error = input as Throwable?
            if (error != null) {
                session.resultSink.deliver(FailureResult(error))
            }
            if (lazyResource.isInitialized()) {
                (lazyResource.value as CloseableResource).close()
            }
            Unit
        }
        // The text is set as given. The button is hidden for null or empty text and shown
        // otherwise.
        3 -> {
            val holder = target as DeckRowViewHolder
            val text = input as String?
            val button = holder.actionButton
            button.setText(text)
            button.setVisibility(if (text == null || text.length == 0) View.GONE else View.VISIBLE)
            Unit
        }
        4 -> {
            val factory = target as FactoryContext
            input as CreationArgs
            CoverGridViewModel(factory.dependencies)
        }
        // Nothing is drawn when the colour equals PackedColor.NONE, so an unset colour leaves the
        // scope untouched.
        5 -> {
            val colorState = target as StateSource
            val scope = input as DrawScope
            val color = (colorState.value as PackedColor).value
            if (!PackedColor.areEqual(color, PackedColor.NONE)) {
                DrawScope.E(scope, color, 0L, 0L, 0.0f, 126)
            }
            Unit
        }
        6 -> DeleteAccountFragment.handleEvent(target as DeleteAccountFragment, input as DeleteAccountEvent)
        7 -> DevFeatureManager.notifyStateListener(
            target as DevFeatureManager,
            input as DevFeature.OnStateListener
        )
        8 -> DictionaryFragment.showDefinition(target as DictionaryFragment, input as DisplayDefinition)
        9 -> DiscoverFragment.onLoadState(target as DiscoverFragment, input as ScreenLoadState)
        // The scope is cancelled whatever the input, whether the Throwable is null or not.
        13 -> {
            val operation = target as PendingOperation
            input as Throwable?
            (operation.scope).cancel(null)
            Unit
        }
        // The list is stored on the view model before the load task is launched, so the view model
        // already holds it when the task starts.
        16 -> {
            val viewModel = target as ItemListViewModel
            val list = input as List<*>
            viewModel.items = list
            CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(viewModel),
                null,
                null,
                ItemListLoadTask(viewModel, null, 1),
                3
            )
            Unit
        }
        // notifyDataSetChanged makes the adapter rebind every row, because it carries no positions
        // of what changed.
        17 -> {
            val adapter = target as ItemAdapter
            val list = input as List<*>
            adapter.items = list
            adapter.notifyDataSetChanged()
            Unit
        }
        18 -> {
            val factory = target as FactoryContext
            input as CreationArgs
            ItemListViewModel(factory.dependencies)
        }
        19 -> {
            val holder = target as ThumbnailRowHolder
            val model = input as ThumbnailModel?
            holder.thumbnailView.setModel(model)
            Unit
        }
        20 -> {
            val factory = target as FactoryContext
            input as CreationArgs
            CardListViewModel(factory.dependencies)
        }
        // Returns the same options object, now marked overridden and carrying the document's
        // restrictions.
        21 -> {
            val document = target as Document
            val options = input as DocumentOptions
            options.carriedValue = options.carriedValue
            options.overridden = true
            options.restrictions = document.restrictions
            options
        }
        25 -> {
            val factory = target as FactoryContext
            input as CreationArgs
            EditorViewModel(factory.dependencies)
        }
        // When the new content and the state's current content are both KeyedContent with equal
        // keys, the new content takes the current payload; otherwise it is used unchanged.
        // Example: new key A over current key A keeps A's current payload, but key B over A does
        // not.
        26 -> {
            var content = target as ScreenContent
            val state = input as ContentState
            if (content is KeyedContent) {
                val current = state.content
                if (current is KeyedContent) {
                    if (content.key == current.key) {
                        content = KeyedContent.withPayload(content, (state.content as KeyedContent).payload)
                    }
                }
            }
            ContentState(content)
        }
        27 -> {
            val factory = target as FactoryContext
            input as CreationArgs
            HistoryViewModel(factory.dependencies)
        }
        28 -> {
            // The toast uses the context of the holder's container view, and a null message is
            // passed on as it is.
            val holder: BoundViewHolder = target as ToastingViewHolder
            val message = input as String?
            Toast.makeText(holder.containerView.context, message, Toast.LENGTH_SHORT).show()
            Unit
        }
        // LambdaDispatcher3's else branch, built by no file (moved here).
        else -> {
            val factory = target as FactoryContext
            input as CreationArgs
            DetailViewModel(factory.dependencies)
        }
    }
}
