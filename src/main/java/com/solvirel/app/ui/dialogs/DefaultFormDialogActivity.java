/*
 * Hosts a DefaultFormDialog in its own activity, so any Context can show one. start passes the
 * caller's bundle along as intent extras. onCreate copies those extras into a DialogBuilder and
 * adds FINISH_ON_DISMISS, so closing the dialog finishes this activity.
 */
package com.solvirel.app.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import unnamed.ContentIndex;
import unnamed.DialogBuilder;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;

public class DefaultFormDialogActivity extends FragmentActivity implements NavigationGraphProvider {

    public static final int FLAG_NONE = 0;

    public LayoutSpec navigationGraph;

   public static void start(Context context, Bundle args) {
       final Intent intent = new Intent(context, DefaultFormDialogActivity.class);
       intent.putExtras(args);
       // A non-activity context has no task to join, so the activity is started in a new task.
       if (!(context instanceof Activity)) {
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       }
       context.startActivity(intent);
   }

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationGraph = new LayoutSpec(1);
        final Intent intent = getIntent();

        // The dialog is shown only on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            final Bundle args = intent.getExtras();
            final DialogBuilder dialogBuilder = new DialogBuilder(24);
            if (args != null) {
                dialogBuilder.args.putAll(args);
            }
            // Set after the copy, so it overrides any FINISH_ON_DISMISS the caller passed.
            dialogBuilder.args.putBoolean("FINISH_ON_DISMISS", true);
            dialogBuilder.show2(getSupportFragmentManager(), null);
        }
    }
}
