/*
 * Shows a free-trial promo, records in preferences that it was shown, and offers sign-up through a
 * button and log-in through the prompt text. Both actions launch the account flow for a result
 * with request code 13. When that flow returns RESULT_OK, the host activity is finished. onAttach
 * caches the host activity and locks phones to portrait. onViewCreated binds the views, hides the
 * action bar and fills in the trial text, and onResume hides the login prompt once the user is
 * logged in. The start methods and onViewCreated use the cached activity, so they need onAttach to
 * have run first.
 */
package com.solvirel.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.AbstractModelBase;
import unnamed.AccountFlowPage;
import unnamed.AppScreen;
import unnamed.AuthFlowBuilder;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.UserManager2;

import com.solvirel.app.reader0.R;

/**
 * Shows the Galaxy Gifts promo and lets the user sign up or log in.
 */
public class GalaxyGiftsFragment extends Fragment {

    private SolvirelActionBarActivity activity;
    private TextView loginPromptView;
    private TextView freeTrialText;

    /**
     * Picks the promo text from the account's trial days, for example 7 days gives the plural
     * string for 7.
     */
    private void updateGalaxyGiftsPromoText() {
        UserAccountInfo info = UserManager2.instance.getAccountInfo();

        // Missing account info counts as zero days, which falls through to the generic text.
        int dayCount = info != null ? UserManager2.getTrialDays(info) : 0;

        if (dayCount > 0) {
            // dayCount is passed twice: once to choose the plural form and once as the format
            // argument.
            freeTrialText.setText(getResources().getQuantityString(R.plurals.galaxy_gifts_free_trial_days, dayCount, dayCount));
        } else {
            freeTrialText.setText(getString(R.string.galaxy_gifts_promo_generic));// we should never get here
            Logger.i("GalaxyGiftsFragment", "updateGalaxyGiftsPromoText has zero free trial day!");
        }
    }

    /**
     * Tablets keep their free orientation, while phones are held in portrait in either direction
     * the sensor reports.
     */
    protected void lockOrientationIfNeeded() {
        if (!AbstractModelBase.isTablet()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Sign-up opens the flow on its default page, while startLogin differs only in starting on the
     * LOGIN page.
     */
    public void startSignup() {
        startActivityForResult(new AuthFlowBuilder(activity, AppScreen.GALAXY_GIFTS).buildIntent(), 13);
    }

    public void startLogin() {
        AuthFlowBuilder flow = new AuthFlowBuilder(activity, AppScreen.GALAXY_GIFTS);
        flow.setInitialPage(AccountFlowPage.LOGIN);
        // This uses the same request code as sign-up, so onActivityResult treats both flows alike.
        startActivityForResult(flow.buildIntent(),
                13);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result, such as a cancelled flow, leaves the promo open.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // user logged in or signed-up, close GalaxyGifts
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SolvirelActionBarActivity, or this cast throws ClassCastException.
        activity = (SolvirelActionBarActivity) context;

        lockOrientationIfNeeded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_galaxy_gifts, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This only ever hides the prompt, and it runs on each resume, including the return from
        // the account flow.
        if (UserManager2.instance.isLoggedIn()) {
            loginPromptView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This flag is written again each time the view is created, including after recreation.
        PreferenceStore.get("feature_filename").edit().putBoolean("galaxy_gifts_promo_displayed", true).apply();

        loginPromptView = (TextView) view.findViewById(R.id.galaxy_gifts_login_prompt);
        freeTrialText = (TextView) view.findViewById(R.id.galaxy_gifts_free_trial_text);

        activity.getSupportActionBar().hide();

        Button button = (Button) view.findViewById(R.id.galaxy_gifts_signup_button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSignup();
            }
        });

        loginPromptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLogin();
            }
        });

        // This must come after freeTrialText is bound above.
        updateGalaxyGiftsPromoText();
    }
}
