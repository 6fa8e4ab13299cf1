package unnamed

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Base of the in-app messages that build their own bar (a MessageLaunch destination names the
 * presenter by class, as SaveDocumentPromptMessagePresenter): [prepare] completes true when the
 * message can be shown, [show] puts it up over [container], and the bar reports back through
 * [onMessageClick] and [onDismissed]. Work a message starts runs in [scope].
 */
abstract class MessagePresenter(contextProvider: MessageContextProvider) {

    /** What the screen showing the message gives it: its activity and the destination's arguments. */
    abstract fun provider(): MessageContextProvider

    /**
     * Main-thread scope for the message's work; a SupervisorJob keeps one failed child from
     * cancelling the others (as SolvirelDialogPresenter's scope).
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Completes true when the message has what it needs to be shown. */
    open fun prepare(): Deferred<Boolean> = CompletableDeferred(true)

    /** Shows the message; true only when it was shown. */
    abstract fun show(): Boolean

    /** The message was tapped. */
    open fun onMessageClick(view: View) {}

    /** The message's bar went away for [reason] (null when unknown). */
    open fun onDismissed(reason: DismissReason?) {}

    /** The activity's content frame the message is shown in; null once the activity is gone. */
    fun container(): ViewGroup? = provider().activity?.findViewById(android.R.id.content)
}
