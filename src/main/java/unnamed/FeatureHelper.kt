/*
 * Serves several unrelated roles, chosen by kind, all kept in the two untyped slots primary and
 * secondary. Each method casts those slots to the types its role needs, so calling a method meant
 * for another kind throws ClassCastException. Kind 14 pairs a channel with a flow over it, kind 4
 * holds a navigation target and user manager for promo analytics, and kind 17 holds a splash
 * activity and its lazily built splash view. For the splash role, attachSplashView adds the view
 * and detachSplashView later removes it from whatever parent holds it.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SplashActivity
import com.solvirel.presentation.thumbnail.ThumbnailView

import component.SolvirelImageView



import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch


class FeatureHelper : ViewBinding, ThumbnailLongClickListener {

    /**
     * After construction only getRoot reads this, returning primary as a ConstraintLayout for 12
     * and as a SolvirelImageView for any other value.
     */
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                // A rendezvous channel, so each send suspends until some collector of secondary
                // takes the value, and each value reaches only one collector.
                val channel = Channel<Any?>()
                primary = channel
                secondary = channel.receiveAsFlow()
            }
            // No file builds another kind with this constructor (kinds 7, 24 and the others are in
            // FeatureHelperUnbuiltCases).
            else -> ErrorReporter.unreachable()
        }
    }

    /**
     * Stores both slots as given for any kind without checking their types; the later casts decide
     * whether they fit.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(promoType: NavigationTarget2, promoSource: UserManager2) {
        kind = 4
        primary = promoType
        secondary = promoSource
    }

    constructor(activity: SplashActivity?) {
        kind = 17
        primary = activity
        // Kotlin's lazy builds the view on the first read by attachSplashView, getIconView or
        // getSplashView, and every later read returns that same view.
        secondary = lazy(CaseDispatchFunction0(16, this))
    }

    // The action bus role (kind 14): view models send one-off actions to the channel in primary, and
    // the screen collects them from the flow in secondary.
    fun send(scope: CoroutineScope, action: Any?) {
        scope.launch { (primary as Channel<Any?>).send(action) }
    }

    /**
     * Does the same as send, and its coroutine also stays suspended until a collector receives the
     * action.
     */
    fun launchInScope(scope: CoroutineScope, action: Any?) {
        scope.launch { (primary as Channel<Any?>).send(action) }
    }

    val flow: Flow<Any?>
        get() = secondary as Flow<Any?>

    fun attachSplashView() {
        // Takes the top view of the activity's window, so the splash view becomes its last child
        // and draws over the whole layout; if that view is not a ViewGroup nothing is added.
        val rootView = ((primary as SplashActivity).findViewById<View>(android.R.id.content) as ViewGroup).rootView
        val group = rootView as? ViewGroup
        group?.addView((secondary as Lazy<*>).value as ViewGroup)
    }

    fun getIconView(): View {
        val view: View = getSplashView().findViewById(R.id.splashscreen_icon_view)
        return view
    }

    fun getSplashView(): ViewGroup {
        return (secondary as Lazy<*>).value as ViewGroup
    }

    fun trackPromoClicked(promoId: Int) {
        // Matches trackPromoDisplayed except for the event name and true instead of false in the
        // fourth argument.
        Analytics.track("PROMO_CLICKED", PromoAnalytics.buildPromoParams(promoId, "button", null, true, secondary as UserManager2) as Map<String, *>)
    }

    fun onPromoClicked() {
        // Maps the enum position to a promo id: 0 gives 1, 1 gives 3 and 2 gives 12.
        when ((primary as NavigationTarget2).ordinal) {
            0 -> trackPromoClicked(1)
            1 -> trackPromoClicked(3)
            2 -> trackPromoClicked(12)
            else -> ErrorReporter.noWhenBranchMatched()
        }
    }

    // Reports each promo as displayed at most once per process.
    fun onPromoDisplayed() {
        when ((primary as NavigationTarget2).ordinal) {
            // The flags live in the companion, so every helper in the process shares them, and a
            // second helper for the same target reports nothing.
            0 -> if (!promoOneShown) {
                promoOneShown = true
                trackPromoDisplayed(1)
            }
            1 -> if (!promoThreeShown) {
                promoThreeShown = true
                trackPromoDisplayed(3)
            }
            2 -> if (!promoTwelveShown) {
                promoTwelveShown = true
                trackPromoDisplayed(12)
            }
            else -> ErrorReporter.noWhenBranchMatched()
        }
    }

    fun trackPromoDisplayed(promoId: Int) {
        Analytics.track("PROMO_DISPLAYED", PromoAnalytics.buildPromoParams(promoId, "button", null, false, secondary as UserManager2) as Map<String, *>)
    }

    /**
     * Kind 11: the long press on a search document row's thumbnail (DocumentCarouselItem, primary
     * the document): a toast names the document, as the tiles' long press does
     * (DocumentLongClickListener); the long click is consumed.
     */
    override fun onThumbnailLongClick(view: ThumbnailView): Boolean {
        val document = primary as Document
        android.widget.Toast.makeText(view.context, document.title, android.widget.Toast.LENGTH_LONG).show()
        return true
    }

    override fun getRoot(): View {
        return when (kind) {
            12 -> primary as ConstraintLayout
            else -> primary as SolvirelImageView
        }
    }

    fun detachSplashView() {
        // Reads the parent at call time, so it needs no record of where the view was added; if
        // nothing was attached, the lazy view is built and nothing is removed.
        val group = getSplashView().parent as? ViewGroup
        group?.removeView(getSplashView())
    }

    companion object {
        @JvmField
        var promoOneShown = false

        @JvmField
        var promoThreeShown = false

        @JvmField
        var promoTwelveShown = false
    }
}
