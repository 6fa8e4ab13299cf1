/*
 * Shows one page of the app intro carousel, where the page index from the fragment arguments picks
 * the header text and the illustration. onCreate reads the arguments and obtains the view model.
 * onCreateView inflates the layout and builds the binding from the image and title views, and
 * onViewCreated then fills those views. The binding field is written only in onCreateView, so
 * onViewCreated finds it set only when both views were found.
 */
package com.solvirel.presentation.appintro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fullstory.FS
import com.solvirel.app.reader0.R
import component.TextView
import unnamed.ErrorReporter
import unnamed.ViewFinder
import unnamed.HeroHeaderBinding
import unnamed.SharedCallbacks
import unnamed.ViewCacheViewModel

class AppIntroPageFragment : Fragment() {

    private var binding: HeroHeaderBinding? = null
    private var position: Int = 0
    private val sharedCallbacks = SharedCallbacks(9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 when the key is absent, so a page without a position shows the first
        // page's content; requireArguments throws when the fragment has no arguments at all.
        position = requireArguments().getInt(KEY_POSITION_NUMBER)
        val state = requireArguments().getInt(KEY_APP_INTRO_STATE)
        val lookup = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = ViewCacheViewModel::class
        val className = modelClass.qualifiedName
        // qualifiedName is null only for local or anonymous classes, which have no stable name to
        // build the key from.
        if (className != null) {
            // Resolves the view model under the provider's default key for its class
            lookup.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass)
            return
        }
        ErrorReporter.fail("Local and anonymous classes can not be ViewModels")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.app_intro_page_layout, container, false)

        // Tracks the view being looked up, so the failure message names the first one missing,
        // e.g. carouselTitle when the image exists but the title does not.
        var missingId = R.id.appIntroImage
        val image = ViewFinder.find(R.id.appIntroImage, view) as ImageView?
        if (image != null) {
            val root = view as ConstraintLayout
            missingId = R.id.carouselTitle
            val title = ViewFinder.find(R.id.carouselTitle, view) as TextView?
            if (title != null) {
                // The casts below read primary and tertiary as the root layout, secondary as the
                // image and quaternary as the title.
                binding = HeroHeaderBinding(root, image, root, title, 7)
                root.setBackgroundColor(Color.TRANSPARENT)
                return binding?.primary as ConstraintLayout?
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentSpacing =
            resources.getDimensionPixelOffset(R.dimen.app_intro_content_spacing)
        val descriptionResId = when (position) {
            0 -> R.string.app_intro_screen_header_1
            1 -> R.string.app_intro_screen_header_2
            2 -> R.string.app_intro_screen_header_3
            else -> null
        }
        // The header string serves both as the title text and as the root's content description;
        // positions outside 0 to 2 leave both untouched.
        descriptionResId?.let { resId ->
            binding?.let { (it.quaternary as TextView).setText(resId) }
            (binding?.tertiary as ConstraintLayout?)?.contentDescription = getString(resId)
        }
        // Same index mapping as the header, e.g. position 1 gives app_intro_screen_header_2 and
        // ic_app_intro_2; other positions set no image.
        if (position == 0) {
            binding?.let { FS.Resources_setImageResource(it.secondary as ImageView, R.drawable.ic_app_intro_1) }
        } else if (position == 1) {
            binding?.let { FS.Resources_setImageResource(it.secondary as ImageView, R.drawable.ic_app_intro_2) }
        } else if (position == 2) {
            binding?.let { FS.Resources_setImageResource(it.secondary as ImageView, R.drawable.ic_app_intro_3) }
        }
    }

    private companion object {
        const val KEY_POSITION_NUMBER = "pos"
        const val KEY_APP_INTRO_STATE = "app_intro_state"
    }
}
