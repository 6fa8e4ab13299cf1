/*
 * Shows a rating prompt dialog in one of three states taken from the "state" argument. State 0
 * asks how things are going with two answer buttons, and states 1 and 2 are follow-ups that show a
 * single action. onCreate logs an analytics event when a follow-up state is shown. onCreateView
 * fills the title, body and buttons for the state, routes the four clickable views to
 * RatingDialogListener with codes 0 to 3, stores "has_shown_prompt", and disables the prompt for
 * the rest of the session. Cancelling a follow-up reopens a fresh state-0 dialog. Cancelling any
 * other state records that the user backed out and finishes the host activity.
 */
package com.solvirel.app.rating_playstore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.reader0.R;

import java.util.HashMap;

import unnamed.AnalyticsEventHub;
import unnamed.Logger;
import unnamed.Closeables;
import unnamed.RatingDialogListener;
import unnamed.UserManager2;
import unnamed.RatingLogicManager;

public class RatingDialogFragment extends DialogFragment {
    public Button negativeButton;
    public Button positiveButton;
    public TextView titleView;
    public TextView bodyView;
    /**
     * Expected to be 0, 1 or 2. onCreateView logs any other value as fatal, and onCancel treats it
     * the same as 0.
     */
    public int state;
    /**
     * The shared RatingLogicManager, fetched in onCreate. Its preferences hold the
     * "has_shown_prompt" flag this dialog writes.
     */
    public RatingLogicManager ratingManager;
    
    /**
     * getActivity is null once the fragment is detached, and then nothing is finished.
     */
    public final void closeActivity() {
        final Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        final int state = this.state;
        // State 0, or any invalid state, counts as backing out of the whole prompt.
        if (state != 1 && state != 2) {
            this.ratingManager.recordBackedOut();
            final HashMap params = Closeables.userIdParams(UserManager2.instance.getUserId());
            AnalyticsEventHub.logEventWithParams("RATING_DIALOG_BACKED_OUT", params);
            this.closeActivity();
        }
        else {
            // Backing out of a follow-up goes back to a new state-0 dialog under the same tag
            // instead of closing the host activity.
            final RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
            final Bundle arguments = new Bundle();
            arguments.putInt("state", 0);
            ratingDialogFragment.setArguments(arguments);
            ratingDialogFragment.show(this.requireActivity().getSupportFragmentManager(), "rating_dialog");
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // getArguments must not be null, so every creator sets a Bundle. A missing "state" key
        // falls back to 0.
        this.state = this.getArguments().getInt("state", 0);
        this.ratingManager = RatingLogicManager.getInstance();
        final int state = this.state;
        // State 0 logs nothing here, because maybeLaunch logs the initial event before the host
        // activity starts.
        if (state == 1) {
            final HashMap params = Closeables.userIdParams(UserManager2.instance.getUserId());
            AnalyticsEventHub.logEventWithParams("RATING_DIALOG_POSITIVE_SHOWN", params);
        }
        else if (state == 2) {
            final HashMap params = Closeables.userIdParams(UserManager2.instance.getUserId());
            AnalyticsEventHub.logEventWithParams("RATING_DIALOG_NEGATIVE_SHOWN", params);
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.rating_dialog, viewGroup);
        // A window feature has to be requested before the dialog window gets its content, so this
        // runs during view creation.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A title view that is already set is kept, while the body and buttons are looked up again
        // on every call.
        if (this.titleView == null) {
            this.titleView = (TextView)inflate.findViewById(R.id.rating_dialog_title);
        }
        final int state = this.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    Logger.logFatalTagged("RatingDialogFragment", "Invalid rating dialog state: " + this.state);
                }
                else {
                    this.titleView.setText(R.string.help_us_out);
                }
            }
            else {
                this.titleView.setText(R.string.awesome);
            }
        }
        else {
            this.titleView.setText(R.string.hows_it_going);
        }
        this.bodyView = (TextView)inflate.findViewById(R.id.rating_dialog_body_textview);
        final int state2 = this.state;
        if (state2 != 0) {
            if (state2 != 1) {
                if (state2 != 2) {
                    Logger.logFatalTagged("RatingDialogFragment", "Invalid rating dialog state: " + this.state);
                }
                else {
                    this.bodyView.setText(R.string.tell_us_how_to_improve);
                }
            }
            else {
                this.bodyView.setText(R.string.please_rate_us);
            }
        }
        else if (this.ratingManager.preferences.getBoolean("has_shown_prompt", false)) {
            this.bodyView.setText(R.string.hows_it_going_now);
        }
        else {
            this.bodyView.setText(R.string.take_a_moment);
        }
        this.positiveButton = (Button)inflate.findViewById(R.id.rating_dialog_button_positive);
        this.negativeButton = (Button)inflate.findViewById(R.id.rating_dialog_button_negative);
        // Codes: 0 is the positive button, 1 the negative, 2 ask me later, and 3 don't ask again.
        // What each does is decided in RatingDialogListener.
        this.positiveButton.setOnClickListener(new RatingDialogListener(this, 0));
        this.negativeButton.setOnClickListener(new RatingDialogListener(this, 1));
        final int state3 = this.state;
        if (state3 != 0) {
            if (state3 != 1) {
                if (state3 != 2) {
                    Logger.logFatalTagged("RatingDialogFragment", "Invalid rating dialog state: " + this.state);
                }
                else {
                    this.positiveButton.setText(R.string.send_feedback);
                    // The follow-up states offer a single action.
                    this.negativeButton.setVisibility(View.GONE);
                }
            }
            else {
                this.positiveButton.setText(R.string.rate_app_now);
                this.negativeButton.setVisibility(View.GONE);
            }
        }
        else {
            this.positiveButton.setText(R.string.its_great);
            // Only state 0 keeps both buttons visible, each with its own label.
            this.negativeButton.setText(R.string.it_could_improve);
        }
        final TextView textView = (TextView)inflate.findViewById(R.id.ask_me_later_link);
        final TextView textView2 = (TextView)inflate.findViewById(R.id.dont_ask_again_link);
        textView.setOnClickListener(new RatingDialogListener(this, 2));
        textView2.setOnClickListener(new RatingDialogListener(this, 3));
        int windowAnimations;
        // Only the first-level prompt uses the delayed entry animation. The follow-ups open
        // straight away.
        if (this.state == 0) {
            windowAnimations = R.style.DialogAnimationWithDelay;
        }
        else {
            windowAnimations = R.style.DialogAnimation;
        }
        this.getDialog().getWindow().getAttributes().windowAnimations = windowAnimations;
        // An outside tap does not cancel the dialog, but a back press still reaches onCancel.
        this.getDialog().setCanceledOnTouchOutside(false);
        // Written every time the view is created, including for follow-up states and recreation.
        // apply saves the value asynchronously.
        final SharedPreferences.Editor edit = this.ratingManager.preferences.edit();
        edit.putBoolean("has_shown_prompt", true);
        edit.apply();
        // maybeLaunch checks this flag, so no second prompt is launched for the rest of this
        // session.
        this.ratingManager.isDisabledForSession = true;
        return inflate;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // The window is sized to the layout.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets only the inflated layout draw, with no default dialog
        // frame behind it.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }
}
