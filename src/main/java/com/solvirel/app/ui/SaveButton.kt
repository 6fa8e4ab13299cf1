/*
 * A button that shows whether a document is saved to the library, with icon size and colours taken
 * from view attributes, and that hands the document to a DocumentDownloader presenter. setDocument
 * builds the presenter, registers it on the default EventBus while the view is attached, and loads
 * the document's state, or hides the button when the document is not available. Attach and detach
 * register and unregister the current presenter, and the presenter's isCancelled flag records
 * whether it is registered.
 */
package com.solvirel.app.ui

import org.greenrobot.eventbus.EventBus

import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import androidx.annotation.ColorRes

import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R

import component.Button

import java.util.Objects

import unnamed.FeedModuleType
import unnamed.ClickDispatcher
import unnamed.DocumentDownloader
import unnamed.MultiCallback
import unnamed.SaveStateView
import unnamed.UserManager2
import unnamed.StaticToaster
import unnamed.tintedDrawable

/**
 * Save-to-library button that is updated through the SaveStateView methods setSaved and
 * setSaveIconState.
 */
class SaveButton : Button, SaveStateView {

    /**
     * Read from attribute 0 and passed to each new DocumentDownloader; setSaved always sets the
     * text regardless of it.
     */
    private var showText: Boolean = false

    /**
     * Replaced by setDocument; attach and detach act only on the current presenter.
     */
    var presenter: DocumentDownloader? = null

    /**
     * Use to define the size of the savebutton icon
     */
    var iconSize = DEFAULT_ICON_SIZE

    @field:ColorRes
    var activeColorRes = R.color.spl_color_mobile_icon_active

    @field:ColorRes
    var defaultColorRes = R.color.spl_color_mobile_icon_default

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs, defStyleAttr)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SaveButton, defStyleAttr, 0)
        try {
            // A missing attribute keeps the default size; the same value sets both the width and
            // the height of the tinted icon.
            iconSize = ta.getDimensionPixelSize(1, DEFAULT_ICON_SIZE)
            activeColorRes = ta.getResourceId(2, R.color.spl_color_mobile_icon_active)
            defaultColorRes = ta.getResourceId(3, R.color.spl_color_mobile_icon_default)
            showText = ta.getBoolean(0, showText)
        } finally {
            ta.recycle()
        }
        // Draws the unsaved state right away, so the button is visible with the default icon and
        // text before any document is set.
        setSaved(/* saved = */ false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.let { subscribe(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.let { unsubscribe(it) }
    }

    // isCancelled is true from the EventBus register call until the matching unregister. This
    // keeps repeated attaches or detaches from repeating either call.
    private fun subscribe(presenter: DocumentDownloader) {
        if (!presenter.isCancelled) {
            EventBus.getDefault().register(presenter)
            presenter.isCancelled = true
        }
    }

    private fun unsubscribe(presenter: DocumentDownloader) {
        if (presenter.isCancelled) {
            EventBus.getDefault().unregister(presenter)
            presenter.isCancelled = false
        }
    }

    /**
     * The icon tint and the text colour come from the same resource, active when saved and default
     * otherwise, and the button is made visible even if setDocument hid it.
     */
    override fun setSaved(saved: Boolean) {
        val text: String = if (saved) {
            resources.getString(R.string.added_to_library)
        } else {
            resources.getString(R.string.Save)
        }
        val drawable = if (saved) {
            tintedDrawable(context, R.drawable.save_on_24, activeColorRes, iconSize, iconSize)
        } else {
            tintedDrawable(context, R.drawable.save_off_24, defaultColorRes, iconSize, iconSize)
        }

        setDrawableLeftAndText(drawable, text)

        val color: Int = if (saved) {
            ContextCompat.getColor(context, activeColorRes)
        } else {
            ContextCompat.getColor(context, defaultColorRes)
        }
        setTextColor(color)
        visibility = View.VISIBLE
    }

    fun setOnClickListener() {
        // Clicks go through ClickDispatcher, given 8 and this view, rather than through a listener
        // defined here.
        setOnClickListener(ClickDispatcher(8, this))
    }

    /**
     * Leaves the icon unchanged and only shows a short toast with the saved or removed message.
     */
    override fun setSaveIconState(saved: Boolean) {
        StaticToaster.showToastFromResource(
            if (saved) R.string.mylibrary_saved else R.string.removed_from_library,
            Toast.LENGTH_SHORT
        )
    }

    fun setDocument(
        document: Document,
        source: FeedModuleType
    ) {
        // Every call makes a new presenter that is given this view.
        val setButton = DocumentDownloader(
            document,
            source,
            Objects.requireNonNull(context),
            showText,
            this
        )
        // The old presenter is unregistered before it is replaced; the new one registers now only
        // if attached, and otherwise onAttachedToWindow registers it.
        presenter?.let { unsubscribe(it) }
        presenter = setButton
        if (isAttachedToWindow) {
            subscribe(setButton)
        }
        // Whether the document is available depends on the current user's isPmp result; when it is
        // not, the button is hidden and neither the state load nor the click listener is set.
        if (setButton.document.isAvailable(UserManager2.instance.isPmp())) {
            val document = setButton.document
            val multi = MultiCallback(4, setButton)
            setButton.downloadManagerHelper.loadDocumentState(document, multi)
            setOnClickListener()
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        /**
         * Read once, when the companion is first initialised, so SolvirelApp.instance must already
         * exist when this class is first used.
         */
        @JvmField
        val DEFAULT_ICON_SIZE = SolvirelApp.instance.resources.getDimensionPixelSize(R.dimen.default_icon_size)

        /** Read by MultiCallback's save menu callback before it acts (a class-initialization read). */
        @JvmField
        var DEFAULT_FLAGS = 0
    }


}
