/*
 * Shows the subscribe paywall as a modal step of the account flow, filling base-class hooks with
 * modal-specific text and layout. onViewCreated binds the views, wires the subscribe and
 * maybe-later buttons, and formats the legal footer text. bindPlans later colors the footer's link
 * phrases, makes the footer open a support article and, when no trial days remain, swaps to the
 * plain title. The subscribe button moves the host AccountFlowActivity to the SUBSCRIBE_CC step,
 * maybe-later ends the flow, and onDestroyView releases the bindings.
 */
package com.solvirel.app.account;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvirel.app.SessionManager;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.UnderlinedTextView;
import com.solvirel.app.util.CustomTabLauncher;
import com.solvirel.app.util.UgcCtaText;

import component.SolvirelImageView;

import lib.core.api.models.SubscriptionPlans;
import lib.core.shared.account.AccountFlowStep;
import lib.core.shared.account.PaywallStyle;
import lib.core.shared.account.SubscribeReason;

public class SubscribeModalFragment extends SubscribeBaseFragment {

    /**
     * Set in onViewCreated and released in onDestroyView; it is null before the first
     * onViewCreated.
     */
    private Unbinder unbinder;
    @BindView(R.id.underlinedTitleText)
    UnderlinedTextView underlinedTextViewTitle;
    @BindView(R.id.subtitleText)
    TextView subtitle;
    @BindView(R.id.valuePropDivider)
    View divider;
    @BindView(R.id.emailIcon)
    SolvirelImageView emailIcon;
    @BindView(R.id.reminderValuePropText)
    TextView reminderValuePropText;
    @BindView(R.id.submitButton)
    Button buttonCTA;
    @BindView(R.id.maybeLaterButton)
    Button maybeLaterCTA;
    @BindView(R.id.subscribeFooterDetails)
    TextView footerDetailsLink;
    @BindColor(R.color.teal_regular)
    int subscribeDetailsLinkColor;
    @BindString(R.string.UnderlinedFreeText)
    String underlinedFreeText;

    /**
     * Formatted in onViewCreated from the two link strings and read in bindPlans; it is null until
     * onViewCreated runs.
     */
    String legalDetailsText;

    public static SubscribeModalFragment newInstance() {
        return new SubscribeModalFragment();
    }

    @Override
    protected void onPlansFailed() {
        super.onPlansFailed();

        // Set after the base handling so that this tagline replaces any text the base set for the
        // failure.
        taglineView.setText(R.string.SubscribeModalTaglinePlansFailed);
    }

    /**
     * The host must be an AccountFlowActivity or the cast throws.
     */
    protected void startSubscribeFlow() {
        ((AccountFlowActivity) requireActivity()).showStep(AccountFlowStep.SUBSCRIBE_CC);
    }

    @Override
    protected void setButtonText(String buttonText) {
        // For unlimited-UGC the passed text is discarded and the fixed UGC button text is shown
        // instead.
        if (subscribeReason == SubscribeReason.GET_UNLIMITED_UGC) {
            buttonText = UgcCtaText.getButtonText();
        }
        buttonCTA.setText(buttonText);
    }

    @Override
    protected void bindPlans(SubscriptionPlans plans) {
        super.bindPlans(plans);

        // getString needs an attached fragment, so the footer is built only when added, while the
        // trial check below runs either way.
        if (isAdded()) {
            String termsAndConditions = getString(R.string.SubscribeTermsAndConditionsLinkText);
            String privacyStatement = getString(R.string.SubscribePrivacyStatementLinkText);
            // Each phrase is found by indexOf and tinted; if the terms text is 10 characters long
            // at index 25, its span covers 25 up to 35. This relies on both phrases appearing in
            // legalDetailsText, which onViewCreated formats from the same two strings.
            Spannable spannable = new SpannableString(legalDetailsText);
            int termsStart = legalDetailsText.indexOf(termsAndConditions);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end of the phrase from
            // taking on the color.
            spannable.setSpan(new ForegroundColorSpan(subscribeDetailsLinkColor), termsStart, termsStart + termsAndConditions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int privacyStart = legalDetailsText.indexOf(privacyStatement);
            spannable.setSpan(new ForegroundColorSpan(subscribeDetailsLinkColor), privacyStart, privacyStart + privacyStatement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            footerDetailsLink.setVisibility(View.VISIBLE);
            footerDetailsLink.setText(spannable);
            footerDetailsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTabLauncher.open(SubscribeModalFragment.this.getActivity(), Uri.parse("https://support.example/hc/en-us/articles/210129326"), SubscribeModalFragment.this.getFragmentManager());
                }
            });
        }

        // With zero or negative days left the modal hides the underlined title and the reminder
        // block and shows the plain title; otherwise the layout stays as inflated.
        int daysLeftInTrial = SessionManager.getInstance().getDaysLeftInTrial(plans);
        if (daysLeftInTrial <= 0) {
            plainTitleView.setVisibility(View.VISIBLE);
            underlinedTextViewTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            emailIcon.setVisibility(View.GONE);
            reminderValuePropText.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getCtaText(String defaultCtaText, int trialDays) {
        String ctaText = defaultCtaText;
        final SubscribeReason reason = subscribeReason;
        // Only four reasons change the text, and any other reason returns defaultCtaText
        // unchanged.
        switch (reason) {
            case REDEEM_BOOK:
                ctaText = getString(R.string.SubscribeModalRedeemBook);
                break;
            case LISTEN_TO_AUDIOBOOK:
                ctaText = getString(R.string.SubscribeModalRedeemAudiobook);
                break;
            case STORE_OFFLINE:
                ctaText = getString(R.string.SubscribeModalDownload);
                break;
            case GET_UNLIMITED_UGC:
                // trialDays both picks the plural form and fills in the number, so 7 yields the
                // text for seven days.
                ctaText = getResources().getQuantityString(R.plurals.SubscribeModalUnlimitedDocs, trialDays, trialDays);
                break;
        }
        return ctaText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_modal, container, false);
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, then the bindings are cleared; a second unbind would throw, so
        // this expects one onViewCreated per view.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void setTrialSubtitle(int trialDays) {
        // plan is read without a null check, so this must run only after a plan has been set.
        String price = plan.getMobileDisplayMetadata().getPriceDisplay();
        String trialSubtitle;
        // A positive trial gets the plural text with days and price, for example 30 days plus the
        // display price, while zero or less gets the no-trial tagline with the price only.
        if (trialDays > 0) {
            trialSubtitle = getResources()
                    .getQuantityString(R.plurals.app_intro_cancel_anytime_subtitle_with_trial_days_and_price, trialDays, trialDays, price);
        } else {
            trialSubtitle = getString(R.string.SubscribeModalTaglineNoTrial, price);
        }

        subtitle.setText(trialSubtitle);
    }

    @Override
    protected PaywallStyle getPaywallStyle() {
        return PaywallStyle.MODAL;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Binding must come first because every view access and listener below uses fields that
        // ButterKnife fills here.
        unbinder = ButterKnife.bind(this, rootView);

        // Button enabled by default
        buttonCTA.setEnabled(true);
        buttonCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSubscribeFlow();
            }
        });

        maybeLaterCTA.setVisibility(View.VISIBLE);
        maybeLaterCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive while the activity is finishing or gone, so finishing the
                // flow is skipped in that case.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    ((AccountFlowActivity) requireActivity()).finishFlow();
                }
            }
        });

        // Built here while a context is available, so that bindPlans can later locate the two link
        // phrases inside it.
        legalDetailsText = getString(R.string.SubscribeLegalDetailsText, getString(R.string.SubscribeTermsAndConditionsLinkText), getString(R.string.SubscribePrivacyStatementLinkText));
    }
}
