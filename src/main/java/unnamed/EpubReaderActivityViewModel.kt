package unnamed

import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * The EPUB reader activity's view model, shared with its reader fragment (activityViewModels):
 * the activity hands it each user interaction and each key release it does not dispatch itself,
 * and the fragment observes both. Both run on the main thread, and each event reaches the
 * observer once.
 */
class EpubReaderActivityViewModel : ViewModel() {
    private val keyEventEvents = SingleLiveEvent<KeyEvent>()
    private val userInteractionEvents = SingleLiveEvent<Unit>()

    val sharedObserveKeyEvent: LiveData<KeyEvent>
        get() = keyEventEvents

    val userInteractionObservable: LiveData<Unit>
        get() = userInteractionEvents

    /** Where the activity posts its user interactions. */
    val userInteractions = UserInteractions()

    /** Where the activity hands the key releases the reader handles. */
    val keyEvents = KeyEvents()

    inner class UserInteractions {
        fun post(interaction: Unit) {
            userInteractionEvents.value = interaction
        }
    }

    inner class KeyEvents {
        fun onKeyEvent(keyEvent: KeyEvent) {
            keyEventEvents.value = keyEvent
        }
    }
}
