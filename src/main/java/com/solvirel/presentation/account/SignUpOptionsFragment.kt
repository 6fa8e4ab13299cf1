/*
 * Shows the account sign-up choices screen (email, Facebook, Google, a switch to sign-in and a
 * close action) and hands the user's choices to SignUpOptionsViewModel. onViewCreated binds the
 * views, runs setupViews and only then wires the click listeners. setupViews copies the
 * container's constraints into constraintSet, lets each setup step edit that copy, and applies it
 * to the container once at the end. LiveData from the view model fills the headline, behaviour tag
 * and opt-in checkbox. Each login call returns LiveData whose results are routed through
 * handleLoginResult.
 */
package com.solvirel.presentation.account

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.fragment.showProgressDialog
import component.Button
import unnamed.FadeAnimator
import unnamed.addEndAction
import unnamed.hide
import unnamed.show
import unnamed.AbstractModelBase
import unnamed.ImageMatrixUtils
import unnamed.SignUpOptionsViewModel
import unnamed.SocialLoginResult as SocialLoginModel

class SignUpOptionsFragment : Fragment() {
    private val viewModel by viewModels<SignUpOptionsViewModel>()

    /**
     * A getter, so AbstractModelBase.isTablet() is asked again on every read rather than cached.
     */
    private val isSplitLayoutEnabled: Boolean
        get() = AbstractModelBase.isTablet()

    /**
     * Evaluated once when the fragment object is constructed: centred text on tablets,
     * start-aligned otherwise; shared by the headline and the privacy-policy text.
     */
    private val headlineAlignment =
        if (isSplitLayoutEnabled) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

    private lateinit var container: ConstraintLayout
    private lateinit var dividerSubheadlineSocialMediaConnect: View
    private lateinit var dividerHeadlineSubheadline: View
    private lateinit var modalBackground: View
    private lateinit var closeButton: View
    private lateinit var headerImage: ImageView
    private lateinit var emailSignUpButton: View
    private lateinit var emailOptInCheckBox: CheckBox
    private lateinit var signInOptionsButton: View
    private lateinit var facebookButton: Button
    private lateinit var facebookProgressBar: View
    private lateinit var googleButton: View
    private lateinit var behaviorTag: TextView
    private lateinit var headline: TextView
    private lateinit var privacyPolicy: TextView
    /**
     * Edits made to this set have no visible effect until setupViews calls applyTo; it is only
     * assigned inside setupViews, so the setup helpers that use it must run after the clone.
     */
    private lateinit var constraintSet: ConstraintSet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_sign_up_options, container, false)

    override fun onResume() {
        super.onResume()

        // Reloads view-model state every time the fragment returns to the foreground, not only on
        // first display.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupViews and the listener wiring below, since both read the lateinit
        // view fields it assigns.
        bindViews(view)
        setupViews()

        modalBackground.setOnClickListener { onModalBackgroundClick(it) }
        closeButton.setOnClickListener { onCloseClick(it) }
        emailSignUpButton.setOnClickListener { onEmailSignUpClick(it) }
        signInOptionsButton.setOnClickListener { onSignInOptionsClick(it) }
        facebookButton.setOnClickListener { onFacebookClick(it) }
        googleButton.setOnClickListener { onGoogleClick(it) }
    }

    /**
     * Returns the same view it was given; onViewCreated ignores the return value.
     */
    private fun bindViews(view: View): View {
        container = view.findViewById(R.id.container)
        dividerSubheadlineSocialMediaConnect = view.findViewById(R.id.dividerSubheadlineSocialMediaConnect)
        dividerHeadlineSubheadline = view.findViewById(R.id.dividerHeadlineSubheadline)
        modalBackground = view.findViewById(R.id.modalBackground)
        headerImage = view.findViewById(R.id.headerImage)
        closeButton = view.findViewById(R.id.closeButton)
        emailSignUpButton = view.findViewById(R.id.emailSignUpButton)
        emailOptInCheckBox = view.findViewById(R.id.emailOptInCheckBox)
        signInOptionsButton = view.findViewById(R.id.signInOptionsButton)
        facebookButton = view.findViewById(R.id.facebookButton)
        googleButton = view.findViewById(R.id.googleButton)
        behaviorTag = view.findViewById(R.id.behaviorTag)
        headline = view.findViewById(R.id.headline)
        privacyPolicy = view.findViewById(R.id.privacyPolicy)
        facebookProgressBar = view.findViewById(R.id.facebookProgressBar)
        return view
    }

    private fun handleLoginResult(result: SocialLoginModel) {
        // Success hands control to the hosting AccountFlowActivity if there is one, Pending and
        // Failure go back to the view model, and Cancelled does nothing; any result that is not
        // one of the first three is cast to Failure.
        when (result) {
            is SocialLoginModel.Success -> (activity as? AccountFlowActivity)?.onPostLogin()
            is SocialLoginModel.Pending -> viewModel.onLoginPending(result.data)
            is SocialLoginModel.Cancelled -> {
            }
            else -> viewModel.onLoginFailure(result as SocialLoginModel.Failure)
        }
    }

    /**
     * Tapping outside the dialog-like content behaves exactly like the close button.
     */
    private fun onModalBackgroundClick(v: View) {
        viewModel.onCloseClicked()
    }

    private fun onCloseClick(v: View) {
        viewModel.onCloseClicked()
    }

    private fun onEmailSignUpClick(v: View) {
        viewModel.onEmailSignUpClicked()
    }

    private fun onSignInOptionsClick(v: View) {
        viewModel.onSignInOptionsClicked()
    }

    private fun onFacebookClick(v: View) {
        startFacebookLogin()
    }

    private fun onGoogleClick(v: View) {
        startGoogleLogin()
    }

    private fun observeBehaviorTag() {
        viewModel.behaviorTag.observe(viewLifecycleOwner) {
            // A null value leaves the tag as it was; nothing here hides it again.
            if (it != null) {
                behaviorTag.show()
                behaviorTag.text = it
            }
        }
    }

    private fun setupEmailOptIn() {
        if (!isSplitLayoutEnabled) {
            // On phones the checkbox loses its end constraint, so it is anchored only from its
            // start side.
            constraintSet.clear(emailOptInCheckBox.id, ConstraintSet.END)
        }

        viewModel.refresh()

        viewModel.emailOptIn.observe(viewLifecycleOwner) {
            // A null opt-in value shows as unchecked.
            emailOptInCheckBox.isChecked = it ?: false
        }

        // Registered after the observer, so once LiveData delivers, any state change the observer
        // makes is reported back to the view model through onEmailOptInChanged, since
        // CompoundButton only fires on an actual change.
        emailOptInCheckBox.setOnCheckedChangeListener(::onEmailOptInChanged)
    }

    private fun onEmailOptInChanged(view: CompoundButton, isChecked: Boolean) {
        viewModel.onEmailOptInChanged(isChecked)
    }

    private fun setupEmailSignUpButton() {
        // Spoken label is the two strings joined by one space.
        emailSignUpButton.contentDescription = "${getString(R.string.or)} ${getString(R.string.signup_form_title)}"

        if (!isSplitLayoutEnabled) {
            constraintSet.clear(emailSignUpButton.id, ConstraintSet.END)
        }
    }

    private fun setupHeaderImageLayout() {
        headerImage.addOnLayoutChangeListener(::onHeaderImageLayoutChange)
    }

    private fun onHeaderImageLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Reacts only when the bottom edge moved, so layout passes that leave the bottom in place
        // do not recompute the crop.
        if (bottom != oldBottom) {
            // The image is shown only if it has at least the minimum height; otherwise it is
            // hidden.
            if (headerImage.height >= resources.getDimensionPixelSize(R.dimen.account_options_header_image_min_height)) {
                headerImage.show()

                // The crop target height is capped at the max dimension: for example, if the view
                // is 500 px tall and the max is 300 px, cropMatrix receives 300.
                headerImage.imageMatrix = ImageMatrixUtils.cropMatrix(
                    headerImage.imageMatrix,
                    headerImage.drawable.intrinsicWidth.toFloat(),
                    headerImage.drawable.intrinsicHeight.toFloat(),
                    headerImage.width.toFloat(),
                    headerImage.height.coerceAtMost(
                        resources.getDimensionPixelSize(R.dimen.account_options_header_image_max_height)
                    ).toFloat()
                )
            } else {
                headerImage.hide()
            }
        }
    }

    private fun setupHeadline() {
        headline.textAlignment = headlineAlignment

        viewModel.headline.observe(viewLifecycleOwner) {
            headline.text = it
        }
    }

    private fun setupSignInOptionsButton() {
        signInOptionsButton.contentDescription =
            "${getString(R.string.signup_options_login_button_description)} ${getString(R.string.LogIn)}"
    }

    private fun setupPrivacyPolicy() {
        privacyPolicy.textAlignment = headlineAlignment

        // The resource string receives the terms URL as its first format argument and the privacy
        // URL as its second.
        val unformattedTerms = getString(
            R.string.signup_options_terms_of_service_and_privacy_policy,
            viewModel.termsOfServiceUrl,
            viewModel.privacyPolicyUrl
        )

        privacyPolicy.text = HtmlCompat.fromHtml(unformattedTerms, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the links parsed from the HTML would be displayed but not
        // clickable.
        privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        privacyPolicy.setLinkTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.spl_color_mobile_text_tertiary
            )
        )
    }

    private fun setupViews() {
        constraintSet = ConstraintSet()
        // Snapshots the container's current constraints so the later helpers can modify the copy.
        constraintSet.clone(container)

        configureActivityChrome()

        setupHeaderImageLayout()
        observeBehaviorTag()
        setupHeadline()

        // Collapse both dividers by giving them zero height
        dividerSubheadlineSocialMediaConnect
            .also { divider ->
                divider.layoutParams.let {
                    it.height = 0
                    // Assigning the params back, rather than only mutating them, is what makes the
                    // view request a new layout.
                    divider.layoutParams = it
                }
            }

        // Gives the second divider zero height on its own LayoutParams object, so both
        // dividers collapse and each keeps its own constraints.
        dividerHeadlineSubheadline.layoutParams = dividerHeadlineSubheadline.layoutParams.also { it.height = 0 }

        // These four run after the clone and before applyTo, because the first two clear
        // constraints on constraintSet.
        setupEmailOptIn()
        setupEmailSignUpButton()
        setupPrivacyPolicy()
        setupSignInOptionsButton()

        // Pushes all collected constraint changes into the container in one step.
        constraintSet.applyTo(container)
    }

    private fun configureActivityChrome() {
        (activity as? SolvirelActionBarActivity)?.apply {
            hideAppBar()
            hideTabLayout()

            if (isSplitLayoutEnabled) {
                // The status bar colour is only changed on tablets.
                window.statusBarColor = ContextCompat.getColor(this, R.color.spl_color_mobile_background_skrimdark)
            }
        }
    }

    /**
     * Flow: fade the button out, then show the progress bar and fade it to full opacity, then
     * start the login; when a result arrives, fade the progress bar back to zero and fade the
     * button in.
     */
    private fun startFacebookLogin() {
        fun showFacebookButton() {
            facebookProgressBar.hide()

            FadeAnimator(facebookButton, FadeAnimator.Type.FADE_IN).start()
        }

        fun runFacebookLogin() {
            // Always passes false, unlike the Google path, which passes the checkbox state; every
            // emitted result re-runs this block, including its fade-out.
            viewModel.loginWithFacebook(false).observe(viewLifecycleOwner) {
                handleLoginResult(it)

                val animator = ObjectAnimator.ofFloat(facebookProgressBar, View.ALPHA, 0f)

                animator.addEndAction(::showFacebookButton)
                animator.start()
                animator.start()
            }
        }

        fun fadeInProgressAndRun() {
            facebookProgressBar.show()

            val animator = ObjectAnimator.ofFloat(facebookProgressBar, View.ALPHA, 1f)
            animator.addEndAction(::runFacebookLogin)
            animator.start()
            animator.start()
        }

        // The chain starts here; fadeInProgressAndRun is called by FadeAnimator after the button
        // has faded out.
        FadeAnimator(facebookButton, FadeAnimator.Type.FADE_OUT, ::fadeInProgressAndRun).start()
    }

    private fun startGoogleLogin() {
        // The dialog stays up until the first result arrives and is dismissed after that result
        // has been handled.
        val progressDialog = showProgressDialog(R.string.loggingIn)

        viewModel.loginWithGoogle(emailOptInCheckBox.isChecked).observe(viewLifecycleOwner) {
            handleLoginResult(it)
            progressDialog.dismiss()
        }
    }
}
