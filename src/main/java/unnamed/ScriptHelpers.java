/*
 * Converts reviews between the Room Review row and the ReviewLegacy API model, in both directions,
 * and compares two longs. Going to ReviewLegacy, each missing number is replaced with zero. Going
 * back, every value arrives as a primitive, so no null checks are needed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.ScopeUpdateScope;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.Spanned;
import android.view.Display;
import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.fullstory.FS;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.dataia.room.model.Review;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Converts a script object to a HashMap, dropping properties whose value converts to null, such as
 * undefined.
 * The app keeps the review row conversions (toReviewLegacy, toReview) and areLongsEqual; the other
 * library members (Compose layout, androidx.core's font file helpers, emoji2 grapheme breaking,
 * Datadog's stack trace and application/OS parsing) stand word for word in
 * ScriptHelpersLibraryMembers.java, kept out like the rest of that file.
 */
public abstract class ScriptHelpers {
  /**
   * Compares primitives directly, so no boxing or null handling is involved.
   */
  public static final boolean areLongsEqual(long first, long second) {
    return (first == second);
  }
  
  /**
   * Each null Integer becomes 0 and a null id becomes 0L, so a missing rating and a real rating of
   * 0 look the same afterwards; reviewText is passed through unchanged, null included.
   */
  public static final ReviewLegacy toReviewLegacy(Review review) {
    Integer value = review.getDocument_id();
    Integer documentId = value;
    if (value == null)
      documentId = Integer.valueOf(0); 
    value = review.getServerId();
    Integer serverId = value;
    if (value == null)
      serverId = Integer.valueOf(0); 
    value = review.getNegativeVoteCount();
    Integer negativeVoteCount = value;
    if (value == null)
      negativeVoteCount = Integer.valueOf(0); 
    value = review.getPositiveVoteCount();
    Integer positiveVoteCount = value;
    if (value == null)
      positiveVoteCount = Integer.valueOf(0); 
    value = review.getRating();
    Integer rating = value;
    if (value == null)
      rating = Integer.valueOf(0); 
    String reviewText = review.getReviewText();
    Long id = review.get_id();
    Long localId = id;
    if (id == null)
      localId = Long.valueOf(0L); 
    // Arguments run documentId, serverId, negative votes, positive votes, rating, text, then
    // localId last; the first and eighth slots are always null here.
    return new ReviewLegacy(null, documentId.intValue(), serverId.intValue(), negativeVoteCount.intValue(), positiveVoteCount.intValue(), rating.intValue(), reviewText, null, localId.longValue());
  }
  
  /**
   * Reads only primitives, so no defaults are needed, but the round trip is lossy: a Review with a
   * null rating becomes 0 in ReviewLegacy and comes back as Integer 0, not null.
   */
  public static final Review toReview(ReviewLegacy legacyReview) {
    long localId = legacyReview.getLocalId();
    int documentId = legacyReview.getDocumentId();
    int serverId = legacyReview.getServerId();
    String reviewText = legacyReview.getReviewText();
    int rating = legacyReview.getRating();
    int negativeVoteCount = legacyReview.getNegativeVoteCount();
    int positiveVoteCount = legacyReview.getPositiveVoteCount();
    // The Review constructor takes fields in a different order from ReviewLegacy: localId, a
    // second value that is always 0 here, documentId, rating, text, serverId, then positive and
    // negative votes, so keep the two vote counts in their own positions.
    return new Review(Long.valueOf(localId), Integer.valueOf(0), Integer.valueOf(documentId), Integer.valueOf(rating), reviewText, Integer.valueOf(serverId), Integer.valueOf(positiveVoteCount), Integer.valueOf(negativeVoteCount));
  }
  
}
