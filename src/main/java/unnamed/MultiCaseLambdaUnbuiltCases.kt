/*
 * Implements Function1 over two captured objects plus the call argument, selecting one of many
 * small behaviours by caseIndex. Draw bodies draw the content and then an overlay, and error
 * callbacks log unhandled API failures. Cleanup callbacks release a job, continuation or
 * registration, and builders fill a lazy list. Captured values are cast at call time, so their
 * types are checked only when invoke runs. Every unmatched index, negative ones included, reaches
 * the final branch and is treated as a disk-cache editor failure.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.reader0.R
import com.solvirel.presentation.bookpage.ContributorListFragment
import component.SolvirelImageView
import java.io.IOException
import kotlin.Pair
import kotlin.Unit
import okhttp3.internal.cache.DiskLruCache

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of the
 * merged Function1 MultiCaseLambda (unnamed/MultiCaseLambda.kt) that no file builds, moved here word
 * for word: cases 0, 3, 4, 5, 7 to 21, 26, 27, 28 and the last (else) branch. The files that
 * construct MultiCaseLambda build cases 24 (TypedHolder3) and 25 (ComposeInvokeLambda); the library
 * cases are in MultiCaseLambdaLibraryTwin. A case comes back when the job it holds is worked on and
 * its constructor found.
 */
class MultiCaseLambdaUnbuiltCases(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> run {
            val self = capturedFirst as HandleRegistry
            val observer = capturedSecond as RegisteredHandle
            val e = value as Throwable?
            (self as HandleRegistryImpl).remove(observer)
            Unit
        }
        // Kinds 1, 2, 6, 22 and 23 (Compose/AndroidX internals that no app file builds) are in the
        // library twin MultiCaseLambdaLibraryTwin.kt.
        3 -> run {
            val acc = capturedFirst as ArrayList<Any?>
            val next = capturedSecond as SwitchLambda2
            val update = value as FollowingUpdate
            // Success appends its items to the shared accumulator in place, and Error is passed on
            // to the next handler. Any other subtype is reported and yields null instead of Unit.
            when (update) {
                is FollowingUpdateSuccess -> acc.addAll(update.items as List<Any?>)
                is FollowingUpdateError -> next.invoke(update)
                else -> {
                    ErrorReporter.unexpectedBranch()
                    return@run null
                }
            }
            Unit
        }
        4 -> run {
            val state = capturedFirst as OptionListState
            val emit = capturedSecond as Function1<Any?, Unit>
            val scope = value as LazyContentScope

            scope.item(content = OptionListSingletons.leading)
            val options = state.options
            val optionsSize = options.size
            // Entries come out in a fixed order: the leading entry, one entry per option, then the
            // trailing entry, so three options give five entries.
            scope.items(optionsSize, null, ItemKeyProvider(1, options), composableLambdaInstance(2039820996, true, OptionItemContent(options, state, emit, 0)))
            scope.item(content = OptionListSingletons.trailing)
            Unit
        }
        5 -> run {
            val self = capturedFirst as DisposableOwner
            val job = capturedSecond as CompletionHolder
            val scope = value as ReleaseEvent?

            val observer = self.activeJob
            // Each reference is nulled right after it is disposed or completed, and both are read
            // through null-checked calls, so a second invocation does nothing.
            observer?.dispose()
            self.activeJob = null

            val ref = job.continuation
            ref?.complete(Unit)
            job.continuation = null

            Unit
        }
        7 -> run {
            val current = capturedFirst as PackedSize?
            val collector = capturedSecond as Function1<Any?, Unit>
            val newest = value as PackedSize?

            if (current != newest) {
                collector.invoke(newest)
            }
            Unit
        }
        8 -> run {
            val runner = capturedFirst as CoroutineScope
            val self = capturedSecond as UpdateHandler
            val schema = value as SchemaUpdate?

            CoroutineLauncher.launch(
                runner,
                null,
                null,
                HandleUpdateBlock(schema, self, null, 4),
                3
            )
            Unit
        }
        9 -> run {
            val executor = capturedFirst as SaveButtonHolder
            val self = capturedSecond as CarouselDocument
            val shouldLoad = value as Boolean

            val item = executor.saveButton
            val image = item as SolvirelImageView
            val title = self.title

            val isSaved = shouldLoad
            CarouselBindingUtils.setSaved(image, isSaved)

            // Saved state picks the remove wording and unsaved state the add wording, and the
            // title fills the string's argument. So true with a given title yields the
            // remove-from-saved description naming that title.
            val stringRes = if (isSaved) {
                R.string.remove_from_saved_content_description
            } else {
                R.string.add_to_saved_content_description
            }

            val resources = image.getResources()
            val ordinal = title
            image.setContentDescription(resources.getString(stringRes, ordinal))
            Unit
        }
        10 -> run {
            val path = capturedFirst as Path
            val brush = capturedSecond as Brush
            val scope = value as ContentDrawScope

            // Content is drawn first so the path paints over it; swapping the two calls would put
            // the path under the content.
            scope.drawContent()
            scope.drawPath(path, brush)
            Unit
        }
        11 -> run {
            val painter = capturedFirst as OutlineHolder
            val fill = capturedSecond as Brush
            val scope = value as ContentDrawScope

            scope.drawContent()
            val mask = painter.path
            scope.drawPath(mask, fill)
            Unit
        }
        12 -> run {
            val guard = capturedFirst as RegistrationGuard
            val callback = capturedSecond as RegisteredCallback
            val provider = value as Throwable?

            val target = guard.target as CallbackRegistry
            // Unregistration does not depend on the Throwable argument, which may be null.
            target.unregister(callback)
            Unit
        }
        13 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowSyncJob
            val error = value as ApiException

            val errorStatus = error.error
            // Only a non-null, unhandled status is logged; a null status or an already handled one
            // logs nothing. The message appends the exception's message to the fixed prefix.
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.logTag
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        // Cases 14 to 20 repeat case 13 and differ only in the type of the second capture and the
        // field the log tag comes from.
        14 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowSyncTask
            val error = value as ApiException

            val errorStatus = error.error
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.logTag
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        15 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowedItemsLoader
            val error = value as ApiException

            val errorStatus = error.error
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.tag
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        16 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowedItemsSyncer
            val error = value as ApiException

            val errorStatus = error.error
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.tag
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        17 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowedItemsSyncer
            val error = value as ApiException

            val errorStatus = error.error
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.tag
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        18 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowedItemsUpdater
            val error = value as ApiException

            val errorStatus = error.error
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.caseName
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        19 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowedItemsRefresher
            val error = value as ApiException

            val errorStatus = error.error
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.logTag
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        20 -> run {
            val log = capturedFirst as Logger
            val self = capturedSecond as FollowedItemsLoader
            val error = value as ApiException

            val errorStatus = error.error
            if (errorStatus != null && !errorStatus.isHandled) {
                val tag = self.tag
                val msg = StringBuilderUtils.concat("Failed to sync followed items - ", error.message)
                (log as Logger).reportError(error, tag, msg)
            }
            Unit
        }
        21 -> run {
            val handler = capturedFirst as CopyLoader
            val changed = capturedSecond as FlagHolder
            val setting = value as CopySetting

            val localizedText = try {
                val repository = handler.accountGateway as AccountRepository
                repository.getLocalizedString(setting.copyKey, *emptyArray<Any>())
            } catch (error: ApiException) {
                val errorStatus = error.error
                // This test is the reverse of the sync cases: a null status is logged too, and
                // only a handled status stays silent.
                if (errorStatus == null || !errorStatus.isHandled) {
                    val log = handler.logger as Logger
                    val tag = handler.tag
                    log.reportError(error, tag, "Error getting copy")
                }
                ""
            }

            // A failed lookup yields an empty string, so it and a lookup that returns empty text
            // both set the shared flag, which is never reset here.
            if (localizedText.length == 0) {
                changed.value = true
            }

            // The setting is returned paired with its text, which is empty on failure.
            Pair(setting, localizedText)
        }
        // Case 25 moved here: only ComposeInvokeLambda (left out) builds it, and its
        // PlaceholderItemContent, FetchAction, LazyContentScope and ContentTypes are in no file.
        25 -> run {
            val hostHolder = capturedFirst as CoroutineScope
            val fetch = capturedSecond as FetchAction
            val scope = value as LazyContentScope

            val idBase = composableLambdaInstance(-716963485, true, PlaceholderItemContent(hostHolder, fetch))
            // A fixed count of 100 placeholder entries, all with the same content type, is emitted
            // regardless of any data.
            scope.items(100, null, ContentTypes.placeholder, idBase)
            Unit
        }
        26 -> run {
            val fragment = capturedFirst as ContributorListFragment
            val callback = capturedSecond as RecyclerView
            val payload = value as List<String>
            // Returns whatever onContributorsChanged returns rather than a fixed Unit.
            ContributorListFragment.onContributorsChanged(fragment, callback, payload)
        }
        27 -> run {
            val state = capturedFirst as HighlightState
            val brush = capturedSecond as Brush
            val scope = value as ContentDrawScope

            scope.drawContent()
            // Content is always drawn, and the brush rectangle is added when either visibility
            // state is true. Each getValue result is cast to Boolean, so a null state value
            // throws.
            if ((state.primaryVisible.getValue() as Boolean) || (state.secondaryVisible.getValue() as Boolean)) {
                scope.drawRect(brush)
            }
            Unit
        }
        28 -> run {
            val self = capturedFirst as SubscriptionManager
            val flow = capturedSecond as FlowHandle
            val subscription = value as Subscription

            self.registry.register(subscription, flow)
            Unit
        }
        else -> run {
            val self = capturedFirst as DiskLruCache
            val editor = capturedSecond as DiskLruCache.Editor
            val ex = value as IOException
            // Returns the result of Editor.a for the cache, its editor and the IOException, rather
            // than Unit.
            DiskLruCache.Editor.a(self, editor, ex)
        }
    }
}
