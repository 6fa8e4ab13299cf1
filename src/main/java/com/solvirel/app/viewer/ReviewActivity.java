/*
 * Shows a screen where the user rates and reviews one document, then hands the outcome back to the
 * caller as the activity result. launch packs the document id, ratings and text into intent extras
 * and starts the screen for a result. onCreate reads those extras and wires the save and delete
 * buttons, the rating bar, two text watchers and a scroll listener. Save, delete, back and outside
 * taps each set a result first, then pass animationListener along, and its callback closes the
 * screen. The scroll listener, lastTypeTimestamp, focusHandler and refocusRunnable work together
 * to keep the text box from taking focus while the user scrolls.
 */
package com.solvirel.app.viewer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.solvirel.api.models.Review;
import com.solvirel.app.analytics.ReviewAnalyticsParams;
import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.Analytics;
import com.solvirel.app.ui.ExposedScrollView;
import com.solvirel.app.ui.ScrollListener;
import com.solvirel.app.util.DisplayUtils;
import com.solvirel.app.util.Timestamp;

public class ReviewActivity extends Activity {

    /**
     * Holds the "text" extra, which is null when there is no existing review; updateSaveButton
     * checks it to decide whether empty text blocks saving.
     */
    private String reviewText;
    private int docId;
    /**
     * Stays 0 when launch got no existing review, because the extra is then absent; that 0 turns
     * the delete button into Cancel.
     */
    private int initialRating;
    private int newRating;
    /**
     * Set in onCreate to 300 dp in pixels and used as the vertical offset for both entry and exit.
     */
    private int slideDistance;
    EditText reviewEditText;
    private RatingBar ratingBar;
    private final int animDuration = 300;

    /**
     * Its b callback calls finish, so the screen closes only when that callback runs; submit,
     * delete and dismiss all share it.
     */
    private com.c.a.c_2 animationListener = new com.c.a.c_2() {
        @Override
        public void b(com.c.a.a_2 anim) {
            finish();
        }
    };

    public ReviewActivity(){

    }

    /**
     * Runs from animationListener, so the fade also applies to the closing transition and not only
     * to the opening one set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        // Use quick fade transitions instead of the default activity animations
        overridePendingTransition(R.anim.fade_in_quickly, R.anim.fade_out_quickly);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SENSOR_PORTRAIT still lets a tablet turn upside down but keeps this layout upright.
        if (DisplayUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.book_page_review_dialog);

        // Use quick fade transitions instead of the default activity animations
        overridePendingTransition(R.anim.fade_in_quickly, R.anim.fade_out_quickly);

        // Any missing extra reads as 0, so 0 means "none" for each of these ratings.
        docId = getIntent().getIntExtra("doc_id", 0);
        initialRating = getIntent().getIntExtra("initial_rating", 0);
        newRating = getIntent().getIntExtra("new_rating", 0);
        reviewText = getIntent().getStringExtra("text");

        final View contentView = findViewById(R.id.layoutReview);

        final Button button = (Button) findViewById(R.id.buttonSave);
        // If launch passed no rating, saving stays disabled until the user picks one.
        button.setEnabled(newRating > 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReview();
            }
        });

        reviewEditText = (EditText) findViewById(R.id.textContent);
        reviewEditText.setHint(R.string.book_page_review_hint);
        if (reviewText != null) {
            reviewEditText.setText(reviewText);
        }
        reviewEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton(button);
            }
        });
        reviewEditText.requestFocus();

        slideDistance = DisplayUtils.dpToPx(300.0F, this);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingBar.setRating(newRating);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1, for example from dragging to the far left, is pushed back to
                // 1, so the user cannot clear the stars.
                if (rating < 1) {
                    ratingBar.setRating(1);
                }
                updateSaveButton(button);
            }
        });

        final View topShadow = findViewById(R.id.scrollShadowTop);
        final View bottomShadow = findViewById(R.id.scrollShadowBottom);

        // Starts at 0, so the first scroll always finds more than 500 ms since typing and clears
        // focus.
        final Timestamp lastTypeTimestamp = new Timestamp(0L);

        ExposedScrollView scrollView = (ExposedScrollView) findViewById(R.id.scrollView);
        scrollView.setOnScrollListener(new ScrollListener() {
            boolean notAtBottom = false;

            @Override
            public void onScroll(int t, int viewHeight, int contentHeight) {
                // Focus is dropped only if the last keystroke was over 500 ms ago, so scrolling
                // caused by typing keeps the cursor.
                if (System.currentTimeMillis() - lastTypeTimestamp.millis > 500) {
                    reviewEditText.clearFocus();
                }
                // Each scroll event cancels the pending refocus and posts a new one, so touch
                // focus returns 600 ms after the last scroll event.
                reviewEditText.setFocusableInTouchMode(false);
                focusHandler.removeCallbacks(refocusRunnable);
                focusHandler.postDelayed(refocusRunnable, 600);

                topShadow.setVisibility(t > 0 ? View.VISIBLE : View.GONE);
                // Example: t=100, viewHeight=400, contentHeight=600 gives 500 < 600, so the bottom
                // shadow shows; at t=200 the sum equals 600 and it hides.
                notAtBottom = t + viewHeight < contentHeight;
                bottomShadow.setVisibility(notAtBottom ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrollVisibilityChanged(boolean visible) {
                // Reuses notAtBottom from the last onScroll; before any scroll it is false, so the
                // shadow stays hidden.
                bottomShadow.setVisibility(visible && notAtBottom ? View.VISIBLE : View.GONE);
            }
        });

        final Button deleteButton = (Button) findViewById(R.id.buttonDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReview();
            }
        });
        // With no earlier rating there is nothing to delete; deleteReview then returns
        // RESULT_CANCELED.
        if (initialRating == 0) {
            deleteButton.setText(R.string.Cancel);
        }

        reviewEditText.setLongClickable(false);
        // This second watcher only stamps the time of each edit for the scroll listener.
        reviewEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastTypeTimestamp.millis = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /* Slide in main view */
        com.c.a.s slideIn = com.c.a.s.a(contentView, "translationY", new float[]{-slideDistance, 0.0F});
        slideIn.b(animDuration);
        slideIn.a();
    }

    /**
     * Saving needs a rating above 0; when com.google.a.a.l.a(reviewText) is false, the text box
     * must also be non-empty.
     */
    final void updateSaveButton(final Button button) {
        boolean on = ratingBar.getRating() > 0;
        if (!com.google.a.a.l.a(reviewText)) {
            on &= reviewEditText.getText().toString().length() > 0;
        }
        button.setEnabled(on);
    }

    @Override
    public void onBackPressed() {
        dismissWithAnimation();
    }

    final Handler focusHandler = new Handler();

    Runnable refocusRunnable = new Runnable() {
        @Override
        public void run() {
            reviewEditText.setFocusableInTouchMode(true);
        }
    };

    /**
     * The rating is cast to int. A rating of 0 returns RESULT_CANCELED with only doc_id. The
     * result is set before the exit animation, and finish comes later from animationListener.
     */
    final void submitReview() {
        Intent data = new Intent();
        data.putExtra("doc_id", docId);
        int rating = (int) ratingBar.getRating();
        String text = reviewEditText.getText().toString();
        if (rating > 0) {
            data.putExtra("new_rating", rating);
            data.putExtra("text", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }

        /* Slide out main view */
        com.c.a.s slideOut = com.c.a.s.a(findViewById(R.id.layoutReview), "translationY",
                new float[]{0.0F, -slideDistance});
        slideOut.b(animDuration);
        slideOut.a(animationListener);
        slideOut.a();
    }

    /**
     * Back and outside taps both cancel with no data and use the same chain as deleteReview.
     */
    private void dismissWithAnimation() {
        setResult(RESULT_CANCELED);
        com.c.c.c_2.a(findViewById(R.id.layoutReview))
                .a(400L)
                .b(360.0F)
                .f(0.0F)
                .a((float) -slideDistance)
                .a(animationListener);
    }

    /**
     * With an existing rating, it returns RESULT_OK with new_rating 0 and empty text for this
     * document instead of cancelling.
     */
    final void deleteReview() {
        if (initialRating == 0) {
            // Original state: No existing rating/review
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("doc_id", docId);
            data.putExtra("new_rating", 0);
            data.putExtra("text", "");
            setResult(RESULT_OK, data);
        }
        com.c.c.c_2.a(findViewById(R.id.layoutReview))
                .a(400L)
                .b(360.0F)
                .f(0.0F)
                .a((float) -slideDistance)
                .a(animationListener);
    }

    /**
     * The public signature with one View argument is the one an XML android:onClick handler needs.
     */
    public void onClickOutside(View ignore) {
        dismissWithAnimation();
    }

    /**
     * For an existing review, it sends that review's rating and text plus newRating. Otherwise it
     * sends only a non-zero newRating, so onCreate reads initial_rating as 0 and text as null.
     * Request code 7 tags the result in the parent's onActivityResult.
     */
    public static void launch(Activity parentActivity, int docId, Review existingReview, int newRating) {
        Intent intent = new Intent(parentActivity, ReviewActivity.class);
        intent.putExtra("doc_id", docId);
        if (existingReview != null) {
            intent.putExtra("initial_rating", existingReview.rating);
            intent.putExtra("new_rating", newRating);
            intent.putExtra("text", existingReview.review_text);
        } else {
            // No existing review
            if (newRating != 0)
                intent.putExtra("new_rating", newRating);
        }
        parentActivity.startActivityForResult(intent, 7);

        // The analytics event is sent after the start request, with parameters from the review if
        // there is one, else from the id and rating.
        Analytics.trackEvent(parentActivity, "REVIEW_OPENED", existingReview != null ?
                ReviewAnalyticsParams.fromReview(existingReview) :
                ReviewAnalyticsParams.fromRating(docId, newRating));
    }

}
