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
 */
public abstract class ScriptHelpers {
  /**
   * The measure policy is remembered once. The restart block re-invokes this with the same
   * modifier, content and flags.
   */
  public static final void LayoutContent(Modifier paramModifier, ContentLambda content, Composer paramComposer, int paramInt) {
    Composer composer = paramComposer.startRestartGroup(-1854833411);
    int i = (composer.changed(paramModifier) ? 4 : 2) | paramInt;
    if (composer.shouldExecute((i & 0x13) != 18, i & 0x1)) {
      Object object = composer.rememberedValue();
      // The policy is created only on the first composition; later passes reuse the remembered
      // instance.
      if (object == Composer.Companion.getEmpty()) {
        object = LayoutPolicies.DEFAULT;
        composer.updateRememberedValue(object);
      } 
      MeasurePolicy measurePolicy = (MeasurePolicy)object;
      int bool = Long.hashCode(composer.getCompositeKeyHashCode());
      LocalValuesMap localValuesMap = composer.getCurrentCompositionLocalMap();
      Modifier modifier = ComposedModifierKt.materializeModifier(composer, paramModifier);
      ComposeUiNode.Companion.getClass();
      Function0 lazyDefaults = (Function0) ComposeUiNode.Companion.getConstructor();
      if (composer.getApplier() != null) {
        composer.startReusableNode();
        if (composer.getInserting()) {
          composer.createNode(lazyDefaults);
        } else {
          composer.useNode();
        } 
        Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
        Helpers.rememberAndUpdate(composer, localValuesMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Helpers.rememberAndUpdate(composer, bool, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
        Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        Helpers.rememberAndUpdate(composer, modifier, (Function2) ComposeUiNode.Companion.getSetModifier());
        // Content runs between node setup and endNode, so the nodes it emits become children of
        // this node.
        content.invoke(composer, Integer.valueOf(6));
        composer.endNode();
      } else {
        ApplierChecks.reportMissingApplier();
        throw null;
      } 
    } else {
      composer.skipToGroupEnd();
    } 
    ScopeUpdateScope restartScope = composer.endRestartGroup();
    if (restartScope != null)
      restartScope.updateScope(new LayoutBlock(paramModifier, content, paramInt, 1)); 
  }
  
  /**
   * The resource stream is closed even when copying fails; errors from close are ignored.
   */
  public static boolean copyRawResourceToFile(File paramFile, Resources paramResources, int paramInt) {
    InputStream inputStream = null;
    try {
      InputStream inputStream1 = paramResources.openRawResource(paramInt);
      inputStream = inputStream1;
      return copyStreamToFile(paramFile, inputStream);
    } finally {
      if (inputStream != null)
        try {
          inputStream.close();
        } catch (IOException iOException) {} 
    } 
  }
  
  /**
   * Overwrites the file rather than appending. Does not close the input stream; that belongs to
   * the caller. On IOException it returns false and a partial file may remain.
   */
  public static boolean copyStreamToFile(File paramFile, InputStream paramInputStream) {
    // Disk writes are permitted for this call only; the previous policy is restored in finally on
    // every path.
    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(paramFile, false);
      byte[] buffer = new byte[1024];
      int read;
      while ((read = paramInputStream.read(buffer)) != -1)
        fileOutputStream.write(buffer, 0, read); 
      return true;
    } catch (IOException iOException) {
      FS.log_e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + iOException.getMessage());
      return false;
    } finally {
      if (fileOutputStream != null)
        try {
          fileOutputStream.close();
        } catch (IOException iOException) {} 
      StrictMode.setThreadPolicy(threadPolicy);
    } 
  }
  
  public static final boolean areLongsEqual(long paramLong1, long paramLong2) {
    return (paramLong1 == paramLong2);
  }
  
  /**
   * The emoji search runs only for an index in 0..length()-1. A span covering the index gives its
   * end; otherwise the search uses a window of 16 on each side, e.g. index 5 in a 100-char string
   * searches [0, 21). A result of -1 falls back to BreakIterator.following.
   */
  public static final int nextGraphemeBoundary(int paramInt, String paramString) {
    CharacterBreaker characterBreaker = getEmojiCompat();
    Integer boundary = null;
    if (characterBreaker != null) {
      // getEmojiCompat returns an instance only when its load state is 1, so this check holds on
      // that path.
      Checks.checkState("Not initialized yet", (characterBreaker.getLoadState() == 1));
      Checks.checkNotNull(paramString, "charSequence cannot be null");
      BoundedCounter boundedCounter = (BoundedCounter)characterBreaker.processor.cache;
      // getClass() makes a null cache fail here rather than inside the search.
      boundedCounter.getClass();
      int spanEnd = -1;
      if (paramInt >= 0 && paramInt < paramString.length()) {
        boolean found = false;
        if ((Object)paramString instanceof Spanned) {
          Spanned spanned = (Spanned)(Object)paramString;
          CharacterSpan[] arrayOfCharacterSpan = spanned.getSpans(paramInt, paramInt + 1, CharacterSpan.class);
          if (arrayOfCharacterSpan.length > 0) {
            spanEnd = spanned.getSpanEnd(arrayOfCharacterSpan[0]);
            found = true;
          } 
        } 
        // Without a span at the index, search a window of 16 characters on each side.
        if (!found)
          spanEnd = ((BoundarySearch)boundedCounter.search(paramString, Math.max(0, paramInt - 16), Math.min(paramString.length(), paramInt + 16), Integer.MAX_VALUE, true, new BoundarySearch(paramInt))).boundary; 
      } 
      if (spanEnd != -1)
        boundary = Integer.valueOf(spanEnd); 
    } 
    if (boundary != null)
      return boundary; 
    BreakIterator breakIterator = BreakIterator.getCharacterInstance();
    breakIterator.setText(paramString);
    return breakIterator.following(paramInt);
  }
  
  /**
   * On API 30 and above this is the current window's bounds; below, the full real display size
   * anchored at (0,0).
   */
  public static Rect getScreenBounds(Context paramContext) {
    WindowManager windowManager = (WindowManager)paramContext.getSystemService("window");
    if (Build.VERSION.SDK_INT >= 30)
      return windowManager.getCurrentWindowMetrics().getBounds(); 
    Display display = windowManager.getDefaultDisplay();
    Point point = new Point();
    display.getRealSize(point);
    Rect rect = new Rect();
    rect.right = point.x;
    rect.bottom = point.y;
    return rect;
  }
  
  /**
   * Returns null unless the instance is supported and its load state equals 1.
   */
  public static final CharacterBreaker getEmojiCompat() {
    if (CharacterBreaker.isSupported()) {
      CharacterBreaker characterBreaker = CharacterBreaker.instance();
      if (characterBreaker.getLoadState() == 1)
        return characterBreaker; 
    } 
    return null;
  }
  
  /**
   * Names look like ".font1234-1240-0": pid, thread id, then a suffix from 0 to 99. createNewFile
   * fails for an existing name, so each returned file is new. Returns null with no cache dir or
   * after 100 failed attempts. The file stays on disk; deleting it is up to the caller.
   */
  public static File createTempFontFile(Context paramContext) {
    File file = paramContext.getCacheDir();
    if (file == null)
      return null; 
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(".font");
    stringBuilder.append(android.os.Process.myPid());
    stringBuilder.append('-');
    stringBuilder.append(android.os.Process.myTid());
    stringBuilder.append('-');
    String str = stringBuilder.toString();
    for (byte b = 0; b < 100; b++) {
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append(str);
      stringBuilder1.append(b);
      File file1 = new File(file, stringBuilder1.toString());
      try {
        boolean bool = file1.createNewFile();
        if (bool)
          return file1; 
      } catch (IOException iOException) {}
    } 
    return null;
  }
  
  public static final String stackTraceToString(StackTraceElement[] paramArrayOfStackTraceElement) {
    return ArrayJoiner.join(paramArrayOfStackTraceElement, "\n", null, null, MappingFunction.ELEMENT_FORMATTER, 30);
  }
  
  /**
   * The mapping stays valid after the channel and descriptor close. Returns null when the resolver
   * gives no descriptor.
   */
  public static MappedByteBuffer mapUriToBuffer(Context paramContext, Uri paramUri) {
    ContentResolver contentResolver = paramContext.getContentResolver();
    // Any I/O failure while opening, mapping or closing yields null.
    try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(paramUri, "r", null)) {
      if (parcelFileDescriptor == null)
        return null; 
      try (FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
        FileChannel fileChannel = fileInputStream.getChannel();
        long l = fileChannel.size();
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, l);
      } 
    } catch (IOException iOException) {
      return null;
    } 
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
  public static final Review toReview(ReviewLegacy paramReviewLegacy) {
    long l = paramReviewLegacy.getLocalId();
    int i = paramReviewLegacy.getDocumentId();
    int j = paramReviewLegacy.getServerId();
    String str = paramReviewLegacy.getReviewText();
    int k = paramReviewLegacy.getRating();
    int m = paramReviewLegacy.getNegativeVoteCount();
    int n = paramReviewLegacy.getPositiveVoteCount();
    return new Review(Long.valueOf(l), Integer.valueOf(0), Integer.valueOf(i), Integer.valueOf(k), str, Integer.valueOf(j), Integer.valueOf(n), Integer.valueOf(m));
  }
  
  /**
   * A missing "id" or a null string causes a NullPointerException, which is reported; the method
   * then returns null.
   */
  public static ApplicationRef parseApplication(JsonRecord paramJsonRecord) {
    try {
      String str = paramJsonRecord.get("id").asString();
      return new ApplicationRef(Objects.requireNonNull(str));
    } catch (IllegalStateException illegalStateException) {
      ErrorReporter.report("Unable to parse json into type Application", illegalStateException);
      return null;
    } catch (NumberFormatException numberFormatException) {
      ErrorReporter.report("Unable to parse json into type Application", numberFormatException);
      return null;
    } catch (NullPointerException nullPointerException) {
      ErrorReporter.report("Unable to parse json into type Application", nullPointerException);
      return null;
    } 
  }
  
  public static OsInfo parseOs(JsonRecord paramJsonRecord) {
    try {
      String str1 = paramJsonRecord.get("name").asString();
      String str2 = paramJsonRecord.get("version").asString();
      // "build" is the only optional key; every other missing key ends in a report and null.
      JsonEntry jsonEntry = paramJsonRecord.get("build");
      String str3 = (jsonEntry != null) ? jsonEntry.asString() : null;
      String str4 = paramJsonRecord.get("version_major").asString();
      return new OsInfo(Objects.requireNonNull(str1), Objects.requireNonNull(str2), str3, Objects.requireNonNull(str4));
    } catch (IllegalStateException illegalStateException) {
      ErrorReporter.report("Unable to parse json into type Os", illegalStateException);
      return null;
    } catch (NumberFormatException numberFormatException) {
      ErrorReporter.report("Unable to parse json into type Os", numberFormatException);
      return null;
    } catch (NullPointerException nullPointerException) {
      ErrorReporter.report("Unable to parse json into type Os", nullPointerException);
      return null;
    } 
  }
}
