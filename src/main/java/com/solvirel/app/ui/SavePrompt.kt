/*
 * Shows a swipe-dismissible card inviting the user to save a document, and hides it once the
 * document is in the library. setDocument converts the document, fills the prompt text, installs
 * the click handler and starts an asynchronous library lookup. That lookup's result and a matching
 * ScreenVisibilityEvent both reach setDocIsInLibrary. A document outside the library makes the
 * card visible and schedules a hide after 10000 ms. The timer, a swipe and onSaved each log the
 * analytics event when a document is set and leave the card gone.
 */
package com.solvirel.app.ui

import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.features.DevSettings
import com.solvirel.app.reader0.R
import component.Button
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsEventHub
import unnamed.AppHelpers3
import unnamed.Analytics
import unnamed.DispatchingCallback
import unnamed.DocumentUtils
import unnamed.Experimental
import unnamed.Document3
import unnamed.DocumentsDbAdapter
import unnamed.ClickDispatcher
import unnamed.LibraryDocumentManager
import unnamed.Logger
import unnamed.ScreenVisibilityEvent
import unnamed.StaticToaster
import unnamed.ThemeAttrIds
import unnamed.MainThread
import org.greenrobot.eventbus.Subscribe

@Experimental
class SavePrompt : CoordinatorLayout {

    private val libraryServices: LibraryDocumentManager

    lateinit var saveButton: Button
    lateinit var promptText: TextView
    lateinit var cardView: CardView
    lateinit var saveTouchArea: View

    /**
     * Holds the latest pending hide so that swipe dismissal and detach can cancel it.
     */
    private var hideTimer: Runnable? = null

    var document: Document? = null

    /**
     * Sets the card gravity from the styled attribute: 1 places the card on the right, and any
     * other value centres it.
     */
    private var position = 0

    private val startLibraryStatusCheck: Unit
        get() {
            // Without a document there is nothing to look up, so no lookup starts.
            val document = document ?: return
            val stateCallback = DispatchingCallback(23, document, this)
            libraryServices.loadDocumentState(document, stateCallback)
        }

    /**
     * For example, false makes the card visible and queues scheduleHide on the main thread for
     * 10000 ms later, while true simply hides it. Nothing happens while no document is set.
     */
    private fun setDocIsInLibrary(docIsInLibrary: Boolean) {
        val document = document ?: return
        document.isInLibrary = docIsInLibrary
        visibility = when (document.isInLibrary) {
            true -> View.GONE
            false -> {
                hideTimer = Runnable { scheduleHide(this) }
                MainThread.postDelayed(hideTimer!!, 10000L)
                View.VISIBLE
            }
        }
    }

    constructor(context: Context) : super(context) {
        libraryServices = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())
        initViews(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        libraryServices = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())
        initViews(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        libraryServices = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())
        initViews(attrs, defStyle)
    }

    @JvmOverloads
    fun setDocument(solvirelDocument: Document3) {
        document = DocumentUtils.toDocument(solvirelDocument)

        if (document == null) {
            Logger.logFatalTagged(TAG, "document is null")
            visibility = View.GONE
            return
        }

        startLibraryStatusCheck

        // The property is a mutable var and cannot be smart-cast, so it is read with !! after the
        // null check above.
        val contentType = DocumentUtils.getContentTypeText(document!!)

        // The content-type text fills the placeholder in the prompt message.
        val displayStr = SolvirelApp.instance.getString(R.string.feature_intro_save_prompt_message, contentType)
        promptText.text = displayStr


        // Clicks go to the touch area rather than the button, which initViews makes unclickable.
        saveTouchArea.setOnClickListener(ClickDispatcher(13, this))
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread. Only additions are acted on, so
     * an event saying the document left the library does not show the card again.
     */
    @Subscribe
    fun onEventMainThread(event: ScreenVisibilityEvent) {
        if (document != null && event.documentId == document!!.serverId && event.inLibrary) {
            setDocIsInLibrary(true)
        }
    }

    private fun initViews(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SavePrompt, defStyleAttr, 0)
        try {
            val styleIndex = 0
            position = typedArray.getInt(styleIndex, position)
        } finally {
            typedArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.save_prompt_old, this, true)
        saveButton = findViewById<View>(R.id.saveButton) as Button
        promptText = findViewById<View>(R.id.promptText) as TextView
        cardView = findViewById<View>(R.id.promptCardView) as CardView

        saveTouchArea = findViewById<View>(R.id.saveTouchArea)

        val params = cardView.layoutParams as CoordinatorLayout.LayoutParams
        if (position == POSITION_RIGHT) {
            params.gravity = Gravity.RIGHT
        } else {
            params.gravity = Gravity.CENTER
        }
        cardView.layoutParams = params

        val swipeDismissBehavior = SwipeDismissBehavior<View>()
        swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)

        // The expression evaluates to 1f, so the card fades out over a swipe as wide as itself.
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0f, 1f), 1f))
        swipeDismissBehavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
            // A swiped-away prompt is hidden as when its timer runs out, and that timer is dropped.
            override fun onDismiss(view: View) {
                MainThread.cancel(hideTimer)
                scheduleHide(this@SavePrompt)
            }

            override fun onDragStateChanged(state: Int) {
            }
        })

        val cardCoordLayoutParams = cardView.layoutParams as CoordinatorLayout.LayoutParams
        cardCoordLayoutParams.behavior = swipeDismissBehavior

        // A clickable card keeps taps on it from passing through to views behind.
        cardView.isClickable = true

        saveButton.setOnClickListener(null)
        saveButton.isClickable = false
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here keeps the 10000 ms timer from firing on a detached view.
        MainThread.cancel(hideTimer)
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val TAG = "SavePrompt"

        private const val POSITION_RIGHT = 1

        init {
            // Reads the feature flag once when the class is loaded
            DevSettings.Features.reducePromptDisplayTime.isOn
        }

        /**
         * doc_id, reading_progress and saved come from the document, and reader_version is fixed
         * at "1.0". Both onSaved and scheduleHide call this.
         */
        private fun trackPromptShown(document: Document) {
            val params = AppHelpers3.createParamsMap(
                    "doc_id", document.serverId,
                    "reading_progress", document.readingProgressInPercent,
                    "saved", java.lang.Boolean.valueOf(document.isInLibrary),
                    "reader_version", "1.0"
            )

            AnalyticsEventHub.logEventWithParams(AnalyticsEvent2.READER_SAVE_PROMPT_SHOWN.name, params)
        }

        /**
         * Acts only when both documents share a serverId, so a result meant for another document
         * leaves the prompt as it is.
         */
        fun updateIfSameDocument(document: Document, savePrompt: SavePrompt, eventDocument: Document) {
            if (eventDocument.serverId == document.serverId) {
                savePrompt.setDocIsInLibrary(document.isInLibrary)
            }
        }

        /**
         * Marking the document as in the library hides the card before the event is logged.
         */
        fun onSaved(savePrompt: SavePrompt) {
            StaticToaster.showToastFromResource(R.string.mylibrary_saved, 0)
            savePrompt.setDocIsInLibrary(true)
            if (savePrompt.document != null) {
                SavePrompt.trackPromptShown(savePrompt.document!!)
            }
        }

        /**
         * Shared by the timer and swipe dismissal. It logs the event when a document is set, then
         * hides the card.
         */
        private fun scheduleHide(savePrompt: SavePrompt) {
            if (savePrompt.document != null) {
                SavePrompt.trackPromptShown(savePrompt.document!!)
            }
            savePrompt.visibility = View.GONE
        }
    }
}
