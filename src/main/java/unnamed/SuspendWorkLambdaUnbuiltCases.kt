/*
 * Runs one small view-model or UI action chosen by kind, reading the target together with the
 * label and completion values fixed by a constructor. Of the two constructors here, one sets kind
 * 5 with a CaseBase host and the other sets kind 0 with a DocumentReaderViewModel. Kind 0 is the
 * only branch that uses the argument passed to invoke. Every branch returns Unit except kind 5
 * when no web view is present, which returns null.
 */
package unnamed

import android.os.Parcelable
import androidx.compose.ui.text.AnnotatedString
import com.fullstory.FS
import com.solvirel.app.reader0.R
import kotlinx.coroutines.flow.firstOrNull

/**
 * Twin kept out of the build: the kinds of SuspendWorkLambda that no file builds
 * (0, 1, 2, 4, 5, 6, 7; only HomeFragmentDisplayTask builds kind 3, which stays), moved here word for
 * word from unnamed/SuspendWorkLambda.kt with the constructors of kinds 0, 2 and 5. Kind 2 and its
 * constructor moved on to BookmarkToggleTask (EpubReaderFragment builds it). The fields are
 * SuspendWorkLambda's, which the bodies read.
 */
class SuspendWorkLambdaUnbuiltCases : suspend (Any?) -> Any? {
    val kind: Int
    val target: Any
    /**
     * Kind 0 pairs this value with the incoming flag, and kind 5 writes it into the JavaScript
     * call.
     */
    var label: Int = 0
    /**
     * A plain boolean option rather than a continuation. Kinds 1, 4, 5, 6 and 7 read it; the kind
     * 0 constructor leaves it false.
     */
    var completion: Boolean = false

    /**
     * Builds kind 5, the web view bookmark call, with both values taken as given.
     */
    constructor(host: CaseBase, label: Int, completion: Boolean) {
        kind = 5
        target = host
        this.label = label
        this.completion = completion
    }

    /**
     * Builds kind 0. Its flag comes later as the invoke argument, so completion stays at false.
     */
    constructor(label: Int, viewModel: DocumentReaderViewModel) {
        kind = 0
        target = viewModel
        this.label = label
    }

    override suspend fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                // The flag arrives as the argument here.
                val flag = argument as Boolean
                val viewModel = target as DocumentReaderViewModel
                // Publishes the pair (label, flag) to the bookmark tap state; a non-Boolean
                // argument fails the cast above.
                viewModel.bookmarkTapState.value = Pair(label, flag)
                return Unit
            }
            // Forwards completion to the navigator's audio controller as its continuous setting.
            1 -> {
                val context = target as DeeplinkNavigationCoroutine
                val controller = context.navigator as AudioPlayerController
                controller.setContinuous(completion)
                return Unit
            }
            // Kind 2 (the EPUB reader's bookmark toggle) is BookmarkToggleTask, which EpubReaderFragment builds.
            4 -> {
                // A completion of false means follow and true means unfollow. Each outcome passes
                // a formatted message to titleState only for publication items; a crosslink
                // failure passes one whatever the item is, and other results pass nothing.
                val viewModel = target as QuickViewViewModel
                val quickViewIdentifier = viewModel.docId
                val resources = viewModel.resources
                val titleState = viewModel.titleState
                viewModel.trackEvent("CONTENT_QUICK_VIEW_FOLLOW_TAPPED")
                if (!completion) {
                    val followResult = UseCaseRunner.execute(
                        viewModel.followCase,
                        FollowRequest(quickViewIdentifier, FollowSource.QUICK_VIEW)
                    )
                    if (followResult is FollowSucceeded) {
                        val item = followResult.item
                        if (item is PublicationItem) {
                            titleState.k(resources.getString(R.string.follow_publication_toast, item.title))
                        }
                    } else if (followResult is FollowFailed) {
                        val item = followResult.item
                        if (item is PublicationItem) {
                            titleState.k(resources.getString(R.string.follow_magazine_error_toast, item.title))
                        }
                    } else if (followResult is FollowCrosslinkFailed) {
                        titleState.k(resources.getString(R.string.follow_item_crosslink_error))
                    }
                    return Unit
                }
                val unfollowResult = UseCaseRunner.execute(
                    viewModel.unfollowCase,
                    UnfollowRequest(quickViewIdentifier, FollowSource.QUICK_VIEW, true)
                )
                return when (unfollowResult) {
                    is UnfollowSucceeded -> {
                        val item = unfollowResult.item
                        if (item is PublicationItem) {
                            titleState.k(resources.getString(R.string.unfollow_publication_toast, item.title))
                        }
                        Unit
                    }
                    is UnfollowFailed -> {
                        val item = unfollowResult.item
                        if (item is PublicationItem) {
                            titleState.k(resources.getString(R.string.unfollow_item_error_toast, item.title))
                        }
                        Unit
                    }
                    is UnfollowDeferred -> {
                        // A deferred unfollow waits for the first value of the task's flow; if the
                        // flow ends empty, no message is passed.
                        val outcome = TaskFlow(unfollowResult.task, 2).firstOrNull()
                        if (outcome != null) {
                            val item = outcome.item
                            if (item is PublicationItem) {
                                titleState.k(resources.getString(R.string.unfollow_publication_toast, item.title))
                            }
                        }
                        Unit
                    }
                }
            }
            5 -> {
                // For example, label 3 with completion false loads
                // javascript:nativeOnBookmarkTapped(3, true), because the page receives the
                // inverse of completion.
                val webView = (target as CaseBase).webView ?: return null
                webView.apply {
                    val url = "javascript:" + "nativeOnBookmarkTapped($label, ${!completion})"
                    FS.trackWebView(this)
                    loadUrl(url)
                }
                return Unit
            }
            6 -> {
                val viewModel = target as SettingsTopLevelViewModel
                val hasAcceptedTerms = viewModel._hasAcceptedTerms
                val isMigratingLiveData = viewModel._isMigratingLiveData
                // isMigratingLiveData acts as a busy guard, so a call made while an update is
                // running changes nothing.
                if (isMigratingLiveData.value) {
                    return Unit
                }
                // The accepted flag is set before the update runs. UpdateFailed resets it to null
                // and shows a try-again message, and the finally clears the busy flag even if
                // execute throws.
                hasAcceptedTerms.value = completion
                isMigratingLiveData.value = true
                try {
                    val response = UseCaseRunner.execute(viewModel.updateCase, DispatchFunction0(completion))
                    if (response is UpdateFailed) {
                        hasAcceptedTerms.value = null
                        showToast(viewModel.messages, R.string.try_again_unknown_cause)
                    }
                } finally {
                    isMigratingLiveData.value = false
                }
                return Unit
            }
            7 -> {
                val startupLifecycle = target as NavigationGraphProvider
                val case = startupLifecycle.caseToRecordFirstEverAppSession
                // Runs the first-ever-session case with completion as its input.
                runCaseOn(case, completion, ara.a.w)
                return Unit
            }
            else -> return Unit
        }
    }
}
