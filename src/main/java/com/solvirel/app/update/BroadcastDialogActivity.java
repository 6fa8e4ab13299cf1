/*
 * Displays a broadcast message as a non-cancellable dialog inside its own activity. launch packs
 * the message fields into intent extras. onCreate copies them into a DialogBuilder's arguments
 * under different keys and shows the dialog, whose result goes to
 * BroadcastDialogFragment.BroadcastDialogListener. The dialog is marked to finish this activity
 * when it is dismissed.
 */
package com.solvirel.app.update;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solvirel.app.ui.dialogs.BroadcastDialogFragment;

import unnamed.ContentIndex;

import unnamed.LayoutSpec;
import unnamed.DialogBuilder;
import unnamed.NavigationGraphProvider;

public class BroadcastDialogActivity extends FragmentActivity implements NavigationGraphProvider {

    public static void launch(Context context, int code,
                              String broadcastMsgCode,
                              String broadcastTitle,
                              String broadcastMsg,
                              String negTxt,
                              String posTxt,
                              String broadcastUrl,
                              boolean updateAvailable) {
        Intent intent = new Intent(context, BroadcastDialogActivity.class);
        intent.putExtra("broadcastcode", code);
        intent.putExtra("broadcastmsgcode", broadcastMsgCode);
        intent.putExtra("broadcasttitle", broadcastTitle);
        intent.putExtra("broadcastmsg", broadcastMsg);
        intent.putExtra("negtxt", negTxt);
        intent.putExtra("postxt", posTxt);
        intent.putExtra("broadcasturl", broadcastUrl);
        intent.putExtra("updateavailable", updateAvailable);
        // Needed because the caller's context may not be an activity, and starting an activity
        // from a non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public LayoutSpec navigationGraph;

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before the savedInstanceState check, so getNavigationGraph also returns a value
        // after the activity is recreated.
        navigationGraph = new LayoutSpec(0);
        // Runs only on first creation, because after recreation the fragment manager restores the
        // dialog already shown and building it again would add a second copy.
        if(savedInstanceState == null) {
            final Intent data = getIntent();
            // A missing code reads as 1, which takes the branch that adds a negative button text.
            final int code = data.getIntExtra("broadcastcode", 1);
            final String broadcastmsgcode = data.getStringExtra("broadcastmsgcode");
            String broadcastTitle = data.getStringExtra("broadcasttitle");
            String broadcastMsg = data.getStringExtra("broadcastmsg");
            final String negTxt = data.getStringExtra("negtxt");
            final String posTxt = data.getStringExtra("postxt");
            final String broadcastUrl = data.getStringExtra("broadcasturl");
            final boolean updateAvailable = data.getBooleanExtra("updateavailable", false);

            FragmentManager manager = getSupportFragmentManager();
            DialogBuilder builder = new DialogBuilder(0);
            builder.args.putInt("BROADCAST_CODE", code);
            builder.args.putString("BROADCAST_MSG_CODE", broadcastmsgcode);
            builder.args.putString("BROADCAST_URL", broadcastUrl);
            builder.args.putBoolean("BROADCAST_UPDATE_AVAILABLE", updateAvailable);
            builder.setTitleString(broadcastTitle);
            builder.setMessageString(broadcastMsg);
            builder.args.putString("POSITIVE_MSG_STR", posTxt);
            builder.setCancellable(false);
            builder.setReceiverClassName(BroadcastDialogFragment.BroadcastDialogListener.class);
            builder.args.putBoolean("FINISH_ON_DISMISS", true);
            BaseBundle bundle = builder.args;
            // For code 3 the negative text is dropped and NO_DISMISS_ON_ACCEPT is set instead,
            // while any other code, for example the default 1, passes negTxt on as the negative
            // button text.
            if (code == 3) {
                bundle.putBoolean("NO_DISMISS_ON_ACCEPT", true);
            } else {
                bundle.putString("NEGATIVE_MSG_STR", negTxt);
            }
            builder.show2(manager, "DefaultFormDialog");
        }
    }
}
