package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of layout/contributor_list (ContributorListFragment): the root and its list. */
class ContributorListBinding(
    private val rootView: ConstraintLayout,
    @JvmField val authorsList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
