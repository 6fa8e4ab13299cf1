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
 * Library twin (lead decision 10), kept out of the build: the library members of the union class
 * ScriptHelpers (unnamed/ScriptHelpers.java), moved here word for word. No app code calls them:
 * the JavaScript runtime helpers of the bundled Google Tag Manager / measurement script engine
 * (toJavaMap, countInstruction, checkExactArgCount, checkMinArgCount, checkMaxArgCount,
 * isNonNegativeInteger, getCommandById, strictEquals, toInt32, toIntegerValue, toJavaObject),
 * threadStateName (Datadog thread dump), previousGraphemeBoundary (emoji2 / text grapheme
 * breaking) and rememberDensityState (Compose remembered density state).
 */
public abstract class ScriptHelpersLibraryMembers {

  public static HashMap<String, Object> toJavaMap(JsObject paramJsObject) {
    HashMap<String, Object> localHashMap = new HashMap<>();
    for (String str : new ArrayList<>((paramJsObject.properties).keySet())) {
      Object object = toJavaObject(paramJsObject.get(str));
      if (object != null)
        localHashMap.put(str, object); 
    } 
    return localHashMap;
  }

  /**
   * The counter is stored only while the new count is at most 1,000,000; the call that would make
   * it 1,000,001 reaches fail without storing it.
   */
  public static void countInstruction(MultiRoleHolder paramMultiRoleHolder) {
    // Counts executed instructions and reports once the limit is passed.
    int i = toInt32(paramMultiRoleHolder.resolveName("runtime.counter").toNumber() + 1.0);
    if (i <= 1000000) {
      paramMultiRoleHolder.assignVariable("runtime.counter", new JsNumber(Double.valueOf(i)));
      return;
    } 
    ErrorReporter.fail("Instructions allowed exceeded");
  }

  /**
   * Maps each Thread.State to a lowercase name. ErrorReporter.fail is reached only for a state
   * with no case above.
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
   * Searches from index-1, clamped to 0, so index 0 and index 1 both search from 0. A result of -1
   * falls back to BreakIterator.preceding.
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
   * The two remembered slots are read in a fixed order on every composition; reordering them would
   * swap the stored values.
   */
  public static ProgressEmitter rememberDensityState(Composer paramComposer) {
    float dimension = DimensionDefaults.DEFAULT_DIMENSION;
    UnitConverter unitConverter = (UnitConverter)paramComposer.consume(ClipPredicate.LocalDensity);
    boolean bool = paramComposer.changed(unitConverter.getDensity());
    Object object1 = paramComposer.rememberedValue();
    Object object2 = Composer.Companion.getEmpty();
    // A new delegate is built when the density changes or nothing is remembered yet.
    if (bool || object1 == object2) {
      ReaderDelegate readerDelegate = new ReaderDelegate(unitConverter);
      object1 = new DensityDelegate(readerDelegate);
      paramComposer.updateRememberedValue(object1);
    } 
    DensityDelegate densityDelegate = (DensityDelegate)object1;
    bool = paramComposer.changed(densityDelegate);
    Object object3 = paramComposer.rememberedValue();
    // The emitter is rebuilt whenever the delegate instance changes, so a density change replaces
    // both.
    if (bool || object3 == object2) {
      object3 = new ProgressEmitter(densityDelegate);
      paramComposer.updateRememberedValue(object3);
    } 
    return (ProgressEmitter)object3;
  }

  /**
   * Each count check returns quietly when satisfied and otherwise builds its message from the
   * expected and actual counts.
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

  public static void checkMaxArgCount(int paramInt, String paramString, ArrayList<JsValue> paramArrayList) {
    if (paramArrayList.size() <= paramInt)
      return; 
    TypedDispatcher.reportArgCount(paramInt, paramArrayList.size(), paramString, " operation requires at most ", " parameters found ");
  }

  /**
   * Null and NaN give false. Positive infinity passes, since floor leaves it unchanged; -0.0 also
   * passes.
   */
  public static boolean isNonNegativeInteger(JsValue paramJsValue) {
    if (paramJsValue == null)
      return false; 
    Double double_1 = paramJsValue.toNumber();
    return !double_1.isNaN() && double_1.doubleValue() >= 0.0D && double_1.equals(Math.floor(double_1.doubleValue()));
  }

  public static Command getCommandById(String paramString) {
    Command command;
    // A non-numeric id throws NumberFormatException from parseInt instead of being reported.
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
   * Values of different classes are never equal. NaN equals nothing, itself included. Numbers
   * compare with Double.equals, which treats 0.0 and -0.0 as different. Types not handled below
   * compare by identity.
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
   * NaN, infinities and zero give 0. Example: 4294967297.9 truncates to 4294967297, which is 1
   * modulo 2^32; 3000000000 wraps to -1294967296; -1.5 gives -1.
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
   * Truncates toward zero: -2.7 gives -2.0 and 2.7 gives 2.0. NaN gives 0; infinities are returned
   * unchanged.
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
   * Undefined becomes null and is dropped by the callers, so [1, undefined, 2] becomes a
   * two-element list. A value whose toNumber is not NaN comes back as a Double; otherwise as its
   * string value.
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
        Object object = toJavaObject(jsArray.get(i));
        if (object != null)
          arrayList.add(object); 
        i = j;
      } 
      return arrayList;
    } 
    return paramJsValue.toNumber().isNaN() ? paramJsValue.toStringValue() : paramJsValue.toNumber();
  }
}
