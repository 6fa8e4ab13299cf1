package com.solvirel.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

/**
 * Upsell screen shown on the last page of a document; the caller gets the result under request
 * code 13.
 */
public class LastPageUpsellActivity extends SolvirelActionBarActivity {

    /**
     * Launches an Activity that displays an upsell screen. After this activity is destroyed,
     * the original activity will be brought back to the foreground.
     * @param activity activity to launch from
     * @param format the format of the document being read
     * @param options LastPageUpsellOptions that holds the upsell display options
     */
    public static void show(Activity activity, String format, LastPageUpsellOptions options) {
        // Passing null for source and previewStatus leaves those extras out of the intent
        // entirely.
        showWithSource(activity, format, options, null, null);
    }

    public static void showWithSource(Activity activity, String format, LastPageUpsellOptions options, String source, String previewStatus) {
        Intent intent = new Intent(activity, LastPageUpsellActivity.class);
        // If this activity is already in the task, it is brought to the front instead of a second
        // copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("format", format);
        intent.putExtra("ARG_LAST_PAGE_UPSELL_OPTIONS", options);
        if (source != null) {
            intent.putExtra("source", source);
        }
        if (previewStatus != null) {
            intent.putExtra("preview_status", previewStatus);
        }
        activity.startActivityForResult(intent, 13);
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.framelayout_with_offline_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new LastPageUpsellFragment();
            // The fragment reads format, options, source and preview status from these copied
            // launch extras.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fly_in_from_right, R.anim.fly_out_to_left, R.anim.fly_in_from_left, R.anim.fly_out_to_right).replace(R.id.frame, fragment, "LastPageUpsellActivity").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected( final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation counts as a cancel for the caller's onActivityResult.
                setResult(RESULT_CANCELED);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
