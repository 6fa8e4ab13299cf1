package unnamed

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import component.SolvirelImageView

/**
 * The views of modules_container_promo_drawer that the promo drawer uses: its close button and
 * content state view (the module list is only checked for when the binding is made).
 */
class ModulesContainerPromoDrawerBinding(
    private val rootView: RelativeLayout,
    @JvmField val closeButton: SolvirelImageView,
    @JvmField val contentState: ContentStateViewWithDefaultBehavior,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
