/*
 * A compact audio player bar that shows the current document's title, status and progress and lets
 * the user play, pause, close or open the full player. Each constructor inflates the layout,
 * injects the presenter and analytics, then registers a lifecycle observer on the hosting activity
 * and immediately runs its onStart, which attaches the inner PresenterListener to the presenter.
 * The presenter then pushes state into that listener, which updates the views and the shared
 * isPlaying, isLoading and hasPlayable flags. Click handlers log analytics and send commands back
 * to the presenter, and the view detaches either when the hide animation ends or when the activity
 * stops.
 */
package com.solvirel.app.audiobooks.miniplayer

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fullstory.FS
import com.solvirel.app.account.UpdatePaymentDialogActivity
import com.solvirel.app.audiobooks.armadillo.ArmadilloViewModel

import iz.millis

import javax.inject.Inject

import unnamed.Logger

import ns.AnalyticsManager

import com.solvirel.app.reader0.R

import rs.AudioPlayerPresenter
import rs.AudioPresenterListener
import rs.PlayingUiState

import s20.Playable

import unnamed.makeGone
import unnamed.makeVisible

import v30.ComponentHolder

class MiniPlayerView : FrameLayout {

    /**
     * Set only by onPlayingStateChanged; decides whether a play/pause click pauses or resumes.
     */
    private var isPlaying = false
    /**
     * True from onLoadingStarted until onLoadingFinished; while true, end() re-applies the loading
     * UI instead of hiding.
     */
    private var isLoading = false
    /**
     * Set by onPlayableLoaded and cleared by onPlayableCleared; together with isLoading it makes
     * isInteractionBlocked return true.
     */
    private var hasPlayable = false
    @Inject
    internal lateinit var audioPresenter: AudioPlayerPresenter
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    /**
     * Initialised with the field declarations, so it already exists when the constructor body
     * registers it.
     */
    private val lifecycleObserver: MiniPlayerLifecycleObserver = MiniPlayerLifecycleObserver()

    private val progressBar: ProgressBar
    private val closeButton: View
    private val titleText: TextView
    private val statusText: TextView
    private val contentContainer: View
    private val playButtonContainer: View
    private val playPauseButton: ImageView

    /**
     * The play controls that enableControls and disableControls toggle together; the close button
     * and content area are not in this list.
     */
    private val disabledViews: List<View>

    /**
     * The same instance is passed to attachView and to every detachView call, so the presenter can
     * match the two.
     */
    private val viewListener = PresenterListener()

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException. Injection has
     * to come before onStart, because onStart uses the lateinit audioPresenter.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.mini_player_view, this, true)
        visibility = GONE_VISIBILITY

        progressBar = findViewById(R.id.mini_player_progress)
        closeButton = findViewById(R.id.mini_player_close)
        titleText = findViewById(R.id.mini_player_title)
        statusText = findViewById(R.id.mini_player_status)
        contentContainer = findViewById(R.id.mini_player_content)
        playButtonContainer = findViewById(R.id.mini_player_play_button_container)
        playPauseButton = findViewById(R.id.mini_player_play_pause)

        disabledViews = listOf(playButtonContainer, playPauseButton)

        ComponentHolder.getAppComponent().inject(this)
        (context as FragmentActivity).lifecycle.addObserver(lifecycleObserver)
        // Calling onStart directly attaches to the presenter and wires the clicks during
        // construction, with the activity acting as the LifecycleOwner.
        lifecycleObserver.onStart(context)
    }

    /**
     * Runs the same steps as the one-argument constructor; this is the form LayoutInflater uses
     * when the view is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.mini_player_view, this, true)
        visibility = GONE_VISIBILITY

        progressBar = findViewById(R.id.mini_player_progress)
        closeButton = findViewById(R.id.mini_player_close)
        titleText = findViewById(R.id.mini_player_title)
        statusText = findViewById(R.id.mini_player_status)
        contentContainer = findViewById(R.id.mini_player_content)
        playButtonContainer = findViewById(R.id.mini_player_play_button_container)
        playPauseButton = findViewById(R.id.mini_player_play_pause)

        disabledViews = listOf(playButtonContainer, playPauseButton)

        ComponentHolder.getAppComponent().inject(this)
        (context as FragmentActivity).lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver.onStart(context)
    }

    /**
     * Runs the same steps as the other constructors, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.mini_player_view, this, true)
        visibility = GONE_VISIBILITY

        progressBar = findViewById(R.id.mini_player_progress)
        closeButton = findViewById(R.id.mini_player_close)
        titleText = findViewById(R.id.mini_player_title)
        statusText = findViewById(R.id.mini_player_status)
        contentContainer = findViewById(R.id.mini_player_content)
        playButtonContainer = findViewById(R.id.mini_player_play_button_container)
        playPauseButton = findViewById(R.id.mini_player_play_pause)

        disabledViews = listOf(playButtonContainer, playPauseButton)

        ComponentHolder.getAppComponent().inject(this)
        (context as FragmentActivity).lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver.onStart(context)
    }

    /**
     * The view stays attached and keeps receiving presenter callbacks until the animation ends.
     * Only then is it set to GONE and the listener detached.
     */
    private fun hideWithAnimation() {
        animation = AnimationUtils.loadAnimation(context, R.anim.mini_player_hide)
        // The duration set here replaces whatever duration the animation resource declares.
        animation.duration = 100.millis.inMilliseconds()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE_VISIBILITY
                audioPresenter.detachView(viewListener)
            }

            override fun onAnimationStart(animation: Animation) {}
        })
        this@MiniPlayerView.startAnimation(animation)
    }

    private fun pausePlayback() {
        // Analytics are logged before the presenter call and tagged with "miniplayer" as the
        // source.
        analyticsManager.logPauseClicked("miniplayer")
        audioPresenter.pause()
    }

    private fun resumePlayback() {
        analyticsManager.logPlayClicked("miniplayer")
        audioPresenter.play()
    }

    private fun setupClickListeners() {
        // Taps on the content, play controls or close button go to their own handlers, and taps
        // anywhere else fall through to the root handler. Reassigning on every onStart replaces
        // the old listeners, so they never stack up.
        contentContainer.setOnClickListener { onContentClick(it) }
        playButtonContainer.setOnClickListener { onPlayPauseClick(it) }
        playPauseButton.setOnClickListener { onPlayPauseClick(it) }
        closeButton.setOnClickListener { onCloseClick(it) }
        setOnClickListener { onRootClick(it) }
    }

    private fun onContentClick(@Suppress("UNUSED_PARAMETER") view: View) {
        analyticsManager.logContentClicked("miniplayer")
        audioPresenter.onContentClicked()
    }

    private fun onPlayPauseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Relies on the cached flag. For example, if the last state received was PAUSED, isPlaying
        // is false and the tap resumes playback.
        if (isPlaying) {
            pausePlayback()
        } else {
            resumePlayback()
        }
    }


    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        analyticsManager.logCloseClicked("miniplayer")
        audioPresenter.close()
        // The presenter is told to close first; detaching from it waits until the animation
        // finishes.
        hideWithAnimation()
    }

    /**
     * Opens the full player for the hosting activity and slides the mini player away; unlike the
     * other clicks, this one logs no analytics.
     */
    private fun onRootClick(@Suppress("UNUSED_PARAMETER") view: View) {
        audioPresenter.openPlayer(context as FragmentActivity)
        hideWithAnimation()
    }

    // Progress and status updates are ignored while loading or while a playable is shown.
    private fun isInteractionBlocked() = isLoading || hasPlayable

    /**
     * An inner class, so the presenter callbacks can read and write the view's flags and child
     * views directly.
     */
    inner class PresenterListener : AudioPresenterListener {

        /**
         * Defaults to 1000 until the presenter calls setMaxValue; it is copied to the progress bar
         * by updateProgressMax and by each onProgressChanged.
         */
        private var maxValue = 1000

        /**
         * Always re-enables the play controls, but shows the content area again only when neither
         * the loading nor the playable flag is set.
         */
        override fun enableControls(artworkClickable: Boolean, animationEnabled: Boolean) {
            disabledViews.forEach { it.isEnabled = true }

            if (!isInteractionBlocked()) {
                contentContainer.visibility = View.VISIBLE
            }

        }

        override fun updateProgressMax() {
            progressBar.max = getMaxValue()
        }

        override fun getMaxValue() = maxValue

        override fun setMaxValue(max: Int) {
            maxValue = max
        }

        override fun onProgressChanged(progress: Int) {
            // Max is reapplied before progress, so a setMaxValue call with no following
            // updateProgressMax still takes effect. With a max of 1000, a progress of 250 fills a
            // quarter of the bar.
            if (isInteractionBlocked()) return
            progressBar.max = getMaxValue()
            progressBar.progress = progress
        }

        override fun onLoadingStarted() {
            // The flag is set first, so progress and status updates are dropped until
            // onLoadingFinished. The content area stays hidden until a later enableControls call.
            isLoading = true

            statusText.setText(R.string.mini_player_loading)
            this@MiniPlayerView.contentContainer.visibility = View.GONE
            this@MiniPlayerView.progressBar.progress = 0
        }

        override fun onLoadingFinished() {
            isLoading = false
        }

        override fun onPlayableLoaded(playable: Playable) {
            // Mirrors onLoadingStarted but uses hasPlayable, which stays blocking until
            // onPlayableCleared.
            hasPlayable = true

            statusText.setText(R.string.mini_player_playable_loaded)
            this@MiniPlayerView.contentContainer.makeGone()
            this@MiniPlayerView.progressBar.progress = 0
        }

        override fun onPlayableCleared() {
            hasPlayable = false
        }

        override fun onPaymentRequired() {
            // Starts the hide animation, then launches the payment dialog; this needs the context
            // to be an Activity.
            hideWithAnimation()
            UpdatePaymentDialogActivity.start(context as Activity)
        }

        override fun onPlayingStateChanged(playingUiState: PlayingUiState) {
            // PLAYING and PAUSED both show the bar and swap the icon and spoken description.
            // STOPPED hides it at once, with no animation and no detach.
            when (playingUiState) {
                PlayingUiState.PLAYING -> {
                    this@MiniPlayerView.makeVisible()

                    FS.Resources_setImageResource(playPauseButton, dt.R.drawable.ic_pause)
                    playPauseButton.contentDescription = context.getString(R.string.content_description_pause)
                    isPlaying = true
                }
                PlayingUiState.PAUSED -> {
                    this@MiniPlayerView.makeVisible()

                    FS.Resources_setImageResource(playPauseButton, dt.R.drawable.ic_play)
                    playPauseButton.contentDescription = context.getString(R.string.content_description_play)
                    isPlaying = false
                }
                PlayingUiState.STOPPED -> {
                    this@MiniPlayerView.makeGone()
                    isPlaying = false
                }
            }
        }

        override fun onStatusLabelChanged(label: String) {
            // While interaction is blocked, the loading or playable message set earlier stays on
            // screen.
            if (isInteractionBlocked()) return
            statusText.setText(label)
        }

        override fun disableControls() {
            disabledViews.forEach { it.isEnabled = false }
        }

        override fun onViewModelChanged(viewModel: ArmadilloViewModel, forceUpdate: Boolean) {
            titleText.setText(viewModel.document.title)
        }

        override fun end() {
            // While still loading, the loading state is shown again instead of hiding. Otherwise
            // the bar animates out, which also detaches the listener.
            if (isLoading) {
                onLoadingStarted()
            } else {
                hideWithAnimation()
            }
        }

    }

    /**
     * onStart attaches the listener and wires the clicks. onStop hides the bar immediately, with
     * no animation, and detaches it, so no updates arrive while the activity is stopped.
     */
    inner class MiniPlayerLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Logger.log(TAG, "Attaching Mini Player")
            audioPresenter.attachView(viewListener, true)

            setupClickListeners()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            Logger.log(TAG, "Detaching Mini Player")
            makeGone()
            audioPresenter.detachView(viewListener)
        }
    }

    companion object {
        private const val TAG = "MiniPlayer"
        /**
         * Used for both the initial hidden state and the state after the hide animation.
         */
        private const val GONE_VISIBILITY = View.GONE
    }
}
