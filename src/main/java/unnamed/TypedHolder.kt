/*
 * Wraps inflated layouts as view bindings whose root and payload are picked by an integer kind.
 * Each companion factory inflates one layout without attaching it, checks the child views it
 * needs, and returns a holder of kind 1, 15, 23 or 28. When a required view is absent, the factory
 * passes a message to BindingErrors.fail and returns null. getRoot and toString read the kind to
 * decide how primary is cast, and clear drops both references.
 */
package unnamed


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanFeatureLine
import com.solvirel.presentation.document.EpubReaderView
import com.solvirel.presentation.document.epub.EpubWebview
import component.Button
import component.SolvirelImageView
import component.TextView
import component.option.OptionsToolbar

/**
 * One holder type serves many roles, picked by kind. Each constructor decides what primary and
 * secondary hold, and each interface method casts them to the types its kind stores. Calling a
 * method meant for another kind throws ClassCastException.
 * The constructors and members of the kinds no file builds (14, 18, 24, 25 and the listener
 * members onChange, onEvent, converterFor, onOptionClicked, onDrmError, onResult, with their
 * interfaces, and the DatabaseTask pair of kind 20 and the library toggle, built by no file) stand in
 * TypedHolderUnbuiltCases; several are library copies (media3
 * session messenger and command queue, Compose LayoutNode measure policy).
 */
class TypedHolder : androidx.viewbinding.ViewBinding {

    /**
     * Set once at construction; getRoot treats every kind it does not list as having a
     * LinearLayout root.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the root view for every holder the factories build, so its type must match what
     * getRoot expects for kind.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Payload child: the web view for kind 1, the learn-more button for 23, and the root itself
     * for 15 and 28.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * primary must be set before getRoot is called, since casting null to a non-null view type
     * throws.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Sets the same fields as the three-argument form but takes secondary first; the Boolean is
     * not stored and only separates the signatures.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, discard: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind comes last here, and extra is not stored.
     */
    constructor(primary: Any?, secondary: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * For example, a holder from inflateManualTransition has kind 23 and takes the
     * ConstraintLayout branch, as kinds 1 and 8 do.
     */
    override fun getRoot(): View {
        return when (kind) {
            1 -> primary as ConstraintLayout
            8 -> primary as ConstraintLayout
            13 -> primary as RatingBar
            15 -> primary as SubscriptionPlanFeatureLine
            23 -> primary as ConstraintLayout
            28 -> primary as OptionsToolbar
            else -> primary as LinearLayout
        }
    }

    /**
     * After this, getRoot throws for every kind until primary is set again.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Only kind 18 uses primary as its text.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> primary as String
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun inflateFeatureLine(inflater: LayoutInflater, container: ViewGroup?): TypedHolder? {
            val inflated = inflater.inflate(R.layout.item_subscription_list_feature_line, container, false)
            if (inflated != null) {
                val line = inflated as SubscriptionPlanFeatureLine
                return TypedHolder(15, line, line)
            }
            BindingErrors.fail("rootView")
            return null
        }

        @JvmStatic
        fun inflateEpubReader(inflater: LayoutInflater, container: EpubReaderView): TypedHolder? {
            val inflated = inflater.inflate(R.layout.epub_reader_view, container, false)
            // The view is added to container before the web view lookup, so it stays attached even
            // when null is returned.
            container.addView(inflated)
            val webView = ViewFinder.findChildViewById(R.id.webView, inflated) as EpubWebview?
            if (webView != null) {
                return TypedHolder(1, inflated as ConstraintLayout, webView)
            }
            BindingErrors.fail("Missing required view with ID: " + inflated.resources.getResourceName(R.id.webView))
            return null
        }

        @JvmStatic
        fun inflateManualTransition(inflater: LayoutInflater, container: ViewGroup?): TypedHolder? {
            val inflated = inflater.inflate(R.layout.manual_transition_module, container, false)
            // missingId follows the check order learnMoreButton, subtitle, title, so the error
            // names the first absent view; for example, a found button with no subtitle reports
            // R.id.subtitle.
            var missingId = R.id.learnMoreButton
            val button = ViewFinder.findChildViewById(R.id.learnMoreButton, inflated) as Button?
            if (button != null) {
                missingId = R.id.subtitle
                if (ViewFinder.findChildViewById(R.id.subtitle, inflated) as TextView? != null) {
                    missingId = R.id.title
                    if (ViewFinder.findChildViewById(R.id.title, inflated) as TextView? != null) {
                        // the titles image is optional
                        val image = ViewFinder.findChildViewById(R.id.titlesImage, inflated) as SolvirelImageView?
                        return TypedHolder(23, inflated as ConstraintLayout, button)
                    }
                }
            }
            BindingErrors.fail("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
            return null
        }

        @JvmStatic
        fun inflateFollowMagazinesFilter(inflater: LayoutInflater, container: ViewGroup?): TypedHolder? {
            val inflated = inflater.inflate(R.layout.module_follow_magazines_filter, container, false)
            if (inflated != null) {
                val toolbar = inflated as OptionsToolbar
                return TypedHolder(28, toolbar, toolbar)
            }
            BindingErrors.fail("rootView")
            return null
        }
    }
}
