/*
 * Shows an overflow-menu row that adds the current document to the library or removes it, with an
 * outline or filled save icon and matching text. Construction inflates a light or dark layout,
 * binds the text and image views and loads both icons. setDocument then stores the document,
 * starts an asynchronous library-state lookup and installs the click handler. Lookup results and
 * matching ScreenVisibilityEvent posts both reach setDocIsInLibrary, and updateLibraryIcon turns
 * the stored flag into icon, label and content description.
 */
package com.solvirel.app.ui

import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import org.greenrobot.eventbus.ThreadMode
import unnamed.DocumentsDbAdapter
import unnamed.LibraryDocumentManager
import unnamed.FeedModuleType
import unnamed.Document3
import unnamed.ReaderStyle
import unnamed.ResourceUtils
import unnamed.DispatchRunnable8
import unnamed.DispatchingCallback
import unnamed.DocumentUtils
import unnamed.ClickDispatcher
import unnamed.tintDrawable
import unnamed.ScreenVisibilityEvent
import unnamed.StaticToaster
import unnamed.ViewThemeHelper
import unnamed.Logger
import unnamed.ThemeAttrIds
import androidx.compose.ui.graphics.toArgb
import unnamed.ReaderTheme
import org.greenrobot.eventbus.Subscribe

class SaveForLaterOverFlowMenuItem : FrameLayout {

    /**
     * inflateAndBindViews reads this to choose the layout: 1 is light and 2 is dark. The
     * initializer runs before each constructor body, so the constructor without attributes always
     * inflates the light layout.
     */
    @JvmField var visualStyle = 1

    constructor(context: Context) : super(context) {
        inflateAndBindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readStyleAttributes(attrs, 0)
        inflateAndBindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readStyleAttributes(attrs, defStyleAttr)
        inflateAndBindViews()
    }

    private lateinit var itemText: TextView
    private lateinit var itemImage: SolvirelImageView

    /**
     * Only setDocument sets this, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var document: Document

    /**
     * Used only for the library-state lookup; the save and remove calls go through
     * libraryDocumentManager.
     */
    private lateinit var libraryServices: LibraryDocumentManager

    /** Saves the document to the library and removes it (the tree's library saver over the same store). */
    private lateinit var libraryDocumentManager: LibraryDocumentManager

    private lateinit var saveIconOutline: Drawable
    private lateinit var saveIconFill: Drawable

    /**
     * Reading this property starts the lookup and yields Unit. The callback passes the loaded
     * Document to updateIfSameDocument, which drops results whose serverId no longer matches the
     * item's document.
     */
    private val startLibraryStatusCheck: Unit
        get() = libraryServices.loadDocumentState(document) { updateIfSameDocument(this, it) }

    /**
     * The flag is written at once, but the follow-up work is posted to the view's queue, so it
     * runs later on the main thread.
     */
    private fun setDocIsInLibrary(docIsInLibrary: Boolean) {
        document.isInLibrary = docIsInLibrary
        post(DispatchRunnable8(14, this))
    }

    /**
     * For example, visualStyle 2 picks the dark layout, 1 picks the light one, and any other value
     * such as 0 logs a fatal-tagged message and still inflates the light layout. Both icon
     * drawables are loaded here, so setTheme and updateLibraryIcon can use them from construction
     * on.
     */
    private fun inflateAndBindViews() {
        val res = if (visualStyle == VISUAL_STYLE_DARK) {
            R.layout.save_for_later_overflow_item_dark
        } else if (visualStyle == VISUAL_STYLE_LIGHT) {
            R.layout.save_for_later_overflow_item_light
        } else {
            Logger.logFatalTagged(TAG, "Invalid visual style: $visualStyle. Falling back to LIGHT")
            R.layout.save_for_later_overflow_item_light
        }
        LayoutInflater.from(context).inflate(res, this, true)
        itemText = findViewById<View>(R.id.overflowMenuItemSaveForLaterText) as TextView
        itemImage = findViewById<View>(R.id.overflowMenuItemSaveForLaterImage) as SolvirelImageView

        libraryServices = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())
        libraryDocumentManager = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())

        saveIconOutline = ResourceUtils.getResourceDrawable(context, R.drawable.save_off_24)

        saveIconFill = ResourceUtils.getResourceDrawable(context, R.drawable.save_on_24)

    }

    /**
     * Index 0 is the first attribute of the SaveForLaterOverFlowMenuItem styleable, and the
     * current visualStyle stays when it is absent. This must run before inflateAndBindViews, and
     * the typed array is recycled even if reading fails.
     */
    private fun readStyleAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SaveForLaterOverFlowMenuItem, defStyleAttr, 0)
        try {
            val styleIndex = 0
            visualStyle = typedArray.getInt(styleIndex, visualStyle)
        } finally {
            typedArray.recycle()
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is paired with the unregister in onDetachedFromWindow, so events are delivered only
        // while the view is attached.
        EventBus.getDefault().register(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The document is assigned before the status check because the check reads it. When conversion
     * yields null, the row is hidden and no click listener is set.
     */
    fun setDocument(solvirelDocument: Document3?) {
        val document = DocumentUtils.toDocument(solvirelDocument)
        if (document == null) {
            Logger.logFatalTagged(TAG, "document is null")
            visibility = View.GONE
            return
        }
        this.document = document
        startLibraryStatusCheck
        setOnClickListener(ClickDispatcher(10, this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreenVisibilityEvent) {
        // Events can arrive between attach and setDocument; the isInitialized check skips them
        // instead of throwing. Events for other serverIds are ignored.
        if (::document.isInitialized && event.documentId == document.serverId) {
            setDocIsInLibrary(event.inLibrary)
        }
    }

    /**
     * Both icons get the same tint, so whichever one updateLibraryIcon shows matches the theme,
     * and the label takes that colour too.
     */
    fun setTheme(theme: ReaderStyle) {
        // Throws ClassCastException for any ReaderStyle that is not a ReaderTheme.
        val theme = theme as ReaderTheme

        val iconColor = theme.iconColor.toArgb()
        tintDrawable(saveIconOutline, iconColor)
        tintDrawable(saveIconFill, iconColor)

        ViewThemeHelper.applyBackgroundTheme(this, theme.backgroundColor)

        itemText.setTextColor(iconColor)
    }

    companion object {
        private const val TAG = "SaveForLaterOverFlowMenuItem"

        private const val VISUAL_STYLE_LIGHT = 1
        private const val VISUAL_STYLE_DARK = 2

        /**
         * These are resolved once, when the companion is first used, so SolvirelApp.instance must
         * already exist by then.
         */
        private val unselectedDescription = SolvirelApp.instance.getString(R.string.item_not_selected)
        private val selectedDescription = SolvirelApp.instance.getString(R.string.item_selected)

        private val readerAction = FeedModuleType.reader_action

        /**
         * For example, isInLibrary true gives the filled icon, remove_from_library and the
         * selected description; false gives the outline icon, add_to_library and the unselected
         * description.
         */
        fun updateLibraryIcon(item: SaveForLaterOverFlowMenuItem) {
            val document = item.document
            val isInLibrary = document.isInLibrary

            val txtToShow: String
            val contentDescription: String
            val wantedIcon: Drawable

            when (isInLibrary) {
                true -> {
                    wantedIcon = item.saveIconFill
                    txtToShow = SolvirelApp.instance.getString(R.string.remove_from_library)
                    contentDescription = selectedDescription
                }
                false -> {
                    wantedIcon = item.saveIconOutline
                    txtToShow = SolvirelApp.instance.getString(R.string.add_to_library)
                    contentDescription = unselectedDescription
                }
            }

            item.itemText.text = txtToShow
            item.itemImage.contentDescription = contentDescription
            item.itemImage.setImageDrawable(wantedIcon)
        }

        private fun updateIfSameDocument(item: SaveForLaterOverFlowMenuItem, document: Document) {
            if (document.serverId == item.document.serverId) {
                item.setDocIsInLibrary(document.isInLibrary)
            }
        }

        /**
         * Shows the toast for resId, then records isInLibrary through setDocIsInLibrary.
         */
        fun showToastAndSetInLibrary(resId: Int, item: SaveForLaterOverFlowMenuItem, isInLibrary: Boolean) {
            StaticToaster.showToastFromResource(resId, 0)
            item.setDocIsInLibrary(isInLibrary)
        }

        @JvmStatic
        fun runRemoveFromLibrary(item: SaveForLaterOverFlowMenuItem) {
            item.libraryDocumentManager.saveDocument(readerAction, item.document, null)
        }

        @JvmStatic
        fun runSaveForLater(item: SaveForLaterOverFlowMenuItem) {
            item.libraryDocumentManager.removeDocument(item.document, null, readerAction, true)
        }
    }
}
