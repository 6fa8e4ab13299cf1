/*
 * Handles rating dialog clicks. option picks the action and dialog.state picks the step. From
 * state 0, option 0 opens a new dialog in state 1 and option 1 opens one in state 2. In state 1,
 * option 0 opens the Play Store listing, and in state 2 it starts the log-sending flow; both then
 * stop future prompts. Option 2 postpones and any other option stops prompting. Each closing path
 * closes the activity and logs an analytics event with the user id.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solvirel.app.rating_playstore.RatingDialogFragment;
import com.xtralogic.android.logcollector.lib.SendLogActivity;

import java.util.HashMap;

/**
 *  Responsible for all click handling
 */
public final class RatingDialogListener
        implements View.OnClickListener {
	/**
	 * Options 0 and 1 depend on dialog.state, 2 postpones, and any other value stops future
	 * prompts.
	 */
	public final int option;
	public final RatingDialogFragment dialog;

	public RatingDialogListener(RatingDialogFragment dialog, int option) {
        this.option = option;
        this.dialog = dialog;
	}

    public final void onClick(View view) {
        switch (option) {
            case 0:
                switch (dialog.state) {
                    case 0:
                        //going great, takes you to next state
                        AnalyticsEventHub.logEventWithParams("RATING_DIALOG_GOING_GREAT", userParams());
                        dialog.dismiss();
                        // The current dialog is dismissed and replaced by a new fragment whose
                        // step comes from the "state" argument. dialog.getActivity() is read after
                        // dismiss and must still be non-null.
                        RatingDialogFragment secondDialog = new RatingDialogFragment();
                        Bundle hmm = new Bundle();
                        hmm.putInt("state", 1);
                        secondDialog.setArguments(hmm);

                        secondDialog.show(dialog.getActivity().getSupportFragmentManager(), "rating_dialog");
                        return;

                    case 1:
                        try {
                            Logger.logInfoWithTag("RatingDialogFragment", "launchAppRating: Play App");
                            Intent functionalIntent = new Intent("android.intent.action.VIEW", Uri
                                    .parse("market://details?id=com.solvirel.app.reader0"));
                            // NO_HISTORY keeps the store activity out of the history stack once
                            // the user leaves it.
                            functionalIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            dialog.getActivity().startActivity(functionalIntent);
                        } catch (ActivityNotFoundException localActivityNotFoundException) {
                            Logger.logFatalTagged("RatingDialogFragment", "launchAppRating: Play App is not available");
                        }
                        dialog.ratingManager.setShouldAsk(false);
                        dialog.closeActivity();
                        AnalyticsEventHub.logEventWithParams("RATING_DIALOG_WILL_RATE", userParams());
                        return;

                    case 2:
                        // send feedback
                        SendLogActivity.l(dialog.getActivity());
                        dialog.ratingManager.setShouldAsk(false);
                        dialog.closeActivity();
                        AnalyticsEventHub.logEventWithParams("RATING_DIALOG_SEND_FEEDBACK", userParams());
                        return;

                    default:
                        Logger.logFatalTagged("RatingDialogFragment", "Invalid rating dialog state: " + dialog.state);
                        return;
                }

            case 1:
                switch (dialog.state) {
                    case 0:
                        AnalyticsEventHub.logEventWithParams("RATING_DIALOG_COULD_BE_BETTER", userParams());
                        dialog.dismiss();
                        RatingDialogFragment secondDialog = new RatingDialogFragment();
                        Bundle hmm = new Bundle();
                        hmm.putInt("state", 2);
                        secondDialog.setArguments(hmm);
                        secondDialog.show(dialog.getActivity().getSupportFragmentManager(), "rating_dialog");
                        return;

                    // In states 1 and 2 this listener neither dismisses, closes nor logs.
                    case 1:
                    case 2:
                        break;

                    default:
                        Logger.logFatalTagged("RatingDialogFragment", "Invalid rating dialog state: " + dialog.state);
                }
                return;

            case 2:
                //ask me later
                dialog.ratingManager.postpone();
                dialog.closeActivity();
                AnalyticsEventHub.logEventWithParams("RATING_DIALOG_ASK_ME_LATER", userParams());
                return;

            default:
                // never ask
                dialog.ratingManager.setShouldAsk(false);
                dialog.closeActivity();
                AnalyticsEventHub.logEventWithParams("RATING_DIALOG_DONT_ASK", userParams());
                return;
        }
    }

    /**
     * Reads UserManager2.instance on each call, so it must be set before any click reaches a
     * logging path.
     */
    private static HashMap userParams() {
        return Closeables.userIdParams(UserManager2.instance.getUserId());
    }
}
