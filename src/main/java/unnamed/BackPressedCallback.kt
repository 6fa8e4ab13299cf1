package unnamed

import androidx.activity.OnBackPressedCallback
import com.solvirel.presentation.document.EndOfReadingEpubFragment

/** Back press on the EPUB end-of-reading screen: ends the fragment (enabled from the start). */
class BackPressedCallback(private val fragment: EndOfReadingEpubFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.endFragment()
    }
}
