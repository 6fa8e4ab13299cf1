package unnamed

import android.app.Activity
import android.content.res.Resources
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.app.bookpage.ReviewsFragment
import com.solvirel.app.reader0.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.BitSet

/**
 * The list adapter of a document's reviews screen (ReviewsFragment): one row per review in
 * [reviewsState]'s payload, bound as the book page's reviews module binds its first review
 * (rating, reviewer, body, helpful count). A tap on a row shows its whole text ([expandedItems]).
 * [loadMore] loads the reviews (the footer adapter asks when its spinner row shows): while it runs
 * the state is active; then locked, with enabled set when the connection failed.
 */
class ReviewViewHolder : BaseAdapter() {
    @JvmField var expandedItems = BitSet()
    @JvmField var reviewsState = ConfigState(1)
    @JvmField var resources: Resources? = null
    @JvmField var documentId: Int = 0
    @JvmField var activity: Activity? = null
    @JvmField var inflater: LayoutInflater? = null
    /** The users blocked on this screen; their reviews are left out. */
    @JvmField var reviewerIds: ArrayList<Int> = ArrayList()
    @JvmField var fragment: ReviewsFragment? = null
    @JvmField var reviewService: AccountRepository? = null
    @JvmField var formatter: MultiTypeHandler? = null

    @Suppress("UNCHECKED_CAST")
    private val reviews: ArrayList<Any?> get() = reviewsState.payload as ArrayList<Any?>

    override fun getCount(): Int = reviews.size

    override fun getItem(position: Int): Any? = reviews[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater!!.inflate(R.layout.item_review, parent, false)
        val review = reviews[position] as ReviewLegacy
        val ratingBar = view.findViewById<RatingBar>(R.id.reviewRatingBar)
        if (review.rating > 0) {
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = review.rating.toFloat()
        } else {
            ratingBar.visibility = View.GONE
        }
        val username = view.findViewById<TextView>(R.id.reviewUsernameText)
        val name = review.user?.getNameOrUsername().orEmpty()
        username.text = name
        username.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        val body = view.findViewById<TextView>(R.id.reviewBodyText)
        body.text = Html.fromHtml(review.reviewText ?: "")
        body.maxLines = if (expandedItems[position]) Int.MAX_VALUE else COLLAPSED_LINES
        view.setOnClickListener {
            expandedItems.flip(position)
            notifyDataSetChanged()
        }
        MultiTypeHandler.showHelpfulCount(view.findViewById(R.id.reviewHelpfulCountText), review.positiveVoteCount, resources!!)
        return view
    }

    /** Loads the document's reviews, then tells [footer] whether more can come (they all come at once). */
    fun loadMore(footer: LoadMoreAdapter) {
        val owner = fragment ?: return
        reviewsState.active = true
        owner.lifecycleScope.launch {
            try {
                val loaded = ArrayList<Any?>(reviewService!!.reviewsFlow(documentId).first())
                MultiTypeHandler.removeReviewsByUsers(loaded, reviewerIds)
                reviews.clear()
                reviews.addAll(loaded)
                reviewsState.enabled = false
            } catch (e: IOException) {
                reviewsState.enabled = true
            } catch (e: ApiException) {
                reviewsState.enabled = e.error?.isNetworkError == true
            }
            reviewsState.active = false
            reviewsState.locked = true
            footer.onLoaded(false)
            notifyDataSetChanged()
        }
    }

    companion object {
        const val COLLAPSED_LINES = 6
    }
}
