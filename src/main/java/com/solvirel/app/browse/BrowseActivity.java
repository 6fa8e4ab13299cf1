/*
 * Hosts one browse screen, chosen by the launching Intent. onCreate reads KEY_FRAGMENT_TYPE from
 * the extras, pulls the keys that type needs and adds the matching fragment to
 * R.id.fragment_wrapper in one transaction. createIntent builds the genre case and writes exactly
 * the keys the genre branch reads back. The Up button walks the fragment back stack and finishes
 * the activity once one entry or none is left.
 */
package com.solvirel.app.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.solvirel.api.models.EditorialBlurb;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import java.util.HashMap;

public class BrowseActivity extends SolvirelActionBarActivity {

    /**
     * Extras key whose value is one of the LAUNCH_ constants below; onCreate branches on it to
     * pick the fragment.
     */
    public static final String KEY_FRAGMENT_TYPE = "key_fragment_type";

    public static final String LAUNCH_BROWSE_HOME = "launch_browse_home";

    public static final String LAUNCH_BROWSE_GENRE = "launch_browse_genre";
    public static final String LAUNCH_BROWSE_CURATED_COLLECTION = "launch_browse_curated_collection";
    public static final String LAUNCH_BROWSE_AUTHORS = "launch_browse_authors";
    public static final String LAUNCH_BROWSE_SOLVIREL_SELECTS = "launch_browse_solvirel_selects";

    /**
     * Extras keys for the genre and authors screens; when createIntent builds the launch,
     * FORMAT_TYPE carries "audio" or "text".
     */
    public static final String GENRE_ID = "genre_id";
    public static final String FORMAT_TYPE = "format_type";
    public static final String TITLE = "title";
    public static final String BG_COLOR = "bg_color";
    public static final String BG_URL = "bg_url";

    /**
     * Extras keys for the curated collection screen (id, Parcelable blurb, color) and for the
     * selects screen (CATEGORY).
     */
    public static final String COLLECTION_ID = "collection_id";
    public static final String EDITORIAL_BLURB = "editorial_blurb";
    public static final String COLOR = "color";
    public static final String CATEGORY = "category";

    /**
     * Builds a genre launch. The audio flag becomes FORMAT_TYPE "audio" or "text", and the
     * fragment type is fixed to LAUNCH_BROWSE_GENRE so onCreate takes the genre branch.
     */
    public static Intent createIntent(Activity activity, int genreId, String title, String bgColor, String bgUrl, boolean audio) {
        final Intent intent = new Intent(activity, BrowseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_TYPE, LAUNCH_BROWSE_GENRE);
        bundle.putInt(GENRE_ID, genreId);
        bundle.putString(TITLE, title);
        bundle.putString(BG_COLOR, bgColor);
        bundle.putString(BG_URL, bgUrl);
        bundle.putString(FORMAT_TYPE, audio ? "audio" : "text");

        intent.putExtras(bundle);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extras and KEY_FRAGMENT_TYPE must be present, or the lines below throw
        // NullPointerException. A type that matches no branch commits an empty transaction and
        // leaves the wrapper empty.
        Bundle bundle = getIntent().getExtras();

        String what = bundle.getString(KEY_FRAGMENT_TYPE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (what.equals(LAUNCH_BROWSE_HOME)) {
            final BrowseHomeFragment browseHomeFragment = new BrowseHomeFragment();
            transaction.add(R.id.fragment_wrapper, browseHomeFragment, null);
        } else if (what.equals(LAUNCH_BROWSE_GENRE)) {
            final int genreId = bundle.getInt(GENRE_ID);
            final String formatType = bundle.getString(FORMAT_TYPE);
            final String title = bundle.getString(TITLE);
            final String bgColor = bundle.getString(BG_COLOR);
            final String bgUrl = bundle.getString(BG_URL);
            // When launched from an Intent, the genre fragment always gets -1, true and an empty
            // map for its last three arguments.
            final BrowseGenreFragment browseGenreFragment = BrowseGenreFragment.newInstance(genreId, formatType, title, bgColor, bgUrl, -1, true, new HashMap());
            transaction.add(R.id.fragment_wrapper, browseGenreFragment, null);
        } else if (what.equals(LAUNCH_BROWSE_CURATED_COLLECTION)) {
            final int collectionId = bundle.getInt(COLLECTION_ID);
            final EditorialBlurb blurb = bundle.getParcelable(EDITORIAL_BLURB);
            final String color = bundle.getString(COLOR);
            transaction.add(R.id.fragment_wrapper, CuratedCollectionFragment.newInstance(collectionId, blurb, color), null);
        } else if (what.equals(LAUNCH_BROWSE_AUTHORS)) {
            final int genreId = bundle.getInt(GENRE_ID);
            final String formatType = bundle.getString(FORMAT_TYPE);
            transaction.add(R.id.fragment_wrapper, AuthorsFragment.newInstance(genreId, formatType), null);
        } else if (what.equals(LAUNCH_BROWSE_SOLVIREL_SELECTS)) {
            // CATEGORY holds the enum ordinal. The sender and this lookup must use the same
            // SolvirelSelectCategory order, and an index outside values() throws.
            final int solvirelCategoryIndex = bundle.getInt(CATEGORY);
            final SolvirelSelectCategory category = SolvirelSelectCategory.values()[solvirelCategoryIndex];
            // The selects screen always opens with the "text" format, whatever the sender set.
            transaction.add(R.id.fragment_wrapper, SolvirelSelectsFragment.newInstance(category, "text"), null);
        }

        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up pops one fragment while more than one back stack entry exists; otherwise it
            // closes the activity. The superclass is still called after either path.
            case android.R.id.home:
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
