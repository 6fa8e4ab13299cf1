/*
 * Shows a non-cancellable horizontal progress dialog while an app update downloads. onCreate sets
 * up a single-thread scheduler and reads the download id. onCreateDialog builds the dialog and
 * starts a task that runs every 500 ms and is given this fragment, so it works through the public
 * fields. onDestroy stops the scheduler and may finish the host activity.
 */
package com.solvirel.app.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.TaskRunner2;

public class UpdateProgressDialogFragment extends DialogFragment {

    public ScheduledThreadPoolExecutor executor;
    public long downloadId;
    public DownloadManager downloadManager;
    public ProgressDialog progressDialog;
    public SolvirelApp app;
    public boolean shouldFinish;

    public long progressValue = -1;

    public boolean ready = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        executor = new ScheduledThreadPoolExecutor(1);
        downloadId = getArguments().getLong("id");
        app = SolvirelApp.instance;
        setCancelable(false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        // Progress runs on a 0 to 100 scale, and the null number format below hides the count text
        // beside the bar.
        progressDialog.setMax(100);
        progressDialog.setMessage(getActivity().getString(R.string.UpdateDownloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressNumberFormat(null);

        // The first run starts at once, and the fixed delay counts from the end of one run to the
        // start of the next.
        executor.scheduleWithFixedDelay(new TaskRunner2(15, this), 0, 500, TimeUnit.MILLISECONDS);

        return progressDialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // After shutdown a ScheduledThreadPoolExecutor cancels its periodic tasks by default, so
        // the polling ends with the fragment.
        executor.shutdown();

        // shouldFinish is not set in this class; when it is true, any host activity other than
        // MainMenuActivity is closed along with the dialog.
        if (shouldFinish && getActivity() != null && !(getActivity() instanceof MainMenuActivity)) {
            getActivity().finish();
        }
    }
}
