package unnamed

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Column spans of the subscription plan grid: a plan row (the adapter's itemKind gives it 1) takes
 * [planSpan] columns, every other row (header, FAQ, banner, timeline) the whole row of [spanCount].
 */
class PlanSpanSizeLookup(
    private val spanCount: Int,
    private val planSpan: Int,
    private val adapter: SubscriptionListAdapter,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.itemKind(position, spanCount) == spanCount) spanCount else planSpan
}
