/*
 * Holds typed references to the seven child views of vote_up_down_view. It builds them either by
 * inflating that layout into a parent or by looking the children up under an existing root.
 * Lookups run in a fixed order, and the first one that finds nothing ends the binding with an
 * exception naming that view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView

/**
 * The views of vote_up_down_view, merged into VoteUpDownView: the header, and for each of up and
 * down the button, its icon and its label.
 */
class VoteUpDownViewBinding(
    private val rootView: View,
    @JvmField val downButton: LinearLayout,
    @JvmField val downIcon: SolvirelImageView,
    @JvmField val downLabelView: TextView,
    @JvmField val headerView: TextView,
    @JvmField val upButton: LinearLayout,
    @JvmField val upIcon: SolvirelImageView,
    @JvmField val upLabelView: TextView,
) : ViewBinding {
    /**
     * For a binding made by create, this is the parent passed in, because the merged children have
     * no root of their own.
     */
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the merge layout into [parent] and binds its children. */
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): VoteUpDownViewBinding {
            // Inflating with a parent attaches the layout's children directly to it, so the
            // inflate result is not needed and the children are then searched for under the
            // parent.
            inflater.inflate(R.layout.vote_up_down_view, parent)
            return bind(parent)
        }

        /** A missing child fails with its resource name. */
        @JvmStatic
        fun bind(rootView: View): VoteUpDownViewBinding {
            // missingId is moved to each id just before its lookup, so when a lookup returns null
            // it names exactly that view.
            var missingId = R.id.downButton
            // return@run leaves the block at the first missing view and falls through to the
            // throw, while the return inside is a return from bind, since run is inline.
            run {
                val downButton = ViewFinder.findChildViewById(R.id.downButton, rootView) as LinearLayout? ?: return@run
                missingId = R.id.downIcon
                val downIcon = ViewFinder.findChildViewById(R.id.downIcon, rootView) as SolvirelImageView? ?: return@run
                missingId = R.id.downLabelView
                val downLabelView = ViewFinder.findChildViewById(R.id.downLabelView, rootView) as TextView? ?: return@run
                missingId = R.id.headerView
                val headerView = ViewFinder.findChildViewById(R.id.headerView, rootView) as TextView? ?: return@run
                missingId = R.id.upButton
                val upButton = ViewFinder.findChildViewById(R.id.upButton, rootView) as LinearLayout? ?: return@run
                missingId = R.id.upIcon
                val upIcon = ViewFinder.findChildViewById(R.id.upIcon, rootView) as SolvirelImageView? ?: return@run
                missingId = R.id.upLabelView
                val upLabelView = ViewFinder.findChildViewById(R.id.upLabelView, rootView) as TextView? ?: return@run
                return VoteUpDownViewBinding(
                    rootView, downButton, downIcon, downLabelView, headerView, upButton, upIcon, upLabelView
                )
            }
            // For example, if downIcon is missing, missingId was set to R.id.downIcon before that
            // lookup, so the message names downIcon. A view of the wrong type fails with
            // ClassCastException at its cast instead.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
    }
}
