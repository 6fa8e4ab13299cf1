package com.solvirel.presentationia.messages

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import com.solvirel.app.reader0.R

import component.TextView

import kotlin.math.max
import kotlin.math.min

import unnamed.Analytics
import unnamed.BarSwipeDismissListener
import unnamed.ColorResources
import unnamed.AppContainer
import unnamed.CoordinatorParams
import unnamed.CoroutineHelpers
import unnamed.Logger
import unnamed.DismissCoroutine
import unnamed.DismissEvent
import unnamed.DocumentType
import unnamed.ErrorReporter
import unnamed.FragmentMessageContextProvider
import unnamed.LayoutInflation
import unnamed.MessageContextProvider
import unnamed.MessagePresenter
import unnamed.PresenterClickListener
import unnamed.PresenterCoroutine
import unnamed.PromptBar
import unnamed.PromptBarCallback
import unnamed.PromptContentCallback
import unnamed.PromptDismissAction
import unnamed.ResultDeferred
import unnamed.SaveDocumentPrompt
import unnamed.SaveDocumentPromptSource
import unnamed.SaveDocumentPromptViewBinding
import unnamed.TransientBar
import unnamed.UseCase
import unnamed.ViewFinder

/**
 * Shows the save-document prompt as a transient bar. prepare() must complete true before show()
 * runs, because show() reads text and source, and only prepare() assigns them.
 */
class SaveDocumentPromptMessagePresenter(
    contextProvider: MessageContextProvider
) : MessagePresenter(contextProvider) {
    private val contextProvider: MessageContextProvider = contextProvider

    /**
     * Stays -1 until prepare() finds an argument Bundle and reads "doc_id" from it.
     */
    private var docId = -1

    private val logger = AppContainer.component.loggerProvider.get() as Logger

    private val saveDocumentPrompt = SaveDocumentPrompt()

    /**
     * lateinit, so reading it before prepare() has assigned it throws.
     */
    private lateinit var text: String
    private lateinit var source: SaveDocumentPromptSource

    private val analytics: Analytics = AppContainer.component.analytics()
    private val viewDownloadProgress: UseCase = AppContainer.component.documentUseCase()

    override fun provider(): MessageContextProvider = contextProvider

    /**
     * Resolves the doc ID, prompt source and localized message from the fragment arguments. Each
     * missing piece is logged and completes false; true comes only after text is set.
     */
    override fun prepare(): ResultDeferred {
        val provider = contextProvider as FragmentMessageContextProvider
        val arguments = provider.arguments as Bundle?
        if (arguments == null) {
            (logger as Logger).log(
                SaveDocumentPromptMessagePresenter::class.java.simpleName,
                "Can't find doc ID for save document prompt",
                null
            )
            return CoroutineHelpers.completed(false)
        }
        // getInt gives 0 when "doc_id" is absent, so only a missing Bundle fails here.
        docId = arguments.getInt("doc_id")

        // Matched by enum name. A missing or unknown "save_prompt_source" gives null and fails
        // prepare.
        val promptSource = SaveDocumentPromptSource.values().firstOrNull {
            it.name == (provider.arguments as Bundle?)?.getString("save_prompt_source")
        }
        if (promptSource == null) {
            (logger as Logger).log(
                SaveDocumentPromptMessagePresenter::class.java.simpleName,
                "Can't find source for save document prompt",
                null
            )
            return CoroutineHelpers.completed(false)
        }
        source = promptSource

        val resources: Resources? = (provider.activity as FragmentActivity).resources
        if (resources != null) {
            // Matched by typeName, not enum name. An unknown "document_type" falls through to the
            // final failure.
            val documentType = DocumentType.values().firstOrNull {
                it.typeName == (provider.arguments as Bundle?)?.getString("document_type")
            }
            // Some types share a label: BOOK, BOOK_UNIT and REMOVED_DOCUMENT all read as book, and
            // SOUND_TRACK and MUSIC as music.
            val localizedDocumentType = when (documentType) {
                null -> null
                DocumentType.DOCUMENT -> resources.getString(R.string.content_type_document)
                DocumentType.BOOK,
                DocumentType.BOOK_UNIT,
                DocumentType.REMOVED_DOCUMENT -> resources.getString(R.string.content_type_book)
                DocumentType.ARTICLE -> resources.getString(R.string.content_type_article)
                DocumentType.MAGAZINE_ISSUE -> resources.getString(R.string.content_type_magazine_issue)
                DocumentType.AUDIO_BOOK -> resources.getString(R.string.content_type_audiobook)
                DocumentType.SOUND_TRACK,
                DocumentType.MUSIC -> resources.getString(R.string.content_type_music)
                DocumentType.PODCAST_EPISODE -> resources.getString(R.string.content_type_podcast_episode)
                DocumentType.PODCAST -> resources.getString(R.string.content_type_podcast)
            }
            if (localizedDocumentType != null) {
                // The localized type fills the placeholder in the message format string.
                val message: String? = (provider.activity as FragmentActivity)
                    .getString(R.string.feature_intro_save_prompt_message, localizedDocumentType)
                if (message == null) {
                    (logger as Logger).log(
                        SaveDocumentPromptMessagePresenter::class.java.simpleName,
                        "Can't get text for save document prompt",
                        null
                    )
                    return CoroutineHelpers.completed(false)
                }
                text = message
                return CoroutineHelpers.completed(true)
            }
        }

        (logger as Logger).log(
            SaveDocumentPromptMessagePresenter::class.java.simpleName,
            "Can't get localized document type for save document prompt",
            null
        )
        // Reached when resources are null or no DocumentType matched.
        return CoroutineHelpers.completed(false)
    }

    override fun onMessageClick(view: View) {
        CoroutineHelpers.launch(scope, null, null, PresenterCoroutine(this, null, 12), 3)
    }

    override fun onDismissed(event: DismissEvent?) {
        when (event) {
            // Swipe and timeout dismissals launch a coroutine. Every other event, null included,
            // goes to the base handling.
            DismissEvent.SWIPE,
            DismissEvent.TIMEOUT -> CoroutineHelpers.launch(scope, null, null, DismissCoroutine(this, event, null, 28), 3)
            else -> super.onDismissed(event)
        }
    }

    override fun show(): Boolean {
        // Without a container nothing is shown and false is returned.
        val activityFrame = container() ?: return false
        val prompt = saveDocumentPrompt
        val promptMessage = text
        // Only the reader source anchors the bar to the bottom HUD anchor. Other sources keep the
        // default placement.
        val anchorId: Int? = when (source) {
            SaveDocumentPromptSource.READER -> R.id.bottomHUDViewAnchor
            else -> null
        }
        val onSaveClick = PresenterClickListener(9, this)
        val onDismissed = PromptDismissAction(24, this)
        val onPromptDismissed = PromptDismissAction(25, onDismissed, prompt)

        val promptView = LayoutInflation.inflate(activityFrame, R.layout.save_document_prompt_view, activityFrame, false)
        // missingId always holds the ID of the view being looked up, so the failure message names
        // the first one that was absent.
        var missingId = R.id.promptCardView
        val promptCardView = ViewFinder.findChildViewById(R.id.promptCardView, promptView) as CardView?
        if (promptCardView != null) {
            missingId = R.id.promptText
            val promptText = ViewFinder.findChildViewById(R.id.promptText, promptView) as TextView?
            if (promptText != null) {
                missingId = R.id.saveButton
                // The save button is only checked for presence. Taps are handled by saveTouchArea.
                if ((ViewFinder.findChildViewById(R.id.saveButton, promptView) as TextView?) != null) {
                    missingId = R.id.saveTouchArea
                    val saveTouchArea = ViewFinder.findChildViewById(R.id.saveTouchArea, promptView) as LinearLayout?
                    if (saveTouchArea != null) {
                        val rootLayout = promptView as CoordinatorLayout
                        val promptViews = SaveDocumentPromptViewBinding(rootLayout, promptCardView, promptText, saveTouchArea)
                        promptText.text = promptMessage
                        saveTouchArea.setOnClickListener(onSaveClick)

                        val contentCallback = PromptContentCallback(promptViews)
                        val bar: TransientBar = PromptBar(activityFrame.context, activityFrame, rootLayout, contentCallback)
                        (bar.view as? Snackbar.SnackbarLayout)?.setBackgroundColor(
                            ColorResources.getColor(activityFrame.context, android.R.color.transparent)
                        )
                        // 10000 ms, so a timeout dismissal follows after 10 seconds.
                        bar.duration = 10000
                        if (anchorId != null) {
                            val anchor = activityFrame.findViewById<View>(anchorId)
                            // If the anchor view isn't in this frame, the bar shows unanchored.
                            if (anchor != null) {
                                bar.setAnchor(anchor)
                                bar.anchorLayoutListenerEnabled = true
                            }
                        }

                        val dismissCallback = PromptBarCallback(0, onPromptDismissed)
                        // The callback list may start out null, so it is created before the first
                        // add.
                        if (bar.callbacks == null) {
                            bar.callbacks = ArrayList()
                        }
                        bar.callbacks.add(dismissCallback)

                        val layoutParams = promptCardView.layoutParams as CoordinatorParams
                        val dismissBehavior = SwipeDismissBehavior<View>()
                        // 2 is SwipeDismissBehavior.SWIPE_DIRECTION_ANY, so the card can be swiped
                        // away in either direction.
                        dismissBehavior.setSwipeDirection(2)
                        // Alpha swipe distance, clamped to [0, 1]
                        dismissBehavior.A = min(max(0.0f, 1.0f), 1.0f)
                        // A swipe on the card dismisses the whole bar through this listener.
                        dismissBehavior.setListener(BarSwipeDismissListener(bar))
                        layoutParams.setBehavior(dismissBehavior)

                        // The bar is stored on the prompt, which the dismissal action built above
                        // also holds.
                        prompt.bar = bar
                        bar.show()
                        return true
                    }
                }
            }
        }
        // Reached only when a required child view is missing. The message names its resource.
        ErrorReporter.throwNullPointer("Missing required view with ID: " + promptView.resources.getResourceName(missingId))
        return false
    }
}
