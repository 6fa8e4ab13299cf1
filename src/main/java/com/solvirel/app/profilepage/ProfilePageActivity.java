/*
 * Shows ProfilePageFragment in R.id.frame with only an up arrow in the action bar. The intent's
 * extras, including the user_id put there by start, are passed on as the fragment's arguments.
 * Entry and exit use opposite slide animations.
 */
package com.solvirel.app.profilepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

public class ProfilePageActivity extends SolvirelActionBarActivity {
    /**
     * Builds the launching intent with user_id, which reaches the fragment unchanged as one of its
     * arguments.
     */
    public static void start(Context context, int userId) {
        Intent starter = new Intent(context, ProfilePageActivity.class);
        starter.putExtra("user_id", userId);
        context.startActivity(starter);
    }

    @Override
    public void finish() {
        super.finish();

        // Applied after super.finish so leaving slides right, reversing the entry slide.
        overridePendingTransition(R.anim.fly_in_from_left, R.anim.fly_out_to_right);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        overridePendingTransition(R.anim.fly_in_from_right, R.anim.fly_out_to_left);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.document_frame_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Title and home icon are hidden so only the up arrow shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        Bundle extras = getIntent().getExtras();

        // A fragment is built on every onCreate but added only on first creation; after recreation
        // the restored fragment tagged "page" stays and this one is dropped.
        ProfilePageFragment pf = new ProfilePageFragment();
        if (savedInstanceState == null) {
            pf.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.frame, pf, "page").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing here also runs the overridden finish, so up leaves with the slide-out
                // animation.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
