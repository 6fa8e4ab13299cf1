/*
 * Static helpers in separate groups that call each other only within a group. Script runtime
 * values are turned into Java maps, lists, strings and numbers by toJavaObject and toJavaMap,
 * which recurse into each other. Beside them sit argument-count checks, number coercion in the
 * JavaScript style, strict equality, and an instruction budget that countInstruction keeps in a
 * runtime variable through toInt32. Both grapheme-boundary helpers ask getEmojiCompat for a loaded
 * breaker and fall back to java.text.BreakIterator. copyRawResourceToFile delegates to
 * copyStreamToFile; the rest are single-step Compose, file, display and JSON-parsing routines.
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
 * Library twin, kept out of the build: the library members of the union class
 * ScriptHelpers (unnamed/ScriptHelpers.java), moved here word for word. No app code calls them:
 * the JavaScript runtime helpers of the bundled Google Tag Manager / measurement script engine
 * (toJavaMap, countInstruction, checkExactArgCount, checkMinArgCount, checkMaxArgCount,
 * isNonNegativeInteger, getCommandById, strictEquals, toInt32, toIntegerValue, toJavaObject),
 * threadStateName (Datadog thread dump), previousGraphemeBoundary (emoji2 / text grapheme
 * breaking) and rememberDensityState (Compose remembered density state); and, moved later,
 * LayoutContent (Compose), androidx.core's font file helpers (copyRawResourceToFile,
 * copyStreamToFile, createTempFontFile, mapUriToBuffer, getScreenBounds), emoji2's
 * nextGraphemeBoundary/getEmojiCompat and Datadog's stackTraceToString/parseApplication/parseOs.
 */
public abstract class ScriptHelpersLibraryMembers {

  /**
   * Iterates over a snapshot list of the property keys and converts each value with toJavaObject,
   * which calls back here for nested objects. Properties whose converted value is null, such as
   * undefined ones, are left out of the map.
   */
  public static HashMap<String, Object> toJavaMap(JsObject paramJsObject) {
    HashMap<String, Object> localHashMap = new HashMap<>();
    for (String str : new ArrayList<>((paramJsObject.properties).keySet())) {
      Object object = toJavaObject(paramJsObject.get(str));
      if (object != null)
        localHashMap.put(str, object); 
    } 
    return localHashMap;
  }

  public static void countInstruction(MultiRoleHolder paramMultiRoleHolder) {
    // Counts executed instructions and reports once the limit is passed.
    int i = toInt32(paramMultiRoleHolder.resolveName("runtime.counter").toNumber() + 1.0);
    // The counter is read, raised by one and written back while it stays at most 1,000,000. The
    // call that would make it 1,000,001 goes to ErrorReporter.fail and is not stored, so the
    // variable stays at 1,000,000.
    if (i <= 1000000) {
      paramMultiRoleHolder.assignVariable("runtime.counter", new JsNumber(Double.valueOf(i)));
      return;
    } 
    ErrorReporter.fail("Instructions allowed exceeded");
  }

  /**
   * Maps each of the six Thread.State constants to a lowercase name, with an underscore in
   * timed_waiting; a null state makes the switch throw NullPointerException.
   */
  public static final String threadStateName(java.lang.Thread.State paramState) {
    switch (paramState) {
      case NEW:
        return "new";
      case BLOCKED:
        return "blocked";
      case RUNNABLE:
        return "runnable";
      case TERMINATED:
        return "terminated";
      case TIMED_WAITING:
        return "timed_waiting";
      case WAITING:
        return "waiting";
    } 
    ErrorReporter.fail();
    return null;
  }

  /**
   * Asks the loaded emoji breaker for the previous boundary, starting at paramInt - 1 clamped to
   * 0. A result of -1, or no loaded breaker, falls back to BreakIterator.preceding(paramInt),
   * which gives BreakIterator.DONE when no earlier boundary exists.
   */
  public static final int previousGraphemeBoundary(int paramInt, String paramString) {
    CharacterBreaker characterBreaker = getEmojiCompat();
    Integer boundary = null;
    if (characterBreaker != null) {
      Integer integer = characterBreaker.findPrevious(Math.max(0, paramInt - 1), paramString);
      if (integer.intValue() != -1)
        boundary = integer; 
    } 
    if (boundary != null)
      return boundary; 
    BreakIterator breakIterator = BreakIterator.getCharacterInstance();
    breakIterator.setText(paramString);
    return breakIterator.preceding(paramInt);
  }

  /**
   * Keeps two remembered slots in a fixed order: a DensityDelegate, rebuilt when the LocalDensity
   * density changes or on the first composition, then a ProgressEmitter, rebuilt whenever that
   * delegate instance changes. The composer hands back remembered values by position, so both
   * reads must happen in this order on every composition.
   */
  public static ProgressEmitter rememberDensityState(Composer paramComposer) {
    float dimension = DimensionDefaults.DEFAULT_DIMENSION;
    UnitConverter unitConverter = (UnitConverter)paramComposer.consume(ClipPredicate.LocalDensity);
    boolean bool = paramComposer.changed(unitConverter.getDensity());
    Object object1 = paramComposer.rememberedValue();
    Object object2 = Composer.Companion.getEmpty();
    // The getEmpty sentinel marks a slot with nothing stored yet, which happens on the first
    // composition.
    if (bool || object1 == object2) {
      ReaderDelegate readerDelegate = new ReaderDelegate(unitConverter);
      object1 = new DensityDelegate(readerDelegate);
      paramComposer.updateRememberedValue(object1);
    } 
    DensityDelegate densityDelegate = (DensityDelegate)object1;
    bool = paramComposer.changed(densityDelegate);
    Object object3 = paramComposer.rememberedValue();
    if (bool || object3 == object2) {
      object3 = new ProgressEmitter(densityDelegate);
      paramComposer.updateRememberedValue(object3);
    } 
    return (ProgressEmitter)object3;
  }

  /**
   * Each of these checks returns silently when the count fits; otherwise it passes the expected
   * count, the actual count, the operation name and the message pieces to
   * TypedDispatcher.reportArgCount. Example: two arguments with paramInt 3 are reported here as an
   * exact-count mismatch.
   */
  public static void checkExactArgCount(String paramString, List<? extends JsValue> paramList, int paramInt) {
    if (paramList.size() == paramInt)
      return; 
    TypedDispatcher.reportArgCount(paramInt, paramList.size(), paramString, " operation requires ", " parameters found ");
  }

  public static void checkMinArgCount(String paramString, List<? extends JsValue> paramList, int paramInt) {
    if (paramList.size() >= paramInt)
      return; 
    TypedDispatcher.reportArgCount(paramInt, paramList.size(), paramString, " operation requires at least ", " parameters found ");
  }

  /**
   * Unlike the other two checks, the limit comes first and the list must be an ArrayList.
   */
  public static void checkMaxArgCount(int paramInt, String paramString, ArrayList<JsValue> paramArrayList) {
    if (paramArrayList.size() <= paramInt)
      return; 
    TypedDispatcher.reportArgCount(paramInt, paramArrayList.size(), paramString, " operation requires at most ", " parameters found ");
  }

  /**
   * True when the number form is not NaN, is at least zero and equals its floor: 3.0 and 0.0 pass,
   * while 2.5, -1.0 and NaN fail.
   */
  public static boolean isNonNegativeInteger(JsValue paramJsValue) {
    if (paramJsValue == null)
      return false; 
    Double double_1 = paramJsValue.toNumber();
    return !double_1.isNaN() && double_1.doubleValue() >= 0.0D && double_1.equals(Math.floor(double_1.doubleValue()));
  }

  /**
   * A non-empty id is parsed as a decimal int and looked up in Command.COMMANDS. A null or empty
   * id, or one with no entry, is reported as unsupported and gives null. A non-numeric id makes
   * parseInt throw NumberFormatException before the lookup.
   */
  public static Command getCommandById(String paramString) {
    Command command;
    if (paramString != null && paramString.isEmpty() ^ true) {
      int i = Integer.parseInt(paramString);
      command = (Command)Command.COMMANDS.get(i);
    } else {
      command = null;
    } 
    if (command != null)
      return command; 
    ErrorReporter.report(TextConcat.concat("Unsupported commandId ", paramString));
    return null;
  }

  /**
   * Values of different runtime classes are never equal. Within one class, undefined and null
   * always match; numbers compare through Double.equals, with NaN on either side giving false;
   * strings and booleans compare by content; and any other value matches only itself.
   */
  public static boolean strictEquals(JsValue paramJsValue1, JsValue paramJsValue2) {
    if (paramJsValue1.getClass().equals(paramJsValue2.getClass())) {
      if (paramJsValue1 instanceof JsUndefined || paramJsValue1 instanceof NullValue)
        return true; 
      if (paramJsValue1 instanceof JsNumber) {
        double d = paramJsValue1.toNumber().doubleValue();
        return 
          (Double.isNaN(d) || Double.isNaN(paramJsValue2.toNumber().doubleValue())) ? false : paramJsValue1.toNumber().equals(paramJsValue2.toNumber());
      } 
      if (paramJsValue1 instanceof JsString)
        return paramJsValue1.toStringValue().equals(paramJsValue2.toStringValue()); 
      if (paramJsValue1 instanceof JsBoolean)
        return paramJsValue1.toBoolean().equals(paramJsValue2.toBoolean()); 
      return (paramJsValue1 == paramJsValue2);
    } 
    return false;
  }

  /**
   * NaN, the infinities and zero all give 0. Examples: -1.7 truncates to -1; 4294967297.5 becomes
   * 4294967297 % 2^32 = 1; 3e9 stays 3000000000 as a long and the int cast wraps it to
   * -1294967296.
   */
  public static int toInt32(double paramDouble) {
    if (!Double.isNaN(paramDouble)) {
      if (Double.isInfinite(paramDouble))
        return 0; 
      if (paramDouble == 0.0D)
        return 0; 
      // Truncate toward zero, reduce modulo 2^32 and wrap into the int range.
      return (int)(long)((paramDouble > 0.0D ? 1 : -1) * Math.floor(Math.abs(paramDouble)) % 4.294967296E9D);
    } 
    return 0;
  }

  /**
   * Truncates toward zero. NaN gives 0.0, infinities and zeros come back unchanged, so -0.0 keeps
   * its sign, and -2.7 gives -1 * floor(2.7) = -2.0.
   */
  public static double toIntegerValue(double paramDouble) {
    if (Double.isNaN(paramDouble))
      return 0.0D; 
    if (Double.isInfinite(paramDouble))
      return paramDouble; 
    if (paramDouble == 0.0D || paramDouble == 0.0D)
      return paramDouble; 
    double d = Math.abs(paramDouble);
    return (paramDouble > 0.0D ? 1 : -1) * Math.floor(d);
  }

  /**
   * Converts recursively: undefined becomes null, the shared empty-string value becomes "",
   * objects become HashMaps through toJavaMap, and arrays become ArrayLists. Anything else becomes
   * its Double when its number form is not NaN, and its string form otherwise.
   */
  public static Object toJavaObject(JsValue paramJsValue) {
    if (JsValue.UNDEFINED.equals(paramJsValue))
      return null; 
    if (JsValue.EMPTY_STRING.equals(paramJsValue))
      return ""; 
    if (paramJsValue instanceof JsObject)
      return toJavaMap((JsObject)paramJsValue); 
    if (paramJsValue instanceof JsArray) {
      ArrayList<Object> arrayList = new ArrayList<>();
      JsArray jsArray = (JsArray)paramJsValue;
      int i = 0;
      while (i < jsArray.length()) {
        if (i >= jsArray.length()) {
          int length = String.valueOf(i).length();
          ScriptLog.error(StringBuilders.build(new StringBuilder(length + 21), "Out of bounds index: ", i));
          return null;
        } 
        int j = i + 1;
        // Elements that convert to null are skipped, so positions in the result can be lower than
        // in the source array.
        Object object = toJavaObject(jsArray.get(i));
        if (object != null)
          arrayList.add(object); 
        i = j;
      } 
      return arrayList;
    } 
    return paramJsValue.toNumber().isNaN() ? paramJsValue.toStringValue() : paramJsValue.toNumber();
  }

  // Moved here word for word from ScriptHelpers (library members the app never calls).
  public static final void LayoutContent(Modifier paramModifier, ContentLambda content, Composer paramComposer, int paramInt) {
    // The flag word gets 4 when the modifier changed since the last composition and 2 when it did
    // not, OR'd with the caller's paramInt. The body is skipped only when i & 0x13 is exactly 18.
    // Example: an unchanged modifier (2) with paramInt 16 gives 18, so only skipToGroupEnd runs.
    Composer composer = paramComposer.startRestartGroup(-1854833411);
    int i = (composer.changed(paramModifier) ? 4 : 2) | paramInt;
    if (composer.shouldExecute((i & 0x13) != 18, i & 0x1)) {
      // The measure policy is stored once and read back afterwards, so this node always uses
      // LayoutPolicies.DEFAULT.
      Object object = composer.rememberedValue();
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
      // With no applier, reportMissingApplier is called; if it returns, throw null raises a
      // NullPointerException, so nothing is emitted.
      if (composer.getApplier() != null) {
        composer.startReusableNode();
        // While inserting, a new node is built through the ComposeUiNode constructor; on
        // recomposition the existing node at this position is reused.
        if (composer.getInserting()) {
          composer.createNode(lazyDefaults);
        } else {
          composer.useNode();
        } 
        // Each value is paired with its ComposeUiNode setter: measure policy, composition locals,
        // composite key hash, the deactivation callback and then the materialized modifier, all
        // before the content runs inside the node.
        Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
        Helpers.rememberAndUpdate(composer, localValuesMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Helpers.rememberAndUpdate(composer, bool, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
        Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        Helpers.rememberAndUpdate(composer, modifier, (Function2) ComposeUiNode.Companion.getSetModifier());
        content.invoke(composer, Integer.valueOf(6));
        composer.endNode();
      } else {
        ApplierChecks.reportMissingApplier();
        throw null;
      } 
    } else {
      composer.skipToGroupEnd();
    } 
    // A non-null restart scope is given a LayoutBlock holding the same modifier, content and
    // flags, so this function can be run again by itself.
    ScopeUpdateScope restartScope = composer.endRestartGroup();
    if (restartScope != null)
      restartScope.updateScope(new LayoutBlock(paramModifier, content, paramInt, 1)); 
  }
  
  /**
   * Opens the raw resource, copies it with copyStreamToFile and returns that result. The stream is
   * closed in finally, and close failures are ignored. A missing resource id makes openRawResource
   * throw Resources.NotFoundException, which is not caught here.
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
   * Disk writes are allowed on this thread for the copy, and the previous StrictMode policy is
   * restored in finally whatever the outcome. The file is truncated, since append is false, then
   * filled in 1024-byte chunks until read returns -1. An IOException is logged and gives false
   * after the output is closed, so part of the data may already be in the file.
   */
  public static boolean copyStreamToFile(File paramFile, InputStream paramInputStream) {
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
  
  /**
   * Uses the loaded emoji breaker's search to find the next boundary after paramInt. When no
   * breaker is loaded, the index is outside the string, or the search gives -1, the result comes
   * from BreakIterator.following(paramInt) instead.
   */
  public static final int nextGraphemeBoundary(int paramInt, String paramString) {
    CharacterBreaker characterBreaker = getEmojiCompat();
    Integer boundary = null;
    if (characterBreaker != null) {
      Checks.checkState("Not initialized yet", (characterBreaker.getLoadState() == 1));
      Checks.checkNotNull(paramString, "charSequence cannot be null");
      BoundedCounter boundedCounter = (BoundedCounter)characterBreaker.processor.cache;
      boundedCounter.getClass();
      int spanEnd = -1;
      // Only an index with 0 <= paramInt < length is searched. Example: paramInt 3 in a
      // 10-character string searches from 0 to 10, because 3 - 16 clamps to 0 and 3 + 16 clamps to
      // 10. Any other index leaves spanEnd at -1.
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
   * On API 30 and above, the bounds of the current window metrics are returned. Below that, the
   * default display's real size fills a Rect whose left and top stay at 0.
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
   * Returns the shared breaker only when it is supported and its load state is 1, otherwise null.
   * Both grapheme helpers read null as the signal to use BreakIterator.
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
   * Tries names made of .font, the pid, '-', the tid, '-' and a counter from 0 to 99 in the cache
   * directory, and the first successful createNewFile wins, so an existing file is never reused.
   * Example: pid 1234 and tid 56 try .font1234-56-0 first. A null cache directory, or 100 failed
   * attempts, gives null.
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
  
  /**
   * Joins the frames with newline separators through ArrayJoiner.join, formatting each frame with
   * MappingFunction.ELEMENT_FORMATTER.
   */
  public static final String stackTraceToString(StackTraceElement[] paramArrayOfStackTraceElement) {
    return ArrayJoiner.join(paramArrayOfStackTraceElement, "\n", null, null, MappingFunction.ELEMENT_FORMATTER, 30);
  }
  
  /**
   * The whole file is mapped read-only from offset 0. As with any FileChannel.map mapping, the
   * buffer stays usable after the stream and the descriptor are closed. A null descriptor gives
   * null.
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
   * Reads the id member as a string; requireNonNull turns a null string into a
   * NullPointerException. That exception, an IllegalStateException or a NumberFormatException
   * raised while reading is each reported with the same message and its cause, and yields null.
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
  
  /**
   * name, version and version_major are required, and a null from get for any of them throws when
   * asString is called. build is optional: a null entry leaves that field null. Failures are
   * reported and give null, in the same way as in parseApplication.
   */
  public static OsInfo parseOs(JsonRecord paramJsonRecord) {
    try {
      String str1 = paramJsonRecord.get("name").asString();
      String str2 = paramJsonRecord.get("version").asString();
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
