package unnamed

import android.view.View
import component.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of the animated intro page (intro_page in fragment_animated_intro), under the names
 * its readers use: backgroundImage, the black overlay, the button container (textContainer), the
 * catalog logo (foregroundImage), the call to action (actionButton), the Lottie logo
 * (animationView), subtitle (descriptionView) and title (titleView). [kind] is the page layout's
 * kind (6), as for IntroPageBinding.
 */
class IntroContentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backgroundImage: ImageView,
    @JvmField val overlay: View,
    @JvmField val textContainer: LinearLayout,
    @JvmField val foregroundImage: ImageView,
    @JvmField val actionButton: Button,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val descriptionView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
