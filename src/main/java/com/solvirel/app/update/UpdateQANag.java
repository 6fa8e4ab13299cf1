/*
 * For QA builds, nags the user to update once the build is more than three days old, with at most
 * one dialog every three hours. showIfDue checks both ages against the build timestamp and the
 * static lastNagTime, records the current time and shows a non-cancelable dialog. The dialog's
 * listener starts the QA build updater only for result 801.
 */
package com.solvirel.app.update;

import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import unnamed.DialogListener;

import unnamed.QaBuildUpdater;

import org.joda.time.DateTimeUtils;

import com.solvirel.app.reader0.R;

public class UpdateQANag {
    /**
     * Held in memory only, so it is 0 after each process start, and the first check after launch
     * passes the three-hour test.
     */
    public static long lastNagTime = 0;

    public static boolean showIfDue(FragmentActivity activity) {
        if (BuildConfig.isQA() && DateTimeUtils.currentTimeMillis() - BuildConfig.getBuildTimestamp() > 3 * DateUtils.DAY_IN_MILLIS
                && DateTimeUtils.currentTimeMillis() - lastNagTime > 3 * DateUtils.HOUR_IN_MILLIS) {
            // Recorded before the dialog is shown, so repeated calls within the next three hours
            // return false.
            lastNagTime = DateTimeUtils.currentTimeMillis();
            new UpdateQANag().showDialog(activity.getSupportFragmentManager(), activity);
            return true;
        } else {
            return false;
        }
    }

    public void showDialog(FragmentManager fm, FragmentActivity activity) {
        DefaultFormDialog.Builder builder = new DefaultFormDialog.Builder();

        builder.setCancelable(false);

        // Integer division truncates to whole days, so 3.9 days gives 3 and the message reads
        // "over 3 days".
        int buildDays = (int) ((DateTimeUtils.currentTimeMillis() - BuildConfig.getBuildTimestamp()) / DateUtils.DAY_IN_MILLIS);

        builder.setTitle("Update me!");
        builder.setMessage("Your Pagefold QA build is over " + buildDays +
                " days old!  Help our testing efforts by updating to the latest QA build and reporting any issues you encounter.");
        builder.setNegativeButton("No thank you");
        builder.setPositiveButton(R.string.update);
        builder.setListener(QADialogListener.class);

        builder.show(fm, "UpdateQANag");
    }

    public static class QADialogListener implements DialogListener {

        @Override
        public void onDialogResult(int which, Bundle formInput, FragmentActivity activity) {
            // Every other result, including the negative button, does nothing.
            if (which == 801) {

                QaBuildUpdater.getInstance().startUpdate(activity);
            }
        }
    }
}
