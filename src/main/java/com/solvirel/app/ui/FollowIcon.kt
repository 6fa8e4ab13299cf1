/*
 * Renders a star-and-label follow toggle whose state and actions come from a FollowViewModel
 * shared at activity scope. setPublisher must run before taps work: it records the document id,
 * launches the view model's apiCall job under a key, and observes that key's LiveData, whose
 * values set followed and redraw the star, label and content description. A tap, or a confirmed
 * modal action emitted by the view model, goes through toggleFollow, which sends the current
 * followed flag and document id to publicationAction. A Rebound spring shrinks the view while it
 * is pressed.
 */
package com.solvirel.app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ViewSource
import unnamed.FollowViewModel
import unnamed.PressSpringConfig

class FollowIcon : LinearLayout {

    /**
     * The constructors cast the context to FragmentActivity, so this view can only be created in
     * one; every FollowIcon in that activity gets the same view model instance.
     */
    val viewModel: FollowViewModel
    lateinit var publisher: UserLegacy

    /**
     * Stays -1 until setPublisher stores the bound document's id.
     */
    private var docId = -1
    /**
     * Written only by the status observer in setPublisher; toggleFollow sends it as the state the
     * tap should change from.
     */
    var followed = false

    // Detaches the status observer added by the previous setPublisher call on this icon.
    private var removeStatusObserver: (() -> Unit)? = null

    // modalAction wraps each observer it is given, so removeObserver cannot detach one: the icon
    // observes it once, and toggleFollow reads the latest bind's fields.
    private var observesModalAction = false

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.follow_icon, this, true)
        orientation = HORIZONTAL

        iconView = view.findViewById<ImageView>(R.id.solvirelFollowIcon)
        followButtonText = view.findViewById(R.id.solvirelFollowButtonText)

        // The !! makes construction throw if either star drawable cannot be loaded.
        filledStarDrawable = AppCompatResources.getDrawable(context, R.drawable.star_filled_24)!!
        emptyStarDrawable = AppCompatResources.getDrawable(context, R.drawable.star_empty_24)!!

        subtitleText = resources.getString(R.string.subtitle_stop_following_modal)
        selectedDescription = resources.getString(R.string.item_selected)
        notSelectedDescription = resources.getString(R.string.item_not_selected)
        unfollowText = resources.getString(R.string.unfollow)
        followMagazineText = resources.getString(R.string.follow_magazine)

        // The label does not take clicks itself, so taps on it reach the parent, which is the
        // default click target.
        followButtonText.isClickable = false

        spring.setSpringConfig(SPRING_CONFIG)
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                // Maps the spring's 0..1 range to scale 1.0..0.8, so pressing shrinks the view by
                // 20 percent; at currentValue 0.5 the scale is 0.9.
                val value = 1f - spring.currentValue.toFloat() * 0.2f
                scaleX = value
                scaleY = value
            }
        })
    }

    lateinit var iconView: ImageView
    lateinit var followButtonText: TextView
    lateinit var filledStarDrawable: Drawable
    lateinit var emptyStarDrawable: Drawable

    /**
     * Assigned only in setPublisher; calling setupClickListener before that throws an
     * uninitialized property error.
     */
    private lateinit var clickTarget: View
    var attrBoolean: Boolean = false
    var displayStyle: Int = 0

    val spring: Spring = SpringSystem.create().createSpring()

    lateinit var subtitleText: String
    lateinit var notSelectedDescription: String
    lateinit var selectedDescription: String
    lateinit var followMagazineText: String
    lateinit var unfollowText: String
    val titleResId = R.string.title_stop_following_modal

    @JvmOverloads
    constructor(context: Context) : super(context) {
        viewModel = ViewModelProvider(context as FragmentActivity)[FollowViewModel::class.java]
        init(null, 0)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewModel = ViewModelProvider(context as FragmentActivity)[FollowViewModel::class.java]
        init(attrs, 0)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewModel = ViewModelProvider(context as FragmentActivity)[FollowViewModel::class.java]
        init(attrs, defStyleAttr)
    }

    /**
     * Copies docId and followed into locals first, so the launched coroutine uses the values at
     * tap time even if a later setPublisher or status update changes the fields.
     */
    fun toggleFollow(analyticsSource: ViewSource) {
        val docId = docId
        val followState = followed

        viewModel.viewModelScope.launch {
            viewModel.publicationAction(followState, docId, analyticsSource)
        }
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FollowIcon,
            defStyle,
            0
        )

        try {
            // Reads the styleable's attributes by index, with 1 as the default display style; the
            // finally block recycles the TypedArray even if a read throws.
            displayStyle = a.getInt(0, 1)
            attrBoolean = a.getBoolean(1, attrBoolean)
        } finally {
            a.recycle()
        }

        // Runs after the attributes are read, so displayStyle and attrBoolean are set before the
        // views are built.
        initViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun setupClickListener(analyticsSource: ViewSource) {
        clickTarget.setOnClickListener { this.toggleFollow(analyticsSource) }
    }

    @JvmOverloads
    fun setPublisher(publisher: UserLegacy?, analyticsSource: ViewSource, docId: Int, clickView: View? = null, viewHolderId: Int? = null) {
        // A null publisher logs and returns, leaving any earlier binding, listeners and observers
        // in place.
        if(publisher == null){
            Logger.logFatalTagged("FollowIcon", "publisher is null")
            return
        }

        this.docId = docId
        this.publisher = publisher
        // Without a clickView the icon itself receives the touch and click listeners.
        this.clickTarget = clickView?: this
        val activity = context as AppCompatActivity

        val followStatusCallback = Observer<Boolean> { isFollowed ->
            followed = isFollowed
            iconView.setImageDrawable(if (isFollowed) filledStarDrawable else emptyStarDrawable)
            followButtonText.text = if (isFollowed) unfollowText else followMagazineText
            contentDescription = if (isFollowed) selectedDescription else notSelectedDescription
        }

        // Without a viewHolderId every icon uses key 1, so they share one job slot, callback entry
        // and status LiveData; with viewHolderId 7 they go under key 7.
        val id = viewHolderId ?: 1
        val hasViewHolderId = viewHolderId != null
        val toggleFollowJob = viewModel.viewModelScope.launch {
            viewModel.apiCall(docId, hasViewHolderId, id)
        }

        // Replaces any job already stored under the same key.
        viewModel.toggleFollowsJobs[id] = toggleFollowJob

        viewModel.followStatusMap[id] = followStatusCallback
        // Detaching the old observer first stops a rebound icon from reacting to the previous
        // key's status.
        removeStatusObserver?.invoke()
        // getOrPut creates the LiveData for a key on first use. The observer is tied to the
        // activity lifecycle; the next setPublisher on this icon removes it.
        val statusLiveData = viewModel.storedModalShown.getOrPut(id){MutableLiveData()}
        statusLiveData.observe(activity, followStatusCallback)
        removeStatusObserver = { statusLiveData.removeObserver(followStatusCallback) }

        // Subscribing to follow modal confirmed changes
        if (!observesModalAction) {
            observesModalAction = true
            viewModel.modalAction.observe(context as AppCompatActivity, Observer { source: ViewSource ->
                toggleFollow(source)
            })
        }

        // Returning false leaves the event unconsumed, so the click listener still fires; down
        // drives the spring to 1 (shrink) and up or cancel returns it to 0.
        this.clickTarget.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> spring.setEndValue(1.0)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> spring.setEndValue(0.0)
            }
            false
        }
        // Set last, after clickTarget is assigned, so taps send this call's analyticsSource.
        setupClickListener(analyticsSource)
    }

    companion object {
        /**
         * One friction-based config shared by every instance's spring.
         */
        private val SPRING_CONFIG = PressSpringConfig.fromFriction(3.0)
    }
}
