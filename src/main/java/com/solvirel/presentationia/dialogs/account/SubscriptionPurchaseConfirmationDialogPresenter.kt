/*
 * Decides whether and how to show a subscription confirmation dialog: showAlert runs a data use
 * case, and the result's type picks which texts and plan data fill the presenter's mutable fields.
 * The getters only read those fields, so they stay null until a showAlert call has returned true.
 * Button clicks and cancel each launch a report into scope, through subscriptionChangeUseCase or
 * purchaseStateSource. All three collaborators come from AppContainer.component in init.
 */
package com.solvirel.presentationia.dialogs.account

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.ErrorReporter
import unnamed.ConfirmationDenied
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DataUseCase
import unnamed.ManualTransitionConfirmation
import unnamed.PurchaseConfirmation
import unnamed.PurchaseStateSource
import unnamed.SubscriptionChangeUseCase
import unnamed.SubscriptionPurchaseConfirmationDialogData
import unnamed.TrialDowngradeConfirmation
import unnamed.invoke

class SubscriptionPurchaseConfirmationDialogPresenter(contextProvider: ContextProvider) : SolvirelDialogPresenter.Default(contextProvider) {
    /**
     * Built per presenter from the shared gateway, dispatchers and logger, and the type of its
     * result drives showAlert.
     */
    val caseToViewSubscriptionPurchaseConfirmationDialog: DataUseCase

    val subscriptionChangeUseCase: SubscriptionChangeUseCase

    val purchaseStateSource: PurchaseStateSource

    init {
        val appComponent = AppContainer.component
        host = appComponent.provideHost()
        caseToViewSubscriptionPurchaseConfirmationDialog = DataUseCase(
            appComponent.dataGatewayProvider.get(),
            appComponent.dispatchers(),
            appComponent.loggerProvider.get(),
            25
        )
        // Takes the same constructor arguments as the dialog's data use case, apart from the final
        // number.
        subscriptionChangeUseCase = SubscriptionChangeUseCase(
            appComponent.dataGatewayProvider.get(),
            appComponent.dispatchers(),
            appComponent.loggerProvider.get(),
            0
        )
        purchaseStateSource = appComponent.providePurchaseStateSource()
    }

    /**
     * Set only by showAlert; a false or null result leaves earlier values in place, and a null
     * activity leaves the texts null.
     */
    var title: String? = null
    var primaryButtonText: String? = null
    var secondaryButtonText: String? = null
    var bodyText: String? = null
    /**
     * Holds the plan data from whichever confirmation result showAlert received, with each
     * confirmation branch copying the same four fields.
     */
    var dialogModel: SubscriptionPurchaseConfirmationDialogData? = null

    override fun getPositiveButtonText(): String? = primaryButtonText

    override fun getMessage(): String? = bodyText

    override fun getNegativeButtonText(): String? = secondaryButtonText

    override fun getTitle(): String? = title

    override fun onPositiveClick() {
        // This runs once per show, unlike the onCancel/onNegativeClick pair below.
        scope.launch {
            // Sent from a coroutine, so the click handler returns at once.
            subscriptionChangeUseCase(SubscriptionChangeUseCase.Action.SubscriptionConfirmationShown)
        }
    }

    /**
     * This pairs with onNegativeClick. Each such cycle reports presented then dismissed, so both
     * can fire several times for one dialog.
     */
    override fun onCancel() {
        scope.launch {
            purchaseStateSource(PurchaseStateSource.Action.PurchaseModalPresented)
        }
    }

    override fun onNegativeClick() {
        scope.launch {
            purchaseStateSource(PurchaseStateSource.Action.PurchaseModalDismissed)
        }
    }

    /**
     * Suspends on the use case with Unit and returns true after filling the fields for any of the
     * three confirmation types, false for ConfirmationDenied with the fields untouched, and null
     * after ErrorReporter.fail() for any other result.
     */
    override suspend fun showAlert(): Boolean? =
        when (val result = caseToViewSubscriptionPurchaseConfirmationDialog(Unit)) {
            is PurchaseConfirmation -> {
                title = contextProvider.activity?.getString(R.string.subscription_purchase_confirmation_dialog_title)
                primaryButtonText = contextProvider.activity?.getString(R.string.Continue)
                secondaryButtonText = contextProvider.activity?.getString(R.string.Cancel)
                // The same planName fills both format arguments of the body string.
                bodyText = contextProvider.activity?.getString(R.string.subscription_purchase_confirmation_dialog_text, result.planName, result.planName)
                dialogModel = SubscriptionPurchaseConfirmationDialogData(
                    classId = result.classId,
                    planSelected = result.planSelected,
                    paymentInformation = result.paymentInformation,
                    trialInformation = result.trialInformation,
                )

                true
            }
            is TrialDowngradeConfirmation -> {
                title = contextProvider.activity?.getString(R.string.subscription_purchase_downgrade_confirmation_dialog_title)
                primaryButtonText = contextProvider.activity?.getString(R.string.switch_to_standard_cta_text)
                secondaryButtonText = contextProvider.activity?.getString(R.string.keep_subscription)
                // The plural form is chosen by pageQuota, which is also a format argument after
                // planName; for example, a pageQuota of 1 selects the singular form in English.
                bodyText = contextProvider.activity?.resources?.getQuantityString(
                    R.plurals.subscription_purchase_downgrade_confirmation_dialog_body_text,
                    result.pageQuota,
                    result.planName,
                    result.pageQuota
                )
                dialogModel = SubscriptionPurchaseConfirmationDialogData(
                    classId = result.classId,
                    planSelected = result.planSelected,
                    paymentInformation = result.paymentInformation,
                    trialInformation = result.trialInformation,
                )
                true
            }
            is ManualTransitionConfirmation -> {
                title = contextProvider.activity?.getString(R.string.manual_transition_dialog_title)
                primaryButtonText = contextProvider.activity?.getString(R.string.manual_transition_dialog_confirmation)
                secondaryButtonText = contextProvider.activity?.getString(R.string.Cancel)

                val planName = result.planName
                // primaryButtonText must be set above before this point, since the body quotes the
                // confirm label; isUgcOnly picks between the two subtitle strings.
                bodyText =
                    if (result.isUgcOnly)
                        contextProvider.activity?.resources?.getString(R.string.manual_transition_dialog_subtitle_ugc_only, primaryButtonText, planName)
                    else
                        contextProvider.activity?.resources?.getString(R.string.manual_transition_dialog_subtitle, primaryButtonText, planName)

                dialogModel = SubscriptionPurchaseConfirmationDialogData(
                    classId = result.classId,
                    planSelected = result.planSelected,
                    paymentInformation = result.paymentInformation,
                    trialInformation = result.trialInformation,
                )
                true
            }
            is ConfirmationDenied -> false
            else -> {
                // An unexpected result type is reported and yields null instead of a boolean.
                ErrorReporter.fail()
                null
            }
        }
}
