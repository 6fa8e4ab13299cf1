/*
 * Keeps the views of one inflated layout for a view binding, with an int kind that says which
 * layout filled the five Object slots. The typed constructors fix the kind to 0, 1, 2, 3, 8 or 10
 * and place each view in a slot. The last constructor takes the kind from its caller. getRoot
 * reads kind to cast primary back to the root's view type, and bind builds the kind 8 dictionary
 * card by finding its text views by id under a given root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModel;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.text.AnnotatedString;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.FS;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;
import component.option.OptionsToolbar;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Each constructor sets kind, and the fields mean something different for each kind. Every method
 * casts the fields to the types its own kind stored, so calling a method meant for another kind
 * fails on a cast.
 */
// The members of the bundled libraries' roles merged into this class (Media3's TTML subtitle,
// Firebase Messaging's topic queue, lifecycle's SavedStateHandle and ViewModelLazy, datatransport's
// TransportImpl, a demand-driven subscription, a PKCE verifier, ...) stand word for word in
// DataHolderLibraryTwin; no launch-path file builds them. This class keeps the app's
// view bindings, so it no longer implements DemandRequester, PageIndex or Lazy.
public final class DataHolder implements ViewBinding {
    /**
     * Equals the kind that the ratings constructor sets, which getRoot casts to ConstraintLayout.
     */
    public static final int DEFAULT_KIND = 0;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    /**
     * The only slot left non-final, so it can be replaced after construction; the other four are
     * fixed once set.
     */
    public Object extra;
    public final int kind;

    /**
     * Kinds without their own case, such as 10 or any value handed to the last constructor, take
     * the default ConstraintLayout cast. For those kinds primary must be a ConstraintLayout, or
     * the cast throws ClassCastException.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.primary;
            case 1:
                return (LinearLayout) this.primary;
            case 2:
                return (LinearLayout) this.primary;
            case 3:
                return (ConstraintLayout) this.primary;
            // Only the kind-taking constructor can yield kind 6, so its caller must store an
            // OptionsToolbar in primary.
            case 6:
                return (OptionsToolbar) this.primary;
            case 8:
                return (CardView) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    /**
     * Dictionary card layout, kind 8; getRoot casts primary back to CardView.
     */
    public DataHolder(CardView dictionaryView, CardView dictionaryCard, TextView dictionaryDefinition, TextView dictionaryPronunciation, TextView dictionaryWord) {
        this.kind = 8;
        this.primary = dictionaryView;
        this.extra = dictionaryCard;
        this.secondary = dictionaryDefinition;
        this.tertiary = dictionaryPronunciation;
        this.quaternary = dictionaryWord;
    }

    /**
     * Casts the root itself to CardView, so a root of another type throws before any lookup. On
     * success it returns a kind 8 holder; if a view is missing it reports and returns null, so
     * callers must check the result.
     */
    public static DataHolder bind(View rootView) {
        CardView dictionaryView = (CardView) rootView;
        // missingId moves forward just before each lookup, so on failure it names the first view
        // not found. For example, if the definition is found but the pronunciation lookup gives
        // null, the report names dictionaryPronunciation and dictionaryWord is never looked up.
        int missingId = R.id.dictionaryDefinition;
        TextView dictionaryDefinition = (TextView) ViewFinder.findView(R.id.dictionaryDefinition, rootView);
        if (dictionaryDefinition != null) {
            missingId = R.id.dictionaryPronunciation;
            TextView dictionaryPronunciation = (TextView) ViewFinder.findView(R.id.dictionaryPronunciation, rootView);
            if (dictionaryPronunciation != null) {
                missingId = R.id.dictionaryWord;
                TextView dictionaryWord = (TextView) ViewFinder.findView(R.id.dictionaryWord, rootView);
                if (dictionaryWord != null) {
                    // The root goes in twice, as the card view held in primary and as the card
                    // held in extra.
                    return new DataHolder(dictionaryView, dictionaryView, dictionaryDefinition, dictionaryPronunciation, dictionaryWord);
                }
            }
        }
        // Turns the id into its resource name so the message names the view that is missing.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    public DataHolder(LinearLayout rootView, CatalogLabel catalogLabel, TextView tvLabel, SolvirelImageView civImage, TextView tvMoreLink) {
        this.kind = 2;
        this.primary = rootView;
        this.quaternary = catalogLabel;
        this.secondary = tvLabel;
        this.extra = civImage;
        this.tertiary = tvMoreLink;
    }

    public DataHolder(LinearLayout rootView, LinearLayout container, SolvirelImageView image, TextView bookType, ThumbnailView thumbnail, TextView title) {
        this.kind = 1;
        this.primary = rootView;
        this.quaternary = image;
        this.secondary = bookType;
        this.extra = thumbnail;
        this.tertiary = title;
    }

    public DataHolder(ConstraintLayout rootView, ConstraintLayout layout, FlexLayoutHelper provider, SaveIcon ivDownloadStatus, DocumentHeader headerViewHolder, TextView tvTitle, TextView tvViewAll) {
        // getRoot has no case for 10, so its default ConstraintLayout cast returns this root.
        this.kind = 10;
        this.primary = rootView;
        this.quaternary = ivDownloadStatus;
        this.extra = headerViewHolder;
        this.secondary = tvTitle;
        this.tertiary = tvViewAll;
    }

    /**
     * Carousel section, kind 3: the progress bar goes into the non-final extra slot.
     */
    public DataHolder(ConstraintLayout rootView, CategoriesCarouselView clCarouselContainerView, TextView tvSeeAll, TextView tvTitle, ProgressBar pbLoader) {
        this.kind = 3;
        this.primary = rootView;
        this.quaternary = clCarouselContainerView;
        this.secondary = tvSeeAll;
        this.tertiary = tvTitle;
        this.extra = pbLoader;
    }

    public DataHolder(ConstraintLayout rootView, TextView tvNumRatings, TextView tvRatingText, TextView tvSeeMore, ThumbnailView thumbnailView, LinearLayout containerView) {
        this.kind = 0;
        this.primary = rootView;
        this.secondary = tvNumRatings;
        this.tertiary = tvRatingText;
        this.quaternary = tvSeeMore;
        this.extra = thumbnailView;
    }

    /**
     * Sets kind from the last argument instead of a fixed value and fills the slots in argument
     * order, primary through extra. getRoot's cast then depends on that kind matching the runtime
     * type of reading.
     */
    public DataHolder(Object reading, Object appearance, Object match, Object sourceText, Object translation, int arrow) {
        this.kind = arrow;
        this.primary = reading;
        this.secondary = appearance;
        this.tertiary = match;
        this.quaternary = sourceText;
        this.extra = translation;
    }
}
