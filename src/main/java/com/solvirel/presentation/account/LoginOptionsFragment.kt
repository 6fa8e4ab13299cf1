/*
 * Shows a login options screen whose email, sign-in options, close, Facebook and Google actions
 * all go through a fragment-scoped view model. onViewCreated binds the views, then setupViews
 * copies the container's constraints, hides the host's app bar and tabs, starts the header,
 * behavior tag and headline observers, and applies the edited constraints. Click listeners are
 * attached only after that. Social login results arrive as LiveData emissions and pass through
 * handleLoginResult, which leaves the account flow on cancel and forwards success or failure to
 * the view model.
 */
package com.solvirel.presentation.account

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.AnimatorUtils
import unnamed.FadeAnimator
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.fragment.showProgressDialog
import component.Button
import kotlin.math.min
import unnamed.AbstractModelBase
import unnamed.ImageMatrixUtils
import unnamed.LoginOptionsViewModel
import unnamed.SocialLoginResult
import unnamed.setGone
import unnamed.setVisible

internal class LoginOptionsFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation and its LiveData
     * observers are re-registered in each onViewCreated.
     */
    private val viewModel: LoginOptionsViewModel by viewModels()

    // Centers text on tablet, and left aligns on phones
    private val textAlignment =
        if (isTablet()) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

    // region Views
    private lateinit var container: ConstraintLayout
    private lateinit var modalBackground: View
    private lateinit var headerImage: ImageView
    private lateinit var closeButton: View
    private lateinit var headline: TextView
    private lateinit var behaviorTag: TextView
    private lateinit var emailLoginButton: View
    private lateinit var signInOptionsButton: View
    private lateinit var facebookButton: Button
    private lateinit var facebookProgressBar: View
    private lateinit var googleButton: View
    /**
     * A copy of the container's constraints; changes to it have no effect until applyTo runs at
     * the end of setupViews.
     */
    private lateinit var constraintSet: ConstraintSet
    // endregion

    private fun bindViews(root: View) = root.apply {
        // Must run before setupViews, because every lateinit view below throws if it is read
        // before it is assigned.
        container = findViewById(R.id.container)
        modalBackground = findViewById(R.id.modalBackground)
        headerImage = findViewById(R.id.headerImage)
        closeButton = findViewById(R.id.closeButton)
        emailLoginButton = findViewById(R.id.emailLoginButton)
        signInOptionsButton = findViewById(R.id.signInOptionsButton)
        facebookButton = findViewById(R.id.facebookButton)
        googleButton = findViewById(R.id.googleButton)
        behaviorTag = findViewById(R.id.behaviorTag)
        headline = findViewById(R.id.headline)
        facebookProgressBar = findViewById(R.id.facebookProgressBar)
    }

    private fun isTablet(): Boolean = AbstractModelBase.isTablet()

    /**
     * Pending does nothing, so the screen waits for the next emission from the same LiveData.
     */
    private fun handleLoginResult(result: SocialLoginResult) {
        when (result) {
            SocialLoginResult.Cancelled -> {
                (activity as? AccountFlowActivity)?.backOut()
            }
            is SocialLoginResult.Success -> {
                viewModel.onSocialLoginSuccess(result.payload)
            }
            is SocialLoginResult.Pending -> { /* No-op */
            }
            is SocialLoginResult.Failure -> viewModel.onSocialLoginFailure(result)
        }
    }

    /**
     * The view model supplies the tag text; each emission goes through setBehaviorTag.
     */
    private fun observeBehaviorTag() {
        viewModel.behaviorTagText().observe(viewLifecycleOwner) { setBehaviorTag(it) }
    }

    // region Setup
    private fun setBehaviorTag(text: String?) {
        // A null value leaves the tag as it is, so a tag already shown stays visible with its old
        // text.
        text?.let {
            behaviorTag.setVisible()
            behaviorTag.text = it

        }
    }

    private fun setAccessibilityLabels() {
        // On phones the email button loses its end constraint.
        if (!isTablet()) {
            // Only edits the copied set; setupViews calls this before applyTo so that the cleared
            // end constraint reaches the layout.
            constraintSet.clear(emailLoginButton.id, ConstraintSet.END)
        }

        // Reads as the "or" string, one space, then the email button label.
        emailLoginButton.contentDescription = getString(R.string.or)
             .plus(" ")
             .plus(getString(R.string.login_options_email_login_button))
    }

    private fun observeHeaderLayout() {
        // Acts only when the bottom edge moved. A header shorter than the minimum dimension is
        // hidden. Otherwise it is cropped for a height capped at the maximum dimension: if the
        // view is 900 px tall and the maximum resolves to 600 px, the crop is computed for 600.
        headerImage.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) {
                // The image matrix needs the laid-out height and width of the image view,
                // so it is updated after a layout pass.
                if (headerImage.height >= resources.getDimensionPixelSize(R.dimen.account_options_header_image_min_height)) {
                    headerImage.setVisible()
                    headerImage.imageMatrix = ImageMatrixUtils.cropMatrix(
                        imageMatrix = headerImage.imageMatrix,
                        dw = headerImage.drawable.intrinsicWidth.toFloat(),
                        dh = headerImage.drawable.intrinsicHeight.toFloat(),
                        vw = headerImage.width.toFloat(),
                        vh = min(
                            headerImage.height.toFloat(),
                            resources.getDimensionPixelSize(R.dimen.account_options_header_image_max_height).toFloat()
                        )
                    )
                } else {
                    headerImage.setGone()
                }
            }
        }
    }

    private fun observeHeadline() {
        headline.setTextAlignment(textAlignment)
        viewModel.headlineText().observe(viewLifecycleOwner) { headline.text = it }
    }

    private fun setupViews() {
        // Cloned first so that the steps below can edit the set before it is applied.
        constraintSet = ConstraintSet().apply { clone(container) }
        hideSystemChrome()
        observeHeaderLayout()
        observeBehaviorTag()
        observeHeadline()
        setAccessibilityLabels()

        // Joins the description and the button label with two spaces.
        signInOptionsButton.contentDescription = getString(R.string.login_options_signup_button_description)
            .plus("  ")
            .plus(getString(R.string.login_options_signup_button))

        constraintSet.applyTo(container)
    }

    /**
     * Does nothing if the host is not a SolvirelActionBarActivity. The status bar color changes
     * only on tablets.
     */
    private fun hideSystemChrome() {
        (activity as? SolvirelActionBarActivity)?.let { activity ->
            activity.hideAppBar()
            activity.hideTabLayout()
            if (isTablet()) {
                activity.window.statusBarColor = ContextCompat.getColor(
                    activity,
                    R.color.spl_color_mobile_background_skrimdark
                )
            }
        }
    }
    // endregion

    // region Listeners
    private fun animateFacebookLogin() {
        // Last step of the chain: once the progress bar has faded out, it is hidden and the
        // Facebook button fades back in.
        val showFacebookButton: () -> Unit = {
            facebookProgressBar.setGone()
            FadeAnimator(facebookButton, FadeAnimator.Type.FADE_IN).start()
        }

        // Runs after the progress bar is fully shown. Every emitted result, including Pending, is
        // handled first and then fades the bar out.
        val facebookLogin: () -> Unit = {
            viewModel.loginWithFacebook(isApproveSubscriptionDialogEnabled = false).observe(viewLifecycleOwner) {
                handleLoginResult(it)
                ObjectAnimator.ofFloat(facebookProgressBar, View.ALPHA, 0F).apply {
                    AnimatorUtils.addEndAction(this, showFacebookButton)
                    start()
                }.start()
            }
        }

        // Makes the progress bar visible before animating its alpha to 1, then starts the login
        // when that animation ends.
        val showProgressBarWithLogin: () -> Unit = {
            facebookProgressBar.setVisible()
            ObjectAnimator.ofFloat(facebookProgressBar, View.ALPHA, 1F).apply {
                AnimatorUtils.addEndAction(this, facebookLogin)
                start()
            }.start()
        }

        // Starts the chain: the button fades out, the progress bar fades in, the login runs, and
        // then the bar and button swap back.
        FadeAnimator(facebookButton, FadeAnimator.Type.FADE_OUT, showProgressBarWithLogin).start()
    }

    private fun showLoginDialog() {
        // The dialog is dismissed after the first emitted result is handled, whatever its type.
        val loginDialog = showProgressDialog(R.string.loggingIn)
        viewModel.loginWithGoogle(isApproveSubscriptionDialogEnabled = false).observe(viewLifecycleOwner) {
            handleLoginResult(it)
            loginDialog.dismiss()
        }
    }
    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before setupViews so that its observers and constraint edits find
        // initialized fields.
        bindViews(view)
        setupViews()
        with(viewModel) {
            modalBackground.setOnClickListener { onCloseClicked() }
            closeButton.setOnClickListener { onCloseClicked() }
            emailLoginButton.setOnClickListener { onEmailLoginClicked() }
            signInOptionsButton.setOnClickListener { onSignInOptionsClicked() }
            // Facebook login runs through the animation chain, while Google login uses a blocking
            // progress dialog.
            facebookButton.setOnClickListener { animateFacebookLogin() }
            googleButton.setOnClickListener { showLoginDialog() }
        }
    }
}
