package com.solvirel.presentationia.dialogs

import android.content.res.Resources
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import compose.DialogComposeModel

import unnamed.AlertDialogModel
import unnamed.AlertDialogShown
import unnamed.StopAlternateSampleCase

import unnamed.AppContainer
import unnamed.CallToActionType
import unnamed.DialogController
import unnamed.Navigator
import unnamed.ForgeDispatchers

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base class for dialog presenters.
 *
 * Concrete subclasses expose data needed to render the dialog view and respond to lifecycle events.
 * [ContextProvider] is used to resolve the current activity.
 */
sealed class SolvirelDialogPresenter(
    @JvmField protected val contextProvider: ContextProvider
) {

    /**
     * Provides access to the current activity.
     */
    interface ContextProvider {
        /**
         * Returns the currently displayed [FragmentActivity], if available.
         */
        val activity: FragmentActivity?
    }

    /**
     * Use case used by the presenter to resolve dialog content.
     */
    var caseToViewAlertDialog: StopAlternateSampleCase

    /**
     * Stays null until shouldShowDialog gets a successful use case result. While null, every text
     * getter returns null and isDismissible and isCloseVisible return true.
     */
    private var result: AlertDialogModel? = null

    /** The dialog's toggle state, handed over by DefaultFormDialog for Form presenters. */
    @JvmField
    var wasShown: Boolean = false
    private var dialogFragment: DialogFragment? = null
    @JvmField var arguments: Bundle? = null
    private var isLoading = false
    private var dialogTag: String? = null
    private var dialogName: String? = null
    private var isDismissed = false

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     * Coroutines run on the main thread.
     */
    private val job = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /** [scope] under the name the presenters that launch their clicks' work read it by. */
    val coroutineScope: CoroutineScope get() = scope

    /**
     * The navigation case a presenter hands its dialog's outcome to, taken from the component's provideHost()
     * (AlertDialogPresenter, SubscriptionPurchaseConfirmationDialogPresenter); AlertDialogPresenter's dismiss
     * (SuspendTaskLambda2 kind 4) goes back through it.
     */
    lateinit var host: unnamed.UseCaseHandler

    /** The dispatchers the presenter's work runs on: the standard ones unless a presenter takes the component's. */
    var dispatchers: ForgeDispatchers = ForgeDispatchers()

    /**
     * Base-class init runs before any subclass property initializers or init blocks. This means
     * caseToViewAlertDialog is injected first, and each subclass then injects its own fields in
     * its own init.
     */
    init {
        caseToViewAlertDialog = AppContainer.component.stopAlternateSampleCaseWithScopeHolder()
    }

    /**
     * Called when the associated dialog fragment becomes visible.
     */
    open fun onStart() {}

    /**
     * Called when the associated dialog fragment resumes.
     */
    open fun onResume() {}

    /**
     * Called when the associated dialog fragment is paused.
     */
    open fun onPause() {}

    /** The positive button's action (DefaultFormDialog's 801, other than for a Form); does nothing unless a presenter overrides it (the dialog dismisses itself). */
    open fun onPositiveClick() {}

    /** The negative button's action (DefaultFormDialog's 802); does nothing unless overridden. */
    open fun onNegativeClick() {}

    /** The neutral button's action (DefaultFormDialog's 803); does nothing unless overridden. */
    open fun onNeutralButtonClicked() {}

    /** Called when the associated dialog fragment is stopped. */
    open fun onStop() {}

    /**
     * Invoked when the dialog is dismissed via the cancel action (DefaultFormDialog's 804).
     */
    open fun onCancel() {}

    /**
     * Invoked when the dialog is dismissed.
     */
    open fun onDismiss() {}

    /**
     * Sets the arguments passed to the dialog fragment.
     * @param args The [Bundle] containing the arguments.
     */
    fun setArguments(args: Bundle?) {
        this.arguments = args
    }

    /**
     * Sets the [DialogFragment] managed by this presenter.
     * @param dialogFragment The fragment instance.
     */
    fun setDialogFragment(dialogFragment: DialogFragment?) {
        this.dialogFragment = dialogFragment
    }

    /**
     * Marks whether the dialog has been dismissed.
     * @param dismissed True if the dialog was dismissed.
     */
    open fun setDismissed(dismissed: Boolean) {
        isDismissed = dismissed
    }

    /**
     * Waits for the underlying job, then cancels the coroutine scope.
     */
    fun awaitJobAndCancel() {
        // scope.cancel() runs only after the launched coroutine completes, whether it finishes
        // normally or is cancelled.
        val running = job.children.toList()
        scope.launch {
            running.forEach { it.join() }
        }.invokeOnCompletion {
            scope.cancel()
        }
    }

    /**
     * Returns the positive button text resolved from the [AlertDialogModel], if available.
     */
    open fun getPositiveText(): String? = result?.cta

    /**
     * Returns the neutral button text resolved from the [AlertDialogModel], if available.
     */
    open fun getNeutralText(): String? = result?.neutralText

    /**
     * Returns the negative button text resolved from the [AlertDialogModel], if available.
     */
    open fun getNegativeText(): String? = result?.negativeText

    /**
     * Returns the dialog title resolved from the [AlertDialogModel], if available.
     */
    open fun getTitle(): String? = result?.title

    /** The dialog message: the body unless a presenter gives its own. */
    open fun getMessage(): String? = getBodyText()

    /** The positive button's text: [getPositiveText] unless a presenter gives its own. */
    open fun getPositiveButtonText(): String? = getPositiveText()

    /** The negative button's text: [getNegativeText] unless a presenter gives its own. */
    open fun getNegativeButtonText(): String? = getNegativeText()

    /** The neutral button's text: [getNeutralText] unless a presenter gives its own. */
    open val neutralButtonText: String? get() = getNeutralText()

    /** A second (negative) button shows only when it has a text. */
    open fun hasSecondaryButton(): Boolean = getNegativeButtonText() != null

    /**
     * The call-to-action style: the one ComposeComponentDialog is given in its arguments
     * ("dialog_cta_type"), else the filled [CallToActionType.CTA] button.
     */
    open fun getButtonStyle(): CallToActionType = style

    /** The call-to-action style under the name the Compose presenters override. */
    open val style: CallToActionType
        get() = arguments?.getSerializable("dialog_cta_type") as? CallToActionType ?: CallToActionType.CTA

    /** Whether the dialog may be cancelled: DefaultFormDialog's CANCELLABLE argument, true when absent. */
    open fun isCancelable(): Boolean = cancelable

    /** Whether the dialog may be cancelled, under the name the Compose presenters override. */
    open val cancelable: Boolean get() = arguments?.getBoolean("CANCELLABLE", true) ?: true

    /** The key the dialog is known by: its tag unless a presenter names its own. */
    open val dialogKey: String? get() = getDialogTag()

    /** The Compose dialog host's controller, for the presenters shown through it (they set it). */
    var dialogController: DialogController? = null

    /** The app's navigator, for the presenters whose clicks lead somewhere (they set it). */
    var navigator: Navigator? = null

    /**
     * Returns the dialog body text resolved from the [AlertDialogModel], if available.
     */
    open fun getBodyText(): String? = result?.body

    /** The body under the name DefaultFormDialog's subclasses read. */
    open val body: String? get() = getBodyText()

    open val subtitle: String? get() = null

    open val footer: String? get() = result?.footer

    open val linkText: String? get() = null

    open val isContentMissing: Boolean get() = result == null

    /**
     * Signals whether the dialog can be dismissed by the user.
     */
    open fun isDismissible(): Boolean = result?.isDismissible ?: true

    /**
     * Signals whether the close affordance should be visible.
     */
    open fun isCloseVisible(): Boolean = result?.isCloseVisible ?: true

    /**
     * Returns the dialog fragment managed by this presenter.
     */
    fun getDialogFragment(): DialogFragment? = dialogFragment

    /** The dialog fragment managed by this presenter, under the name the form presenters read. */
    val dialog: DialogFragment? get() = dialogFragment

    /**
     * Returns the arguments passed to the dialog fragment.
     */
    fun getArguments(): Bundle? = arguments

    /**
     * Provides access to the resolved [AlertDialogModel] for subclasses.
     */
    protected fun getResult(): AlertDialogModel? = result

    /**
     * Provides access to the [ContextProvider] for subclasses.
     */
    protected fun getContextProvider(): ContextProvider = contextProvider


    /**
     * Returns the [Resources] for the current activity, if attached.
     */
    protected fun getResources(): Resources? = contextProvider.activity?.resources

    /** The same resources, under the name the unlock confirmation reads them by. */
    protected fun dialogResources(): Resources? = getResources()

    /**
     * Returns the loading flag.
     */
    open fun getIsLoading(): Boolean = isLoading

    /**
     * Returns the dialog name provided by the presenter, if any.
     */
    open fun getDialogName(): String? = dialogName

    /**
     * Returns the dialog tag, if any.
     */
    open fun getDialogTag(): String? = dialogTag

    /**
     * Returns whether the dialog was marked as dismissed.
     */
    open fun getIsDismissed(): Boolean = isDismissed


    /** Loads what the dialog shows before it is shown; true when it is to be shown ([shouldShowDialog]). */
    open suspend fun prepare(): Boolean = shouldShowDialog().await()

    /**
     * Loads the dialog content unless a title or body is passed in the arguments.
     *
     * The returned value is always true.
     */
    open suspend fun shouldShowDialog(): Deferred<Boolean> =
        when {
            // If the arguments carry a title or body key, the use case is skipped and result keeps
            // its previous value, which is null on first use.
            arguments?.containsKey("title") == true -> CompletableDeferred(true)
            arguments?.containsKey("body") == true -> CompletableDeferred(true)
            else -> {
                // A non-Success response leaves result unchanged, so the getters fall back to
                // their null and true defaults.
                val response = caseToViewAlertDialog.run(Unit)
                (response as? AlertDialogShown)?.let { success ->
                    this@SolvirelDialogPresenter.result = success.alertDialog
                }

                // This is true even when the use case fails, so the dialog is shown with fallback
                // content.
                CompletableDeferred(true)
            }
        }

    /**
     * Presenter implementation for alert dialogs.
     */
    abstract class AlertDialog(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider)

    /**
     * Presenter implementation for compose-based dialogs.
     */
    abstract class ComposeComponent(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider), DialogComposeModel {

        /**
         * Provides the content rendered within the dialog: the presenter itself (its title,
         * message, button texts and clicks) unless a presenter supplies another model.
         */
        open fun getComposeContent(): DialogComposeModel = this

        /**
         * Indicates whether the dialog is expanded; not unless a presenter says so.
         */
        open fun isExpanded(): Boolean = false

        /**
         * These fields are private and are never assigned here, so subclasses supply values by
         * overriding the open getters.
         */
        private var message: String? = null
        private var selectedValue: Int? = null
        private var footerText: String? = null

        /**
         * Returns the optional message displayed on the dialog.
         */
        override fun getMessage(): String? = message

        /**
         * Returns the optional selected value.
         */
        open fun getSelectedValue(): Int? = selectedValue

        /**
         * Returns optional footer copy.
         */
        override val footer: String? get() = footerText

        /**
         * Returns the document id from the arguments, or -1 if there is none.
         */
        open val docId: Int get() = getArguments()?.getInt("doc_id", -1) ?: -1
    }

    /**
     * Presenter implementation for dialogs containing a form input.
     */
    abstract class Form(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider) {
        /**
         * Returns the label describing the form input; none unless a presenter gives one.
         */
        open fun getFormLabel(): String? = null

        /**
         * Called with the written form contents when the positive button is clicked
         * (DefaultFormDialog's 801; the name the form presenters implement).
         */
        abstract fun onAffirmativeButtonClick(writtenContents: String)

        /** The text the form input opens with; empty unless a presenter loads one. */
        open var formPrefilledContent: String = ""

        /** The reset button's text; none (no reset button) unless a presenter offers a reset. */
        open val resetButtonText: String? get() = null

        /** The label of the "remember" switch; none unless a presenter has one. */
        open val rememberLabel: String? get() = null

        /** The placeholder shown while the input is hidden; none by default. */
        open val hiddenPlaceholder: String? get() = null

        /** Loads what the form shows before it opens; true lets the form open. */
        open suspend fun loadContent(): Boolean = true

        /** The reset button's action; nothing to reset by default. */
        open fun onReset() {}

        /**
         * This field is private to Form, so a subclass that stores input in setWrittenContents
         * must also override getWrittenContents to expose it.
         */
        private var writtenContents: String? = null

        /**
         * Returns the current text provided by the user.
         */
        open fun getWrittenContents(): String? = writtenContents
    }

    /**
     * Presenter implementation for dialogs containing a list picker.
     */
    abstract class RadioListPicker(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider) {
        /**
         * Returns the labels displayed in the option list.
         */
        abstract fun getOptionLabels(): List<String>

        /**
         * Returns the index of the currently selected option.
         */
        abstract fun getSelectedIndex(): Int

        /**
         * Called when the user selects an option.
         */
        abstract fun onOptionSelected(index: Int)
    }

    /**
     * Presenter implementation for displaying a progress indicator.
     */
    abstract class Progress(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider)

    /**
     * Presenter implementation for dialogs that embed a custom layout.
     */
    abstract class CustomWithInnerLayout(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider) {
        abstract fun getContentLayoutId(): Int

        private var layoutResId: Int? = null

        open fun getLayoutResId(): Int? = layoutResId
    }

    /**
     * Presenter implementation for dialogs that embed a custom fragment.
     */
    abstract class CustomWithInnerFragment(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider) {
        /**
         * The fragment is named by a string, so renaming that class is not caught at compile time.
         */
        abstract fun getFragmentClassName(): String
        abstract fun getFragmentArgs(): Bundle

        private var iconResId: Int? = null

        open fun getIconResId(): Int? = iconResId
    }

    /**
     * Default presenter implementation for dialogs that rely on [AlertDialogModel].
     */
    abstract class Default(contextProvider: ContextProvider) : SolvirelDialogPresenter(contextProvider)
}
