/*
 * Lets the user give a document a star rating and a text review, either as a new review or as an
 * edit of an existing one passed in the launch extras. onCreate reads the extras, binds the views,
 * keeps only the post or the update menu item, and attaches listeners. Three methods recompute the
 * UI from the current text and rating: the star caption and hint, the helper text under the input,
 * and whether the menu group is enabled. A back press goes through confirmDiscardOrFinish.
 * onDestroy logs a REVIEW_CANCELED event unless DialogReceiver has set discarded after handling
 * request code 801.
 */
package com.solvirel.app.ratings_reviews;

import androidx.activity.OnBackPressedCallback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.TextInputLayout;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.AnalyticsEventHub;
import unnamed.AppContainer;
import unnamed.ComposerFocusListener;
import unnamed.ContentIndex;
import unnamed.CoroutineLauncher;
import unnamed.WindowInsetsPadding;
import unnamed.DialogListener;
import androidx.activity.EdgeToEdge;
import unnamed.FlowActionContinuation;
import unnamed.FlowViewUtils;
import unnamed.LayoutSpec;
import unnamed.DialogBuilder;
import unnamed.MultiTextWatcher;
import unnamed.MultiTypeHandler;
import unnamed.NavigationGraphProvider;
import unnamed.RatingChangeListener2;
import unnamed.ReviewClickListener;
import unnamed.StringUtils2;
import unnamed.ToolbarRatingMenuListener;
import unnamed.UiUtils;
import androidx.core.content.ContextCompat;

public class RatingAndReviewActivity extends AppCompatActivity implements NavigationGraphProvider {
    /**
     * Rating with no stars selected; updateMenuState treats a rating of 0 as not postable.
     */
    public static final int UNSET_RATING = 0;

    public LayoutSpec navigationGraph;
    public Document document;
    public int docId;
    /**
     * When true, existingReview must be non-null, because onCreate and updateMenuState dereference
     * it without a check.
     */
    public boolean isUpdate;
    /**
     * Set only by DialogReceiver; when true, onDestroy skips the cancel analytics event.
     */
    public boolean discarded;
    public int initialRating;
    /**
     * When false, updateRatingText sets the empty-string hint instead of the hint for the chosen
     * rating.
     */
    public boolean showHint;
    public ReviewLegacy existingReview;

    public Toolbar toolbar;
    public RatingBar ratingBar;
    public TextView ratingText;
    public ScrollView scrollView;
    public EditText reviewInput;
    public TextInputLayout reviewInputLayout;
    public LinearLayout footer;
    public TextView removeText;
    public MultiTypeHandler reviewController;

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    /**
     * 10 - wordCount <= 0 means at least ten words: 12 words gives -2 and shows the dialog, while
     * 9 words gives 1 and finishes at once. An update never asks and always finishes directly.
     */
    public final void confirmDiscardOrFinish() {
        int wordCount = StringUtils2.countWords(this.reviewInput.getText().toString());
        // A new review that already reaches the minimum word count is only discarded after confirmation
        if (10 - wordCount <= 0 && !this.isUpdate) {
            DialogBuilder dialogBuilder = new DialogBuilder(24);
            dialogBuilder.setTitleId(R.string.review_activity_discard_confirmation_title);
            dialogBuilder.setMessageId(R.string.review_activity_discard_confirmation_message);
            dialogBuilder.setPositiveMessageId(R.string.review_activity_discard_confirmation_cta_yes);
            dialogBuilder.args.putBoolean("FINISH_ON_ACCEPT", true);
            dialogBuilder.setNegativeMessageId(R.string.review_activity_discard_confirmation_cta_no);
            // The dialog is tagged with this class's simple name in the support fragment manager.
            dialogBuilder.show2(getSupportFragmentManager(), RatingAndReviewActivity.class.getSimpleName());
        } else {
            finish();
        }
    }

    /**
     * Ratings 0 to 5 each choose a caption and a hint. For example, 3 sets star_text_3 and, with
     * showHint, hint_3. Any other value leaves the caption as it was and falls back to the
     * empty-string hint.
     */
    public final void updateRatingText(int newRating) {
        int index;
        int hintText = R.string.emptystring;
        switch (newRating) {
            case 0:
                this.ratingText.setText(R.string.review_activity_star_text_0);
                index = R.string.review_activity_review_hint_0;
                break;
            case 1:
                this.ratingText.setText(R.string.review_activity_star_text_1);
                index = R.string.review_activity_review_hint_1;
                break;
            case 2:
                this.ratingText.setText(R.string.review_activity_star_text_2);
                index = R.string.review_activity_review_hint_2;
                break;
            case 3:
                this.ratingText.setText(R.string.review_activity_star_text_3);
                index = R.string.review_activity_review_hint_3;
                break;
            case 4:
                this.ratingText.setText(R.string.review_activity_star_text_4);
                index = R.string.review_activity_review_hint_4;
                break;
            case 5:
                this.ratingText.setText(R.string.review_activity_star_text_5);
                index = R.string.review_activity_review_hint_5;
                break;
            default:
                index = R.string.emptystring;
                break;
        }
        EditText editText = this.reviewInput;
        if (this.showHint) {
            hintText = index;
        }
        editText.setHint(hintText);
    }

    /**
     * The length check runs first, so a text of 10000 or more characters reports too long whatever
     * its word count. Below that, a short text gets the plural form for the missing words: "a b c"
     * has 3 words, so wordsput is 7. Texts with enough words are split by whether a rating is set.
     */
    public final void updateHelperText(String text) {
        int wordsput = 10 - StringUtils2.countWords(text);
        if (text.length() >= 10000) {
            this.reviewInputLayout.setHelperText(getString(R.string.review_activity_review_subtext_invalid_too_long));
        } else if (wordsput > 0) {
            this.reviewInputLayout.setHelperText(getResources().getQuantityString(R.plurals.review_activity_review_subtext_invalid, wordsput, new Object[]{Integer.valueOf(wordsput)}));
        } else if (this.ratingBar.getRating() > 0.0f) {
            this.reviewInputLayout.setHelperText(getString(R.string.review_activity_review_subtext_valid_rated));
        } else {
            this.reviewInputLayout.setHelperText(getString(R.string.review_activity_review_subtext_valid_unrated));
        }
    }

    /**
     * The group is enabled only when the rating is non-zero, there are at least ten words, the
     * text is under 10000 characters and, for an update, the text or the rating differs from
     * existingReview. The cast truncates the float rating, so 3.5 becomes 3.
     */
    public final void updateMenuState() {
        boolean canPost = true;
        String text = this.reviewInput.getText().toString();
        int rating = (int) this.ratingBar.getRating();
        boolean invalidRating = rating == 0;
        boolean invalidInput = 10 - StringUtils2.countWords(text) > 0;
        boolean tooLong = text.length() >= 10000;
        boolean unchangedUpdate = this.isUpdate && text.equals(this.existingReview.getReviewText()) && rating == this.existingReview.getRating();
        Menu menu = this.toolbar.getMenu();
        if (invalidRating || invalidInput || tooLong || unchangedUpdate) {
            canPost = false;
        }
        // Enables or disables all items in menu group 0 together.
        menu.setGroupEnabled(0, canPost);
    }

    @Override
    public final void onCreate(Bundle instance) {
        super.onCreate(instance);
        this.reviewController = AppContainer.component.provideReviewHandler();
        this.navigationGraph = new LayoutSpec(9);

        // Extras may be absent. In that case the fields keep their defaults: document and
        // existingReview null, docId and initialRating 0, and isUpdate false.
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            this.document = (Document) args.getParcelable("DOCUMENT");
            this.docId = args.getInt("DOC_ID");
            this.isUpdate = args.getBoolean("IS_UPDATE");
            this.initialRating = args.getInt("RATING");
            this.existingReview = (ReviewLegacy) args.getParcelable("REVIEW");
        }

        EdgeToEdge.enable(this);
        setContentView(R.layout.rating_and_review_activity);
        WindowInsetsPadding.applyWindowInsetsPadding(findViewById(R.id.ratingReviewRoot), Arrays.asList(1, 2, 128, 8), true);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        this.ratingText = (TextView) findViewById(R.id.ratingText);
        this.scrollView = (ScrollView) findViewById(R.id.reviewLayoutScrollView);
        this.reviewInput = (EditText) findViewById(R.id.reviewInputText);
        this.reviewInputLayout = (TextInputLayout) findViewById(R.id.reviewInputTextLayout);
        this.footer = (LinearLayout) findViewById(R.id.reviewLayoutFooter);
        this.removeText = (TextView) findViewById(R.id.reviewRemoveText);
        this.toolbar.setTitle(R.string.your_rating_and_review);
        Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.close_24);
        this.toolbar.setNavigationIcon(closeIcon);
        this.toolbar.setNavigationContentDescription(R.string.Close);
        this.toolbar.setNavigationOnClickListener(new ReviewClickListener(this, 0));
        this.toolbar.inflateMenu(R.menu.post_update_menu);
        this.toolbar.setOnMenuItemClickListener(new ToolbarRatingMenuListener(this));
        // Only one action stays in the menu: update for an edit, post for a new review.
        if (this.isUpdate) {
            this.toolbar.getMenu().removeItem(R.id.menu_item_post);
        } else {
            this.toolbar.getMenu().removeItem(R.id.menu_item_update);
        }
        // The rating is set before the change listener is attached, so it does not fire for the
        // initial value; the caption is refreshed explicitly instead.
        this.ratingBar.setRating((float) this.initialRating);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener2(0, this));
        updateRatingText(this.initialRating);
        String initialReview = "";
        if (this.isUpdate) {
            initialReview = this.existingReview.getReviewText();
            // The existing text is added before the text watcher is registered, so the watcher
            // does not react to it. The helper text and menu state are computed explicitly below.
            this.reviewInput.append(initialReview);
            this.removeText.setOnClickListener(new ReviewClickListener(this, 1));
        } else {
            // There is no existing review to remove, so the footer's children are hidden.
            UiUtils.setChildrenVisibility(this.footer, View.GONE);
        }
        this.reviewInput.addTextChangedListener(new MultiTextWatcher(5, this));
        this.reviewInput.setOnFocusChangeListener(new ComposerFocusListener(this, 1));
        // For a new review this passes "", which shows the plural helper text for all ten missing
        // words.
        updateHelperText(initialReview);
        updateMenuState();
        // The callback is enabled from the start and tied to this activity's lifecycle, so every
        // back press goes through the discard check.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmDiscardOrFinish();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard from the focused view's window while the activity is being
        // destroyed.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Leaving without posting or removing counts as a cancelled review
        if (!this.discarded) {
            // The event records the rating and text as they stand at destruction.
            int documentId = this.docId;
            int rating = (int) this.ratingBar.getRating();
            String reviewText = this.reviewInput.getText().toString();
            boolean isAdd = !this.isUpdate;
            ReviewLegacy reviewLegacy = (ReviewLegacy) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, new FlowActionContinuation(documentId, rating, reviewText, 23));
            // The ReviewLegacy result is turned into event parameters. is_new_review is then added
            // as "true" for a new review and "false" for an edit.
            HashMap params = FlowViewUtils.reviewParams(reviewLegacy);
            params.put("is_new_review", String.valueOf(isAdd));
            AnalyticsEventHub.logEventWithParams("REVIEW_CANCELED", params);
        }
    }

    /**
     * Acts only on request code 801 and casts the parent to RatingAndReviewActivity, so it must
     * only receive results for this activity.
     */
    public static class DialogReceiver implements DialogListener {
        @Override
        public final void onDialogResult(int requestCode, Bundle data, FragmentActivity parent) {
            if (requestCode == 801) {
                RatingAndReviewActivity activity = (RatingAndReviewActivity) parent;
                activity.reviewController.scheduleDocumentUpdate(0, null, activity.document, false);
                // discarded is set before finish so that onDestroy does not also log the review as
                // cancelled.
                activity.discarded = true;
                parent.finish();
            }
        }
    }
}
