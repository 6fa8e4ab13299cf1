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
  public static final boolean areLongsEqual(long paramLong1, long paramLong2) {
    return (paramLong1 == paramLong2);
  }
  
  /**
   * Null ids, counts and rating become 0; the first and eighth constructor arguments are always
   * null.
   */
  public static final ReviewLegacy toReviewLegacy(Review paramReview) {
    Integer integer2 = paramReview.getDocument_id();
    Integer integer1 = integer2;
    if (integer2 == null)
      integer1 = Integer.valueOf(0); 
    integer2 = paramReview.getServerId();
    Integer integer3 = integer2;
    if (integer2 == null)
      integer3 = Integer.valueOf(0); 
    integer2 = paramReview.getNegativeVoteCount();
    Integer integer4 = integer2;
    if (integer2 == null)
      integer4 = Integer.valueOf(0); 
    integer2 = paramReview.getPositiveVoteCount();
    Integer integer5 = integer2;
    if (integer2 == null)
      integer5 = Integer.valueOf(0); 
    integer2 = paramReview.getRating();
    Integer integer6 = integer2;
    if (integer2 == null)
      integer6 = Integer.valueOf(0); 
    String str = paramReview.getReviewText();
    Long long2 = paramReview.get_id();
    Long long1 = long2;
    if (long2 == null)
      long1 = Long.valueOf(0L); 
    return new ReviewLegacy(null, integer1.intValue(), integer3.intValue(), integer4.intValue(), integer5.intValue(), integer6.intValue(), str, null, long1.longValue());
  }
  
  /**
   * The Review constructor takes positive votes before negative ones; the second argument is
   * always 0. Fields that were null before toReviewLegacy come back as 0.
   */
  public static final Review toReview(ReviewLegacy legacyReview) {
    long localId = legacyReview.getLocalId();
    int documentId = legacyReview.getDocumentId();
    int serverId = legacyReview.getServerId();
    String reviewText = legacyReview.getReviewText();
    int rating = legacyReview.getRating();
    int negativeVoteCount = legacyReview.getNegativeVoteCount();
    int positiveVoteCount = legacyReview.getPositiveVoteCount();
    return new Review(Long.valueOf(localId), Integer.valueOf(0), Integer.valueOf(documentId), Integer.valueOf(rating), reviewText, Integer.valueOf(serverId), Integer.valueOf(positiveVoteCount), Integer.valueOf(negativeVoteCount));
  }
  
}
