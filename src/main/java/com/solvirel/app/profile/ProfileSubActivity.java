/*
 * Shows one of four publisher sub-lists in R.id.frame, chosen by which intent extra is present,
 * checked in the order series, published, collection_id, following. Each list fragment receives
 * the publisher id; the following list gets all the intent extras. The action bar title starts as
 * the publisher name and is then replaced per branch. Entry and exit slide in opposite directions.
 */
package com.solvirel.app.profile;

import android.os.Bundle;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.Analytics;
import com.solvirel.app.ui.SolvirelActionBarActivity;

public class ProfileSubActivity extends SolvirelActionBarActivity {
    private int publisherId;
    private String publisherName;

    @Override
    public void finish() {
        super.finish();

        // Set after super.finish so the exit slides the screen off to the right, reversing the
        // entry animation.
        overridePendingTransition(R.anim.fly_in_from_left, R.anim.fly_out_to_right);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so the entry animation slides in from the right.
        overridePendingTransition(R.anim.fly_in_from_right, R.anim.fly_out_to_left);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_profile);

        // A missing publisher_id becomes 0, and a missing name becomes an empty string so the
        // title is never null.
        publisherId = getIntent().getIntExtra("publisher_id", 0);
        publisherName = getIntent().getStringExtra("publisher_name_or_username");
        if (null == publisherName) {
            publisherName = "";
        }

        getSupportActionBar().setTitle(publisherName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The keys are checked in a fixed order, so an intent carrying both series and published
        // shows the series list. An intent with none of the four keys adds no fragment and keeps
        // the publisher name as title.
        if (getIntent().hasExtra("series")) {
            // On recreation the fragment manager restores the fragment already added, so one is
            // added only on first creation. The title is still set on every creation.
            if (savedInstanceState == null) {
                ProfileSeriesFragment seriesFragment = new ProfileSeriesFragment();
                Bundle args = new Bundle();
                args.putInt("publisher_id", publisherId);
                seriesFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame, seriesFragment).commit();
            }
            // The title comes from the "title" extra, replacing the publisher name, and is null
            // when that extra is absent.
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        } else if (getIntent().hasExtra("published")) {
            if (savedInstanceState == null) {
                PublishedFragment publishedFragment = new PublishedFragment();
                Bundle args = new Bundle();
                args.putInt("publisher_id", publisherId);
                publishedFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame, publishedFragment).commit();
            }
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        } else if (getIntent().hasExtra("collection_id")) {
            if (savedInstanceState == null) {
                CollectionFragment collectionFragment = new CollectionFragment();
                Bundle args = new Bundle();
                args.putInt("publisher_id", publisherId);
                // A collection_id key holding no int value gives 0.
                args.putInt("collection_id", getIntent().getIntExtra("collection_id", 0));
                collectionFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame, collectionFragment).commit();
            }
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        } else if (getIntent().hasExtra("following")) {
            if (savedInstanceState == null) {
                FollowingFragment followingFragment = new FollowingFragment();
                followingFragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame, followingFragment).commit();
            }
            // The key's presence chose this branch; its boolean value picks the title, e.g.
            // following=false shows "Followers".
            boolean following = getIntent().getBooleanExtra("following", false);
            getSupportActionBar().setTitle(getResources().getString(
                    following ? R.string.Following : R.string.Followers
            ));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.startSession(this);
    }

    @Override
    public void onStop() {
        Analytics.endSession(this);

        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the up arrow: it finishes with the slide-out animation instead of the
        // default back handling.
        finish();
    }
}
