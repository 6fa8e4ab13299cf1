package unnamed

import android.view.View

/**
 * Base of the dismissible in-app messages (snackbar-style) that a MessageLaunch destination names
 * by class. [show] puts the message up and reports whether it did; the texts, duration, action and
 * anchor come from the open members below (nothing unless a presenter gives it), and the message
 * view reports back through [onShown], [onActionButtonClick] and [onDismiss]/[onDismissed].
 */
abstract class DismissibleMessagePresenter(open val contextProvider: MessageContextProvider) {

    /** Shows the message; true only when it was shown. */
    abstract fun show(): Boolean

    /** The message's text; without one nothing is shown. */
    open fun messageText(): String? = null

    /** How long the message stays; null leaves it to the presenter that shows it. */
    open fun messageDuration(): MessageDuration? = null

    /** The action button's text; no action button without one. */
    open fun actionText(): String? = null

    /** Id of the view the message is anchored above; null leaves it unanchored. */
    open fun anchorViewId(): Int? = null

    /** The view the message is shown in: the activity's content view, null once the activity is gone. */
    open fun parentView(): View? = contextProvider.activity?.findViewById(android.R.id.content)

    /** The action button was tapped. */
    open fun onActionButtonClick(view: View) {}

    /** The message came on screen. */
    open fun onShown() {}

    /** The message went away. */
    open fun onDismissed() {}

    /** The message went away for [reason] (null when unknown): [onDismissed] unless a presenter wants the reason. */
    open fun onDismiss(reason: DismissReason?) {
        onDismissed()
    }
}
