/*
 * Prepares and shows a save-to-library prompt as a custom bar built from a Snackbar-style layout.
 * prepare() must finish with true before show() runs: it reads the document ID, prompt source and
 * document type from the arguments bundle, turns the type into a localized label, and formats the
 * prompt message. If any piece is missing, prepare() logs the problem and completes false. show()
 * inflates the prompt layout, checks that every required child view exists, wires the save tap and
 * dismiss callbacks, anchors the bar above the reader HUD for the READER source, and makes the
 * card swipe-dismissable. Save taps and swipe or timeout dismissals are handed to coroutines
 * launched in scope.
 */
package com.solvirel.presentationia.messages

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import com.solvirel.app.reader0.R

import component.TextView

import kotlin.math.max
import kotlin.math.min

import unnamed.StopAlternateSampleCase
import unnamed.BarSwipeDismissListener
import unnamed.AppContainer
import unnamed.ClickDispatcher
import unnamed.CoroutineLauncher
import unnamed.Logger
import unnamed.DismissCoroutine
import unnamed.DismissReason
import unnamed.DocumentType
import unnamed.ErrorReporter
import unnamed.MessageContextProvider
import unnamed.MessagePresenter
import unnamed.PresenterCoroutine
import unnamed.PromptBar
import unnamed.PromptBarCallback
import unnamed.PromptContentCallback
import unnamed.SaveDocumentPrompt
import unnamed.SaveDocumentPromptSource
import unnamed.SaveDocumentPromptViewBinding
import unnamed.SwitchingFunction1
import unnamed.CaseToAddDocSavedLibraryImpl
import unnamed.ViewFinder

class SaveDocumentPromptMessagePresenter(
    contextProvider: MessageContextProvider
) : MessagePresenter(contextProvider) {
    private val contextProvider: MessageContextProvider = contextProvider

    /**
     * Stays -1 until prepare() finds an arguments bundle. After that it holds getInt("doc_id"),
     * which is 0 when the key is absent.
     */
    var docId = -1

    private val logger = AppContainer.component.loggerProvider.get() as Logger

    private val saveDocumentPrompt = SaveDocumentPrompt()

    /**
     * Set only on the success path of prepare(), and read by show(). Reading it before a
     * successful prepare() throws UninitializedPropertyAccessException.
     */
    private lateinit var text: String
    /**
     * Assigned in prepare() once a valid source is found. show() reads it to decide whether the
     * bar gets an anchor.
     */
    lateinit var source: SaveDocumentPromptSource

    // CaseToRefuseToSaveDocumentToLibraryImpl, run when the prompt is swiped away or times out.
    val analytics: StopAlternateSampleCase = AppContainer.component.stopAlternateSampleCaseVariant3()
    // CaseToAddDocSavedLibraryImpl, run by the save tap.
    val viewDownloadProgress: CaseToAddDocSavedLibraryImpl = AppContainer.component.documentActionCase()

    override fun provider(): MessageContextProvider = contextProvider

    override fun prepare(): Deferred<Boolean> {
        val provider = contextProvider
        // With no bundle there is nothing to read, so this fails early and docId keeps -1.
        val arguments = provider.arguments as Bundle?
        if (arguments == null) {
            (logger as Logger).log(
                SaveDocumentPromptMessagePresenter::class.java.simpleName,
                "Can't find doc ID for save document prompt",
                null
            )
            return CompletableDeferred(false)
        }
        docId = arguments.getInt("doc_id")

        // Matches on the enum constant's name. The string "READER" resolves to
        // SaveDocumentPromptSource.READER, while a missing key or an unknown name yields null and
        // ends prepare() with false.
        val promptSource = SaveDocumentPromptSource.values().firstOrNull {
            it.name == (provider.arguments as Bundle?)?.getString("save_prompt_source")
        }
        if (promptSource == null) {
            (logger as Logger).log(
                SaveDocumentPromptMessagePresenter::class.java.simpleName,
                "Can't find source for save document prompt",
                null
            )
            return CompletableDeferred(false)
        }
        source = promptSource

        val resources: Resources? = (provider.activity as FragmentActivity).resources
        if (resources != null) {
            // Unlike the source lookup, this matches on each constant's value property, not its
            // name.
            val documentType = DocumentType.values().firstOrNull {
                it.value == (provider.arguments as Bundle?)?.getString("document_type")
            }
            // Several types share one label. BOOK, BOOK_EXCERPT and BOOK_UNAVAILABLE all resolve
            // to the book string, and SONG and SONGBOOK both resolve to the music string.
            val localizedDocumentType = when (documentType) {
                null -> null
                DocumentType.DOCUMENT -> resources.getString(R.string.content_type_document)
                DocumentType.BOOK,
                DocumentType.BOOK_EXCERPT,
                DocumentType.BOOK_UNAVAILABLE -> resources.getString(R.string.content_type_book)
                DocumentType.ARTICLE -> resources.getString(R.string.content_type_article)
                DocumentType.PUBLICATION_ISSUE -> resources.getString(R.string.content_type_magazine_issue)
                DocumentType.AUDIOBOOK -> resources.getString(R.string.content_type_audiobook)
                DocumentType.SONG,
                DocumentType.SONGBOOK -> resources.getString(R.string.content_type_music)
                DocumentType.PODCAST_EPISODE -> resources.getString(R.string.content_type_podcast_episode)
                DocumentType.PODCAST_SERIES,
                DocumentType.PODCAST -> resources.getString(R.string.content_type_podcast)
                // UNKNOWN has no label: it falls through to the final failure.
                DocumentType.UNKNOWN -> null
            }
            // A null label, from a missing or unmatched type or from UNKNOWN, skips this block and
            // reaches the shared failure log below.
            if (localizedDocumentType != null) {
                // The localized type is passed as the format argument of the prompt message
                // string.
                val message: String? = (provider.activity as FragmentActivity)
                    .getString(R.string.feature_intro_save_prompt_message, localizedDocumentType)
                if (message == null) {
                    (logger as Logger).log(
                        SaveDocumentPromptMessagePresenter::class.java.simpleName,
                        "Can't get text for save document prompt",
                        null
                    )
                    return CompletableDeferred(false)
                }
                text = message
                return CompletableDeferred(true)
            }
        }

        (logger as Logger).log(
            SaveDocumentPromptMessagePresenter::class.java.simpleName,
            "Can't get localized document type for save document prompt",
            null
        )
        return CompletableDeferred(false)
    }

    override fun onMessageClick(view: View) {
        CoroutineLauncher.launch(scope, null, null, PresenterCoroutine(this, null, 12), 3)
    }

    override fun onDismissed(event: DismissReason?) {
        // Only these two reasons start DismissCoroutine with the event passed along. Every other
        // reason goes to the base class handler.
        when (event) {
            DismissReason.USER_SWIPE,
            DismissReason.TIMEOUT -> CoroutineLauncher.launch(scope, null, null, DismissCoroutine(this, event, null, 28), 3)
            else -> super.onDismissed(event)
        }
    }

    override fun show(): Boolean {
        // Without a container nothing is inflated and the prompt reports that it was not shown.
        val activityFrame = container() ?: return false
        val prompt = saveDocumentPrompt
        val promptMessage = text
        // Only the READER source gets an anchor ID. Every other source leaves it null, so the bar
        // stays unanchored.
        val anchorId: Int? = when (source) {
            SaveDocumentPromptSource.READER -> R.id.bottomHUDViewAnchor
            else -> null
        }
        val onSaveClick = ClickDispatcher(9, this)
        val onDismissed = SwitchingFunction1(24, this)
        // Wraps the dismiss handler together with the prompt. The bar's dismiss callback
        // registered below invokes it.
        val onPromptDismissed = SwitchingFunction1(25, onDismissed, prompt)

        // Inflated with attachToRoot false because the bar, not the container, becomes the parent
        // of this root.
        val promptView = LayoutInflater.from(activityFrame.context).inflate(R.layout.save_document_prompt_view, activityFrame, false)
        // Tracks the ID being checked so the error below names the first missing view. For
        // example, if promptCardView is found but promptText is not, missingId is R.id.promptText
        // when the error is raised.
        var missingId = R.id.promptCardView
        val promptCardView = ViewFinder.findChildViewById(R.id.promptCardView, promptView) as CardView?
        if (promptCardView != null) {
            missingId = R.id.promptText
            val promptText = ViewFinder.findChildViewById(R.id.promptText, promptView) as TextView?
            if (promptText != null) {
                missingId = R.id.saveButton
                // The save button is only checked for presence. Taps are handled by saveTouchArea,
                // which wraps it.
                if ((ViewFinder.findChildViewById(R.id.saveButton, promptView) as TextView?) != null) {
                    missingId = R.id.saveTouchArea
                    val saveTouchArea = ViewFinder.findChildViewById(R.id.saveTouchArea, promptView) as LinearLayout?
                    if (saveTouchArea != null) {
                        // The root must be a CoordinatorLayout because the card's layout params
                        // are cast to CoordinatorLayout.LayoutParams further down to attach the
                        // swipe behavior.
                        val rootLayout = promptView as CoordinatorLayout
                        val promptViews = SaveDocumentPromptViewBinding(rootLayout, promptCardView, promptText, saveTouchArea)
                        promptText.text = promptMessage
                        saveTouchArea.setOnClickListener(onSaveClick)

                        val contentCallback = PromptContentCallback(promptViews)
                        val bar: PromptBar = PromptBar(activityFrame.context, activityFrame, rootLayout, contentCallback)
                        (bar.view as? Snackbar.SnackbarLayout)?.setBackgroundColor(
                            ContextCompat.getColor(activityFrame.context, android.R.color.transparent)
                        )
                        // The value is in milliseconds, so the bar stays up for ten seconds unless
                        // it is tapped or swiped away first.
                        bar.duration = 10000
                        if (anchorId != null) {
                            // The anchor is looked up in the container. If it is not present, the
                            // bar is shown unanchored rather than failing.
                            val anchor = activityFrame.findViewById<View>(anchorId)
                            if (anchor != null) {
                                bar.setAnchorView(anchor)
                                // Makes the bar follow the anchor when the anchor's layout
                                // changes.
                                bar.isAnchorViewLayoutListenerEnabled = true
                            }
                        }

                        val dismissCallback = PromptBarCallback(onPromptDismissed)
                        // addCallback creates the bar's callback list before the first add.
                        bar.addCallback(dismissCallback)

                        // The behavior goes on the card's params, so only the card responds to
                        // swipes and the transparent root does not.
                        val layoutParams = promptCardView.layoutParams as CoordinatorLayout.LayoutParams
                        val dismissBehavior = SwipeDismissBehavior<View>()
                        // Value 2 is SwipeDismissBehavior.SWIPE_DIRECTION_ANY, so the card can be
                        // swiped away in either direction.
                        dismissBehavior.setSwipeDirection(2)
                        // Alpha swipe distance, clamped to [0, 1]
                        dismissBehavior.setEndAlphaSwipeDistance(min(max(0.0f, 1.0f), 1.0f))
                        // Connects a completed swipe to the bar so that the bar itself is
                        // dismissed along with the card.
                        dismissBehavior.setListener(BarSwipeDismissListener(bar))
                        layoutParams.behavior = dismissBehavior

                        // The bar is stored on the prompt before it is shown.
                        prompt.bar = bar
                        bar.show()
                        return true
                    }
                }
            }
        }
        // Reports the resource name of the first missing view as a null-pointer error, and the
        // prompt reports that it was not shown.
        ErrorReporter.throwNullPointer("Missing required view with ID: " + promptView.resources.getResourceName(missingId))
        return false
    }
}
