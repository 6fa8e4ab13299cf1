/*
 * Shows the sign-up form and connects each of its views to SignUpViewModel, which holds the field
 * errors, the opt-in flag, the processing state and the completion event. Typing in a field clears
 * that field's error. Observers turn error values into styled captions under the fields and send
 * non-blank ones to analytics. Submitting, by the button or the keyboard's Go key on the password
 * field, clears all errors and passes the field texts to signUp. While the view model is
 * processing, a progress dialog is shown, and the completion event calls onPostLogin when the host
 * is an AccountFlowActivity.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solvirel.app.constants.Analytics
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.features.DevSettings
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.TextInputLayout
import com.solvirel.presentation.fragment.createProgressDialog
import unnamed.AbstractModelBase
import unnamed.FontSpan
import unnamed.HeaderAnimator
import unnamed.SignUpViewModel
import unnamed.brandFontForStyle
import unnamed.getTypeface
import unnamed.hideKeyboard

class SignUpFormFragment : Fragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its errors, opt-in and processing
     * state outlive view recreation while the views below are bound again.
     */
    private val viewModel: SignUpViewModel by viewModels()

    // flow_data
    private var flowData: Analytics.AccountCreationFlow.Data? = null

    // @id/signupModalBackground
    private lateinit var backgroundView: View
    // @id/closeButton
    private lateinit var closeButton: ImageView
    // @id/formScroll
    private lateinit var formScroll: NestedScrollView
    // @id/solvirelLogo
    private lateinit var logoView: ImageView
    // @id/headerTitle
    private lateinit var headerTitle: TextView
    // @id/signupFormTitle
    private lateinit var formTitle: TextView
    // @id/signupFormName + @id/ilName
    private lateinit var nameField: TextView
    private lateinit var nameLayout: TextInputLayout
    // @id/signupFormEmail + @id/ilEmail
    private lateinit var emailField: TextView
    private lateinit var emailLayout: TextInputLayout
    // @id/signupFormPassword + @id/ilPassword
    private lateinit var passwordField: TextView
    private lateinit var passwordLayout: TextInputLayout
    // @id/signupFormOptInCheckbox
    private lateinit var optInCheckbox: CheckBox
    // @id/signupFormSubmitButton
    private lateinit var submitButton: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Get the data from arguments
        flowData = arguments?.getParcelable<Analytics.AccountCreationFlow.Data>("flow_data")

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_up_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bindViews must run first, since every later setup step reads the lateinit views and
        // would throw if they were still unset.
        bindViews(view)
        setupCloseButton()
        updateTitleGravity()
        setupFormFields()
        setupOptInCheckbox()
        setupSubmitButton()
        observeProcessing()
        setupPasswordImeAction()

        // A tap on the dimmed background takes the same route as the close button.
        backgroundView.setOnClickListener {
            viewModel.onBackClicked()
        }
    }

    /** Map ids into variables for easier access */
    private fun bindViews(parent: View) {
        with(parent) {
            backgroundView = findViewById(R.id.signupModalBackground)
            closeButton = findViewById(R.id.closeButton)
            formScroll = findViewById(R.id.formScroll)
            logoView = findViewById(R.id.solvirelLogo)
            headerTitle = findViewById(R.id.headerTitle)
            formTitle = findViewById(R.id.signupFormTitle)
            nameField = findViewById(R.id.signupFormName)
            nameLayout = findViewById(R.id.ilName)
            emailField = findViewById(R.id.signupFormEmail)
            emailLayout = findViewById(R.id.ilEmail)
            passwordField = findViewById(R.id.signupFormPassword)
            passwordLayout = findViewById(R.id.ilPassword)
            optInCheckbox = findViewById(R.id.signupFormOptInCheckbox)
            submitButton = findViewById(R.id.signupFormSubmitButton)
        }
    }

    /** Configure the close button image, description, and on click listener */
    private fun setupCloseButton() {
        closeButton.setImageResource(R.drawable.pointer_back_24)
        closeButton.contentDescription = getString(R.string.back)
        closeButton.setOnClickListener { viewModel.onBackClicked() }

        // Sync the header title visibility with the scroll position in the scroll view
        val threshold = resources.getDimensionPixelSize(R.dimen.account_modal_header_height)
        // The header swaps between logo and title only when a scroll crosses the header-height
        // threshold, not on every scroll event.
        formScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                when {
                    // Crossing downward, for example with threshold 56, old 40 and new 60: 41 <=
                    // 56 <= 60, so the logo fades out and the title fades in. Reaching exactly 56
                    // also counts as crossed.
                    oldScrollY + 1 <= threshold && threshold <= scrollY ->
                        HeaderAnimator.crossfade(logoView, headerTitle)
                    // Crossing back, for example with old 60 and new 40: 41 <= 56 <= 60, so the
                    // title fades back to the logo. Scrolls that stay on one side match neither
                    // branch.
                    scrollY + 1 <= threshold && threshold <= oldScrollY ->
                        HeaderAnimator.crossfade(headerTitle, logoView)
                }
            }
        )
    }

    /** Center the title or align it left, depending on the screen */
    private fun updateTitleGravity() {
        // Tablets center the form title, and other screens left-align it.
        formTitle.gravity = if (AbstractModelBase.isTablet()) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
    }

    /** Setup the text updates from the three fields */
    private fun setupFormFields() {
        nameField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Clear error when text starts to change
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every edit, including the programmatic prefill below, so a stale
                // name error disappears as soon as the user types.
                viewModel.nameError().value = null
            }
        })
        // Blank captions are not tracked, but they are still set on the layout.
        viewModel.nameError().observe(viewLifecycleOwner) { caption ->
            if (!caption.isNullOrBlank()) {
                Analytics.FormError.track(caption, Analytics.FormError.Source.form)
            }
            nameLayout.error = FontSpan.styled(
                caption,
                brandFontForStyle(R.style.Component_TextView_SubCopy)
                    .getTypeface(context)
            )
            // Only null hides the error area; an empty or blank caption keeps it enabled.
            nameLayout.isErrorEnabled = caption != null
        }

        emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The email error is cleared before the change is applied, where the name error is
                // cleared during it. Both fire once per edit.
                viewModel.emailError().value = null
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        viewModel.emailError().observe(viewLifecycleOwner) { caption ->
            if (!caption.isNullOrBlank()) {
                Analytics.FormError.track(caption, Analytics.FormError.Source.form)
            }
            emailLayout.error = FontSpan.styled(
                caption,
                brandFontForStyle(R.style.Component_TextView_SubCopy)
                    .getTypeface(context)
            )
            emailLayout.isErrorEnabled = caption != null
        }

        // The label and the password caption are joined so that a screen reader also announces the
        // password requirements.
        passwordField.contentDescription = getString(R.string.Password) +
                " " + getString(R.string.signup_form_password_caption)
        passwordField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                viewModel.passwordError().value = null
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        viewModel.passwordError().observe(viewLifecycleOwner) { caption ->
            if (!caption.isNullOrBlank()) {
                Analytics.FormError.track(caption, Analytics.FormError.Source.form)
            }
            // An error replaces the helper caption, and with no error the helper text returns, so
            // only one of them shows under the field.
            caption?.let { notNullCaption ->
                passwordLayout.error = FontSpan.styled(
                        notNullCaption,
                        brandFontForStyle(R.style.Component_TextView_SubCopy)
                                .getTypeface(context)
                )
                passwordLayout.isErrorEnabled = true
                passwordLayout.setHelperTextEnabled(false)
            } ?: run {
                passwordLayout.isErrorEnabled = false
                passwordLayout.setHelperTextEnabled(true)
            }
        }

        // When this developer feature is on, the form is prefilled. Because this runs after the
        // watchers are added, the prefill also clears any errors.
        val easyAccountSignUpFeatureController = DevSettings.Features.easyAccountSignUp
        if (easyAccountSignUpFeatureController.isOn) {
            // Use baseName to create unique email
            val baseName = easyAccountSignUpFeatureController.inputText
                .takeIf { it.isNotEmpty() } ?: "test"
            // The random number in 0..10000 (inclusive) makes repeated runs produce different
            // addresses. For example, with no input text the base is "test", giving "test+42@…".
            val uniqueNumber = (0..10000).random()
            val email = "$baseName+$uniqueNumber@signup-test.example"
            nameField.text = baseName
            emailField.text = email
            passwordField.text = "PLACEHOLDER_PASSWORD"
        }
    }

    /** Observe the opt in value and update the checkbox */
    private fun setupOptInCheckbox() {
        // The opt-in value is loaded before it is observed. A null value shows as unchecked.
        viewModel.loadOptIn()
        viewModel.optIn().observe(viewLifecycleOwner) { optIn ->
            optInCheckbox.isChecked = optIn ?: false
        }
        // Checkbox changes are written back to the view model with setOptIn.
        optInCheckbox.setOnCheckedChangeListener { _, checked ->
            viewModel.setOptIn(checked)
        }
    }

    /** Process submit button click in viewModel */
    private fun setupSubmitButton() {
        submitButton.setOnClickListener {
            // activity is null when the fragment is detached, and the safe call then skips hiding
            // the keyboard.
            activity?.hideKeyboard()

            // Clear captions before submission
            viewModel.nameError().value = null
            // Clearing all three errors first means that any caption shown afterwards comes from
            // this attempt.
            viewModel.emailError().value = null
            viewModel.passwordError().value = null

            // Get data from fields and submit to viewModel
            val email = emailField.text.toString()
            val password = passwordField.text.toString()
            val name = nameField.text.toString()

            // The arguments go in the order email, password, name, which is not the order of the
            // fields on screen.
            viewModel.signUp(email, password, name)
        }

        // Completion only acts when the host is an AccountFlowActivity; with any other host the
        // event does nothing.
        viewModel.signUpCompleteEvent().observe(viewLifecycleOwner) {
            val activity = activity
            if (activity is AccountFlowActivity) {
                activity.onPostLogin()
            }
        }
    }

    /** Observe viewModel processing and show/dismiss dialog as needed */
    private fun observeProcessing() {
        // One dialog is created per view. The local isShowing flag, captured by the observer,
        // ensures show and dismiss each run only once per change of state, even if the same value
        // is delivered again.
        val progressDialog = createProgressDialog(R.string.CreatingAccount, false)
        var isShowing = false
        viewModel.isProcessing().observe(viewLifecycleOwner) { isProcessing ->
            if (isAdded) {
                if (isProcessing && !isShowing) {
                    progressDialog.show(childFragmentManager, "SignupFormFragment")
                    isShowing = true
                } else if (!isProcessing && isShowing) {
                    progressDialog.dismiss()
                    isShowing = false
                }
            }
        }
    }

    private fun setupPasswordImeAction() {
        // This sets the keyboard's action key on the password field to Go.
        passwordField.imeOptions = EditorInfo.IME_ACTION_GO
        passwordField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Reusing the button's click keeps one submit path. Returning true consumes the
                // action, and other action ids fall through to default handling.
                submitButton.callOnClick()
                true
            } else false
        }
    }

    companion object
}
