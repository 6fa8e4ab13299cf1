package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * What a message presenter (a [DismissibleMessagePresenter], named by class in a MessageLaunch
 * destination) is given by the screen that shows it: that screen's activity and the destination's
 * arguments. Either may be missing.
 */
interface MessageContextProvider {
    /** The activity the message is shown over, if it is still there. */
    val activity: FragmentActivity?

    /** The destination's arguments (IntentNavDestination.bundle), if any. */
    val arguments: Bundle?
}
