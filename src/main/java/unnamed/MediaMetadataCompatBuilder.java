/*
 * Writes typed values into a target Bundle after checking each key against a registry of allowed
 * types, and puts a single-valued header into a map. A key absent from BundleKeyRegistry.keyTypes
 * accepts any type, while a registered key accepts only its code: 0 for long, 1 for text, 2 for
 * Bitmap and 3 for Rating. A mismatch logs a warning naming the key and leaves the Bundle
 * unchanged. putRating also turns its holder into a platform Rating once and keeps it on the
 * holder.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.fullstory.FS;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;
import com.solvirel.app.reader0.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Twin of androidx.media's MediaMetadataCompat.Builder (typed puts checked against the key types); nothing in the app calls it.
 * Moved word for word out of MultiTypeHandler; a library twin that stays out of the build.
 */
public class MediaMetadataCompatBuilder {
    /**
     * The key is lowercased with Locale.ROOT so it is the same on any device locale, and the put
     * replaces any list already stored under it with a one-element list.
     */
    public void putCacheControlNoCache(String str) {
        ((LinkedHashMap) this.target).put("Cache-Control".toLowerCase(Locale.ROOT), CollectionUtils2.listOf(new String[]{str}));
    }

    /**
     * Unlike putBitmap and putString, this method and putCharSequence2 take the value first and
     * the key second.
     */
    public void putLong2(long j, String str) {
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        // Example: a key registered with type 1 makes this log "The <key> key cannot be used to
        // put a long" and skips the put.
        if (num == null || num.intValue() == 0) {
            ((Bundle) this.target).putLong(str, j);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a long"));
        }
    }

    public void putBitmap(String str, Bitmap bitmap) {
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        if (num == null || num.intValue() == 2) {
            ((Bundle) this.target).putParcelable(str, bitmap);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a Bitmap"));
        }
    }

    public void putCharSequence2(CharSequence charSequence, String str) {
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        if (num == null || num.intValue() == 1) {
            ((Bundle) this.target).putCharSequence(str, charSequence);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a CharSequence"));
        }
    }

    public void putString(String str, String str2) {
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        // A String shares type 1 with CharSequence and is stored through putCharSequence.
        if (num == null || num.intValue() == 1) {
            ((Bundle) this.target).putCharSequence(str, str2);
        } else {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a String"));
        }
    }

    public void putRating(String str, RatingHolder ratingHolder) {
        float f = ratingHolder.ratingValue;
        Integer num = (Integer) BundleKeyRegistry.keyTypes.get(str);
        // The type check runs before any Rating is built, so a rejected key leaves the holder's
        // cached rating untouched.
        if (num != null && num.intValue() != 3) {
            ErrorReporter.logWarning(StringBuilderUtils.concat("The ", str, " key cannot be used to put a Rating"));
            return;
        }
        Bundle bundle = (Bundle) this.target;
        Object rating;
        // The platform Rating is built only on the first put and cached on the holder; later puts
        // reuse it even if the holder's value has since changed.
        if (ratingHolder.ratingObject == null) {
            boolean rated = ratingHolder.isRated();
            int style = ratingHolder.ratingStyle;
            // An unrated holder gives an unrated Rating of its style; a rated one is built by
            // style, where heart and thumb are true only when the value is exactly 1.0.
            if (rated) {
                switch (style) {
                    case 1:
                        ratingHolder.ratingObject = Rating.newHeartRating(style == 1 && f == 1.0f);
                        rating = ratingHolder.ratingObject;
                        break;
                    case 2:
                        ratingHolder.ratingObject = Rating.newThumbRating(style == 2 && f == 1.0f);
                        rating = ratingHolder.ratingObject;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        // Styles 3, 4 and 5 share one branch that passes the style through
                        // together with the holder's star rating.
                        ratingHolder.ratingObject = Rating.newStarRating(style, ratingHolder.getStarRating());
                        rating = ratingHolder.ratingObject;
                        break;
                    case 6:
                        // In this branch the style is 6 and the holder is rated, so the value f is
                        // passed as the percentage.
                        ratingHolder.ratingObject = Rating.newPercentageRating(style != 6 || !ratingHolder.isRated() ? -1.0f : f);
                        rating = ratingHolder.ratingObject;
                        break;
                    default:
                        // A rated holder with any other style leaves ratingObject null, and null
                        // is then put under the key.
                        rating = null;
                        break;
                }
            } else {
                ratingHolder.ratingObject = Rating.newUnratedRating(style);
                rating = ratingHolder.ratingObject;
            }
        } else {
            rating = ratingHolder.ratingObject;
        }
        bundle.putParcelable(str, (Parcelable) rating);
    }
}
