/*
 * Turns review state and star ratings into localized strings drawn from the given Resources. Each
 * method picks a resource id by type or ordinal and returns the loaded string. getStarRatingLabel
 * also pairs that string with the rating's value.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import com.solvirel.app.reader0.R;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

public abstract class ErrorReporting {
    public static final String getReviewSubtext(SemanticsUtils sentinelTag, Resources resources) {
        // An invalid state uses a plural string, with its count serving both as the plural
        // quantity and as the format argument.
        if (sentinelTag instanceof InvalidReviewState) {
            int count = ((InvalidReviewState) sentinelTag).count;
            String quantityString = resources.getQuantityString(R.plurals.review_activity_review_subtext_invalid, count, Integer.valueOf(count));
            // getClass() throws NullPointerException if the resource lookup returned null, so
            // callers never receive a null string here.
            quantityString.getClass();
            return quantityString;
        }
        // VARIANT_C and VARIANT_A are checked in turn; any other value falls through to the
        // valid-rated text.
        if (sentinelTag.equals(SentinelTag.VARIANT_C)) {
            String string = resources.getString(R.string.review_activity_review_subtext_invalid_too_long);
            string.getClass();
            return string;
        }
        if (sentinelTag.equals(SentinelTag.VARIANT_A)) {
            String string2 = resources.getString(R.string.review_activity_review_subtext_valid_unrated);
            string2.getClass();
            return string2;
        }
        String string3 = resources.getString(R.string.review_activity_review_subtext_valid_rated);
        string3.getClass();
        return string3;
    }

    public static final StarLabel getStarRatingLabel(ReviewRating rating, Resources resources) {
        int i;
        float value = rating.value;
        // Ordinals 0 to 5 map to the six star texts; any other ordinal reports an unexpected
        // branch and returns null if that call returns.
        switch (rating.ordinal()) {
            case 0:
                i = R.string.review_activity_star_text_0;
                break;
            case 1:
                i = R.string.review_activity_star_text_1;
                break;
            case 2:
                i = R.string.review_activity_star_text_2;
                break;
            case 3:
                i = R.string.review_activity_star_text_3;
                break;
            case 4:
                i = R.string.review_activity_star_text_4;
                break;
            case 5:
                i = R.string.review_activity_star_text_5;
                break;
            default:
                ErrorReporter.unexpectedBranch();
                return null;
        }
        String string = resources.getString(i);
        string.getClass();
        return new StarLabel(value, string);
    }

    /**
     * Returns index + 1 for indices 0 to 5 and 1 otherwise; e.g. index 3 gives 4, while index 9 or
     * -1 gives 1.
     */
    public static int ratingFromIndex(int index) {
        int[] ratings = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int rating = ratings[i];
            if (rating == 0) {
                throw null;
            }
            if (rating - 1 == index) {
                return rating;
            }
        }
        return 1;
    }

    public static final String getReviewHint(ReviewRating rating, Resources resources) {
        int i;
        // Uses the same ordinal-to-resource mapping as getStarRatingLabel, but picks the hint
        // strings and returns only the text.
        switch (rating.ordinal()) {
            case 0:
                i = R.string.review_activity_review_hint_0;
                break;
            case 1:
                i = R.string.review_activity_review_hint_1;
                break;
            case 2:
                i = R.string.review_activity_review_hint_2;
                break;
            case 3:
                i = R.string.review_activity_review_hint_3;
                break;
            case 4:
                i = R.string.review_activity_review_hint_4;
                break;
            case 5:
                i = R.string.review_activity_review_hint_5;
                break;
            default:
                ErrorReporter.unexpectedBranch();
                return null;
        }
        String string = resources.getString(i);
        string.getClass();
        return string;
    }

}
