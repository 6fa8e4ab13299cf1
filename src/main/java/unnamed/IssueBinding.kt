package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.Button
import component.SolvirelImageView
import component.TextView

/**
 * The views of a hero issue row (module_hero_issue), as ModuleViewProvider type 1 finds them;
 * HeroIssueUpdater puts the row's view model values on them. kind tells apart the places that
 * build one (ModuleViewProvider: 10).
 */
class IssueBinding(
    val rootView: ConstraintLayout,
    val header: DocumentHeader,
    val publicationDate: TextView,
    val publicationTitle: TextView,
    val publisherBlurb: TextView,
    val saveIcon: SolvirelImageView,
    val followButtonText: Button,
    val followIcon: SolvirelImageView,
    val thumbnail: ThumbnailView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
