package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Back press in the EPUB reader: while the jump-back history ([history], the reader's
 * ReaderViewModel4) holds a page, it returns there (ReaderViewModel4.onBackPressed: "the top of
 * pageStack is the entry a back press returns to"); with an empty history the press goes on to the
 * activity, which leaves the reader.
 */
class EpubReaderBackCallback(
    private val fragment: Fragment,
    private val history: () -> ReaderViewModel4,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val viewModel = history()
        if (!viewModel.pageStack.isEmpty()) {
            viewModel.onBackPressed()
            return
        }
        // Stepped aside for this one press, so the dispatcher hands it to the next callback or the
        // activity.
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}

/** Registers this callback with [fragment]'s activity for as long as the fragment lives. */
fun OnBackPressedCallback.addTo(fragment: Fragment) = FragmentUtils.addOnBackPressedCallback(this, fragment)
