package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.legacy.ContributionLegacy
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.ui.ContributorProfile

/**
 * Rows of ContributorListFragment: one ContributorProfile per contributor, its subtitle the role
 * label the fragment passes (author or narrator). A tap opens the contributor's profile through
 * the view model. A divider is drawn under every row but the last.
 */
class ContributorsAdapter(
    private val contributors: List<UserLegacy>,
    private val viewModel: ContributorListViewModel,
    private val roleLabel: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DividerProvider {

    override fun getItemCount(): Int = contributors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val profile = ContributorProfile(parent.context)
        profile.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return object : RecyclerView.ViewHolder(profile) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contributor = contributors[position]
        val profile = holder.itemView as ContributorProfile
        profile.setupValuesWithUser(ContributionLegacy(user = contributor, userId = contributor.serverId))
        profile.subtitleView.text = roleLabel
        profile.setOnClickListener { view ->
            viewModel.openContributor(view.context as? Activity, contributor)
        }
    }

    override fun shouldShowDividerForRow(recyclerView: RecyclerView, row: Int): Boolean =
        row < itemCount - 1

    override fun getExtraMarginLeft(recyclerView: RecyclerView, row: Int): Int = 0

    override fun getExtraMarginRight(recyclerView: RecyclerView, row: Int): Int = 0
}
