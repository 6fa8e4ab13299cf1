package unnamed

import androidx.activity.OnBackPressedCallback
import com.solvirel.presentation.document.EndOfReadingEpubFragment
import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.document.NotesBookmarksFragment

/**
 * Back press on a reader overlay screen (EPUB end of reading, notes and bookmarks, note editor):
 * ends the fragment (enabled from the start).
 */
class BackPressedCallback(private val endFragment: () -> Unit) : OnBackPressedCallback(true) {

    constructor(fragment: EndOfReadingEpubFragment) : this({ fragment.endFragment() })

    constructor(fragment: NotesBookmarksFragment) : this({ fragment.endFragment() })

    constructor(fragment: NoteEditorFragment) : this({ fragment.endFragment() })

    override fun handleOnBackPressed() {
        endFragment()
    }

    /** The screen is ending: later back presses go past it. */
    fun disable() {
        isEnabled = false
    }
}
