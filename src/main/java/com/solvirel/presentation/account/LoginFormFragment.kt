/*
 * Presents a login form as a modal, sends the typed credentials to a fragment-scoped
 * LoginViewModel, and reflects that model's error, processing and close state back into the views.
 * onViewCreated binds every view before any setup step runs. The setup steps attach listeners,
 * plus LiveData observers tied to the view lifecycle. Per-field errors flow from the model into
 * the input layouts and are cleared by the fragment whenever a field is edited or a submit begins.
 * Tapping the background or the close button calls viewModel.close(), and the closeEvent observer
 * asks the host to back out.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fullstory.instrumentation.InstrumentInjector
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.TextInputLayout
import com.solvirel.presentation.fragment.createProgressDialog
import com.solvirel.app.constants.Analytics
import unnamed.FontSpan
import unnamed.HeaderAnimator
import unnamed.LoginViewModel
import unnamed.brandFontForStyle
import unnamed.getTypeface
import unnamed.hideKeyboard

class LoginFormFragment : Fragment() {

    private lateinit var loginFormSubmitButton: View
    private lateinit var closeButton: ImageView
    private lateinit var solvirelLogo: ImageView
    private lateinit var headerTitle: TextView
    private lateinit var formScroll: NestedScrollView
    private lateinit var loginFormEmail: TextView
    private lateinit var loginFormPassword: TextView
    private lateinit var loginFormForgotPassword: View
    private lateinit var loginModalBackground: View
    private lateinit var ilEmail: TextInputLayout
    private lateinit var ilPassword: TextInputLayout

    /**
     * viewModels() scopes the model to this fragment, so its LiveData survives view recreation
     * while the fragment itself lives.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_login_form,
            container,
            false,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        // Must run first because every later setup step reads the lateinit view fields, which
        // would throw UninitializedPropertyAccessException if still unset.
        bindViews(view)
        setupHeader()
        setupEmailAndPasswordWatchers()
        setupSubmitButton()
        setupForgotPassword()
        observeProcessing()
        setupPasswordImeAction()
        // Tapping outside the form takes the same close path as the close button.
        loginModalBackground.setOnClickListener { viewModel.close() }
    }

    /**
     * Returns the view it was given; onViewCreated ignores the result.
     */
    private fun bindViews(view: View): View {
        loginModalBackground = view.findViewById(R.id.loginModalBackground)
        closeButton = view.findViewById(R.id.closeButton)
        formScroll = view.findViewById(R.id.formScroll)
        solvirelLogo = view.findViewById(R.id.solvirelLogo)
        headerTitle = view.findViewById(R.id.headerTitle)
        loginFormEmail = view.findViewById(R.id.loginFormEmail)
        ilEmail = view.findViewById(R.id.ilEmail)
        loginFormPassword = view.findViewById(R.id.loginFormPassword)
        ilPassword = view.findViewById(R.id.ilPassword)
        loginFormSubmitButton = view.findViewById(R.id.loginFormSubmitButton)
        loginFormForgotPassword = view.findViewById(R.id.loginFormForgotPassword)
        return view
    }

    private fun setupSubmitButton() {
        loginFormSubmitButton.setOnClickListener { onSubmitClicked(it) }

        // The as? cast means that under any host other than AccountFlowActivity the event does
        // nothing.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            (activity as? AccountFlowActivity)?.backOut()
        }
    }

    private fun onSubmitClicked(view: View) {
        activity?.hideKeyboard()
        // Clearing both errors first makes the observers drop any earlier message before the new
        // attempt's result arrives.
        viewModel.emailError.value = null
        viewModel.passwordError.value = null
        val username = loginFormEmail.text.toString()
        val password = loginFormPassword.text.toString()
        viewModel.login(username, password)
    }

    private fun setupEmailAndPasswordWatchers() {
        loginFormEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // beforeTextChanged fires on every edit, so any change to the field clears its
                    // error right away.
                    viewModel.emailError.value = null
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        // The null check uses isNullOrBlank for analytics but plain null for isErrorEnabled, so an
        // empty string is not tracked yet still enables the error area.
        viewModel.emailError.observe(viewLifecycleOwner) { error ->
            if (!error.isNullOrBlank()) {
                Analytics.FormError.track(error, Analytics.FormError.Source.form)
            }
            // The brand typeface is resolved again on each emission from the SubCopy text style
            // and wrapped around the message by FontSpan.
            val typeface =
                brandFontForStyle(R.style.Component_TextView_SubCopy)
                    .getTypeface(context)
            ilEmail.error = FontSpan.styled(error, typeface)
            ilEmail.isErrorEnabled = error != null
        }

        loginFormPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    viewModel.passwordError.value = null
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        viewModel.passwordError.observe(viewLifecycleOwner) { error ->
            if (!error.isNullOrBlank()) {
                Analytics.FormError.track(error, Analytics.FormError.Source.form)
            }
            val typeface =
                brandFontForStyle(R.style.Component_TextView_SubCopy)
                    .getTypeface(context)
            ilPassword.error = FontSpan.styled(error, typeface)
            ilPassword.isErrorEnabled = error != null
        }
    }

    private fun setupHeader() {
        InstrumentInjector.Resources_setImageResource(closeButton, R.drawable.pointer_back_24)
        closeButton.contentDescription = getString(R.string.back)
        closeButton.setOnClickListener { onCloseClicked(it) }

        // Read once in pixels and captured by the scroll listener, so the threshold is fixed for
        // this view's lifetime.
        val modalHeaderHeight =
            resources.getDimensionPixelSize(R.dimen.account_modal_header_height)
        formScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener {
                    _,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY,
                ->
                onHeaderScrollChanged(
                    modalHeaderHeight,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY,
                )
            },
        )
    }

    /**
     * The view argument is unused; closing is left to the view model.
     */
    private fun onCloseClicked(view: View) {
        viewModel.close()
    }

    private fun onHeaderScrollChanged(
        modalHeaderHeight: Int,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Acts only when a scroll crosses the header height, not on every scroll. With height 100,
        // moving from 90 to 120 gives 91 <= 100 <= 120 and collapses the header. Moving from 110
        // to 80 gives 81 <= 100 <= 110 and expands it. Moving from 40 to 60 stays on one side and
        // does nothing. The +1 means reaching exactly 100 from 99 counts as collapsing, and
        // dropping from 100 to 99 counts as expanding.
        if (oldScrollY + 1 <= modalHeaderHeight && modalHeaderHeight <= scrollY) {
            // collapsing header
            HeaderAnimator.crossfade(
                fadeOut = solvirelLogo,
                fadeIn = headerTitle,
            )
        } else if (scrollY + 1 <= modalHeaderHeight && modalHeaderHeight <= oldScrollY) {
            // expanding header
            HeaderAnimator.crossfade(
                fadeOut = headerTitle,
                fadeIn = solvirelLogo,
            )
        }
    }

    private fun setupPasswordImeAction() {
        // Gives the password keyboard a Go key, which the listener below maps onto submit.
        loginFormPassword.imeOptions = EditorInfo.IME_ACTION_GO
        loginFormPassword.setOnEditorActionListener { v, actionId, event ->
            onPasswordEditorAction(v, actionId, event)
        }
    }

    private fun onPasswordEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Routing Go through callOnClick reuses the submit button's handler, so keyboard and tap
        // submits behave the same. Returning true consumes the action, while any other action
        // returns false and is left to default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            loginFormSubmitButton.callOnClick()
            return true
        }
        return false
    }

    private fun setupForgotPassword() {
        loginFormForgotPassword.setOnClickListener { onForgotPasswordClicked(it) }
    }

    /**
     * The keyboard is hidden before the view model handles the forgot-password request.
     */
    private fun onForgotPasswordClicked(view: View) {
        activity?.hideKeyboard()
        viewModel.forgotPassword()
    }

    private fun observeProcessing() {
        // This local flag, captured by the observer, stops the dialog being shown twice on
        // repeated true values or dismissed when it was never shown.
        var progressDialogIsShowing = false
        // One dialog instance is created per view and reused for every processing cycle.
        val progressDialog = createProgressDialog(R.string.loggingIn, false)
        viewModel.isProcessing.observe(viewLifecycleOwner) { isProcessing ->
            if (isAdded) {
                if (isProcessing && !progressDialogIsShowing) {
                    // The class's simple name is used as the fragment tag for the dialog.
                    progressDialog.show(childFragmentManager, LoginFormFragment::class.java.simpleName)
                    progressDialogIsShowing = true
                } else if (!isProcessing && progressDialogIsShowing) {
                    progressDialog.dismiss()
                    progressDialogIsShowing = false
                }
            }
        }
    }

    companion object
}
