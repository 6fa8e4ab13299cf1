package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh action of a chapters or annotations page (createRefreshListener); the page
 * hands it to its SwipeRefreshLayout.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
