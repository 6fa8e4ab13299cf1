package unnamed

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.fullstory.FS
import com.solvirel.app.account.WebViewOnboardingFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.startup.DatadogInitializer
import com.solvirel.presentation.account.CancelPaymentWebView
import com.solvirel.presentation.account.CancellPaymentWebViewFragment
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first


/**
 * Unbuilt cases (lead decisions 35/36), kept out of every build like a twin: the cases of
 * unnamed/StateFlowEmitter.emit() that no file builds, moved here word for word from
 * unnamed/StateFlowEmitter.kt with the constructor and function only they use: kinds 0 (profile
 * pseudonym toggle), 1 (audio preview end: handleEndOfPreview), 2 (cancel-payment web view;
 * CancellPaymentWebViewFragment now collects through CancelPaymentObserver), 6 (magazine follow
 * toggle, with its FollowMessages constructor) and the else branch (onboarding web view state;
 * WebViewOnboardingFragment loads its data itself). EventSink2 builds kinds 3, 4, 5, 7, 8, 9, 10, 14.
 * A case comes back when the job it holds is worked on and its constructor found.
 */
class StateFlowEmitterUnbuiltCases : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    // A copy of StateFlowEmitter's general constructor, for the kinds here other than 6.
    constructor(target: Any?, owner: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    constructor(target: FlowCollector<Any?>, messages: FollowMessages, owner: MagazineFollowState, payload: MagazineItem) {
        this.kind = 6
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    // Fades the preview out, plays the end cue, fades back in and, unless the listener navigated away,
    // runs the end-of-preview task once.
    suspend fun handleEndOfPreview(finished: Boolean) {
        val player = target as AudioPlayerImpl
        val mainContext = player.mainContext
        val mediaPlayer = player.mediaPlayer
        val fader = player.fader
        var navigatedAway = false
        if ((player.features as FeatureStoreImpl).isEnabled(AudioFeatures.previewEndCue)) {
            try {
                val state = player.playbackState.value as PlaybackState?
                var fadeMs = 2000L
                if (state != null) {
                    val durationMs = state.track.durationMs
                    if (durationMs != null) {
                        var remaining = durationMs - state.progress.positionMs.toLong()
                        // A position past the stated duration would make the time left negative,
                        // so it is floored at 0. The fade then falls back to the 1000 ms minimum.
                        if (remaining < 0L) {
                            remaining = 0L
                        }
                        // A speed of zero or below is treated as 1.0, so the division never
                        // produces infinity or a negative fade.
                        val speed = state.speed.takeIf { it > 0.0f } ?: 1.0f
                        // The fade length is the time left in the track at the current speed,
                        // clamped to 1000..2000 ms. For example, 5000 ms left at speed 2.0 gives
                        // 2500, which is capped to 2000. 1200 ms left at speed 1.5 gives 800,
                        // which is raised to 1000.
                        fadeMs = (remaining / speed).toLong().coerceIn(1000L, 2000L)
                    }
                }
                Logger.write(
                    "AudioPlayerImpl",
                    "endOfPreviewJob: stage 1 fade-down begin, durationMs=$fadeMs"
                )
                fader.fadeOut(mediaPlayer, fadeMs)
                Logger.write("AudioPlayerImpl", "endOfPreviewJob: stage 1 fade-down end")
                CoroutineLauncher.withContext(mainContext, PlayerCueTask(player, null, 7))
                // The 3000 ms limit stops a missing cue from stalling the fade-in. A null result
                // is only logged and does not stop the later stages.
                val cue = kotlinx.coroutines.withTimeoutOrNull(3000L, PlayerAwaitTask(player, null, 6))
                Logger.write(
                    "AudioPlayerImpl",
                    "endOfPreviewJob: stage 3 cue playing=" + (cue != null) + ", starting fadeIn"
                )
                fader.fadeIn(mediaPlayer)
                Logger.write("AudioPlayerImpl", "endOfPreviewJob: stage 3 fadeIn complete")
                val resolved = kotlinx.coroutines.withTimeoutOrNull(15000L, PlayerAwaitTask(player, null, 7)) as PlaybackState?
                navigatedAway = if (resolved != null) resolved.media.mediaId.isNullOrEmpty() else false
                Logger.write(
                    "AudioPlayerImpl",
                    "endOfPreviewJob: stage 4 resolved=" + (resolved != null) + ", navigatedAway=" + navigatedAway
                )
            } finally {
                // This runs whether the stages complete, throw or are cancelled, so the player
                // never stays at faded volume.
                fader.restore(mediaPlayer)
            }
        }
        // The end task runs at most once per shared flag, even if several preview ends arrive.
        // When the cue feature is off, this point is reached straight away with navigatedAway
        // false.
        if (navigatedAway || !(owner as AtomicBoolean).compareAndSet(false, true)) {
            return
        }
        CoroutineLauncher.withContext(
            mainContext,
            PreviewEndTask(player.application, payload as PreviewEndListener, player.ioContext, null)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val hasPseudonym = value as Boolean
                val profileViewModel = owner as SelectionModel
                val toggleState = target as MutableValue

                // When no pseudonym is reported, the stored predicate is not invoked and the
                // toggle is set to false.
                val hasCurrentPseudonymInPseudonymList = hasPseudonym &&
                        ((payload as ObservedValue).value as Function2<Any?, Any?, Any?>).invoke(
                            profileViewModel.selected(),
                            profileViewModel.options.value
                        ) as Boolean

                toggleState.value = hasCurrentPseudonymInPseudonymList
            }
            1 -> {
                handleEndOfPreview(value as Boolean)
            }
            2 -> {
                val cancelledSubscriptionNotice = value as CancelPaymentUiState

                val container: ViewGroup = owner as FrameLayout
                val fragment = target as CancellPaymentWebViewFragment

                val cancelUrlData = cancelledSubscriptionNotice.pageData
                // The web view is built only for the first state that carries page data. Later
                // states are ignored while fragment.webView is set.
                if (cancelUrlData != null && fragment.webView == null) {
                    val context = fragment.requireContext()
                    val onPageLoaded = CancelPaymentCallback(fragment, 0)
                    val onClientEvent = FragmentCallback(4, fragment)
                    val onBridgeEvent = CancelPaymentCallback(fragment, 1)
                    val view = CancelPaymentWebView(context)
                    view.settings.javaScriptEnabled = true
                    DatadogWebViews.track(view, DatadogInitializer.webViewHosts)
                    view.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    FS.setWebViewClient(
                        view,
                        view.CancelWebViewClient(
                            cancelUrlData.authUrl,
                            cancelUrlData.pageUrl,
                            cancelUrlData.authUsername,
                            cancelUrlData.authPassword,
                            onPageLoaded,
                            onClientEvent
                        )
                    )
                    // The client and the JavaScript bridge are registered before postUrl, so the
                    // first page load already reports through them.
                    view.addJavascriptInterface(CancelJsBridge(onBridgeEvent), "jsBridge")

                    // The form body is sent as UTF-8 bytes in a POST to the auth URL rather than
                    // as query parameters.
                    val postData: ByteArray =
                        cancelUrlData.authPostData.toByteArray(StandardCharsets.UTF_8)
                    FS.trackWebView(view)
                    view.postUrl(cancelUrlData.authUrl, postData)
                    fragment.webView = view

                    container.addView(fragment.webView)
                    // In a FrameLayout, later children draw on top, so the progress bar stays
                    // visible over the web view. Each view can be added only once, because addView
                    // throws if the view already has a parent.
                    container.addView(payload as ProgressBar)
                }
            }
            6 -> {
                val isFollowing = value as Boolean
                // The event asks for the opposite of the current state, while the bundle records
                // the state before the toggle.
                val follow = !isFollowing

                val starterContainerBundleMap = mapOf(
                    "magazine_followed" to isFollowing
                )

                val magazines = ((owner as MagazineFollowState).resources)
                val magazineDocId = (payload as MagazineItem).title
                val rp = FollowMessages.followLabel(magazines, magazineDocId)

                (target as FlowCollector<Any?>).emit(
                    FollowChangeEvent(
                        follow,
                        starterContainerBundleMap,
                        rp
                    )
                )
            }
            else -> {
                val profileState = (value as OnboardingUiState)
                val fragment = (target as WebViewOnboardingFragment)

                // A finished state closes the hosting activity and skips any page data in the same
                // state.
                if (profileState.finished) {
                    fragment.requireActivity().finish()
                } else {
                    val subscribeGiftData = profileState.pageData

                    if (subscribeGiftData != null) {
                        val fullscreenBackCallback = (owner as FlagHolder)
                        // The flag makes the web view attach only once. Repeated page data after
                        // that is ignored.
                        if (!fullscreenBackCallback.value) {
                            fullscreenBackCallback.value = true
                            fragment.attachWebView(payload as FrameLayout, subscribeGiftData)
                        }
                    }
                }
            }
        }
    }
}
