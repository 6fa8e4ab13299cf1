/*
 * Runnable whose kind, fixed at construction, selects one small UI task to run against a target
 * with one argument. The tasks are: delivering fetched collections to a callback, toasting that an
 * item was added to a list, posting an event to an EventBus, following up on a document added to
 * the library, or showing an error dialog on a web activity. target and argument are untyped and
 * are cast in run according to kind, so a mismatched pair fails with ClassCastException. The
 * three-argument constructor fixes kind 4 and drops its first argument.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.SettingsManageDownloadsFragment;
import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity;
import com.solvirel.app.reader0.R;

import java.util.Arrays;

public final class RunnableTask4 implements RunnableTask2 {
    /**
     * Selects the branch in run. Any value other than 0, 1, 3 and 4 takes the default branch,
     * which expects a web activity target and a String message.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableTask4(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Kinds 2 and 5 (a value receiver, the dictionary deletion's end) are built by no file: they
    // stand in RunnableTask4UnbuiltCases.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The fetched collections, as one list (Callback4's result).
                ((Callback4) this.target).onResult(Arrays.asList((CollectionLegacy[]) this.argument));
                break;
            case 1:
                TypedHolder3 typedHolder3 = (TypedHolder3) this.target;
                CollectionLegacy collectionLegacy = (CollectionLegacy) this.argument;
                // The toast appears only when the collection has a title, and its text is the
                // added_to_list string formatted with that title. The primary object of the holder
                // supplies the resources as a Context.
                if (!TextUtils.isEmpty(collectionLegacy.getTitle())) {
                    StaticToaster.showToast(0, ((Context) typedHolder3.primary).getResources().getString(R.string.added_to_list, collectionLegacy.getTitle()));
                    break;
                }
                break;
            case 3:
                ((EventBus) this.target).post(this.argument);
                break;
            case 4:
                FragmentActivity fragmentActivity = (FragmentActivity) this.target;
                Document document = (Document) this.argument;
                LibraryDocumentManager libraryDocumentManager = LibraryDocumentManager.getInstance();
                // With a null activity or a null document the dialog step is skipped, but the
                // event logging and rating prompt below still run.
                if (fragmentActivity != null && document != null) {
                    UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
                    boolean z = DocumentUtils.isThrottledOrRestricted(document, accountInfo);
                    boolean enabled = NotificationPreference.AVAILABLE_TITLES.isEnabled();
                    // The notify dialog is considered only for a throttled or restricted document
                    // while the available-titles notification preference is off.
                    if (z && !enabled) {
                        String string = SolvirelApp.instance.getString(R.string.notify_me_when_title_available_title);
                        String title = document.getTitle();
                        String string2 = SolvirelApp.instance.getString(R.string.notify_me_when_title_available_msg_no_date, title);
                        // A non-zero next credit accrual date switches to the message variant that
                        // includes that date, formatted by DateUtils. Otherwise the dateless
                        // message is kept.
                        if (accountInfo != null && accountInfo.getCreditNextAccrualDate() != 0) {
                            String title2 = document.getTitle();
                            String strFormatDate = DateUtils.formatDate(accountInfo.getCreditNextAccrualDate());
                            Context context = SolvirelApp.instance;
                            string2 = context.getString(R.string.notify_me_when_title_available_msg, title2, strFormatDate);
                        }
                        SharedPreferences prefs = PreferenceStore.get("solvirel_preferences");
                        // The shown flag is saved before the lifecycle check. If the activity is
                        // finishing at that moment, the flag stays set and later runs skip the
                        // dialog, so it is offered at most once while the preference persists.
                        if (!prefs.getBoolean("notify_available_titles_shown", false)) {
                            prefs.edit().putBoolean("notify_available_titles_shown", true).apply();
                            if (!fragmentActivity.isChangingConfigurations() && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
                                DialogBuilder dialogBuilder = new DialogBuilder(24);
                                dialogBuilder.setTitleString(string);
                                dialogBuilder.setMessageString(string2);
                                dialogBuilder.setNegativeMessageId(R.string.notify_negative_btn);
                                dialogBuilder.setPositiveMessageId(R.string.notify_positive_btn);
                                dialogBuilder.setReceiverClassName(LibraryNotificationDialogListener.class);
                                dialogBuilder.showAllowingStateLoss(fragmentActivity.getSupportFragmentManager(), "LibraryServices");
                                // After the dialog is shown, the manager records it and run breaks
                                // out here, so the logging and rating steps below are skipped on
                                // that path.
                                libraryDocumentManager.notifyDialogShown = true;
                                break;
                            }
                        }
                    }
                }
                // Reached whenever no dialog was shown, including every null-argument case.
                libraryDocumentManager.logEvent("added_book_to_library", document);
                RatingDialogFragmentActivity.maybeLaunch(fragmentActivity);
                break;
            default:
                SolvvyWebActivity solvvyWebActivity = (SolvvyWebActivity) this.target;
                String errorMessage = (String) this.argument;
                // The support-opened flag lets only one error dialog open. It is set true after
                // show2, and while it stays true, later errors are dropped.
                if (solvvyWebActivity.getSupportOpened()) {
                    break;
                } else if (solvvyWebActivity.isChangingConfigurations() || solvvyWebActivity.isFinishing() || solvvyWebActivity.isDestroyed()) {
                    break;
                } else {
                    DialogBuilder dialogBuilder2 = new DialogBuilder(24);
                    dialogBuilder2.setTitleId(R.string.general_error_dialog_header);
                    dialogBuilder2.setMessageString(errorMessage);
                    dialogBuilder2.setPositiveMessageId(R.string.OK);
                    dialogBuilder2.show2(solvvyWebActivity.getSupportFragmentManager(), "SolvvyWebViewActivity");
                    solvvyWebActivity.setSupportOpened(true);
                    break;
                }
        }
    }

    /**
     * Builds the kind 4 library task. libraryOperations is not stored; run fetches the
     * LibraryDocumentManager instance itself.
     */
    public RunnableTask4(LibraryDocumentManager libraryOperations, FragmentActivity fragmentActivity, Document document) {
        this.kind = 4;
        this.target = fragmentActivity;
        this.argument = document;
    }
}
