/*
 * Formats log messages, with an optional throwable, and sends them to FS logging at debug, info,
 * warning or error level while holding one shared lock. It also builds anchored regular
 * expressions from glob patterns. Each level method takes LOCK and then calls formatMessage, which
 * takes LOCK again. Java monitors are reentrant, so the nested lock on the same thread does not
 * block. Every static field is created once with the class, and all but enabled are final.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;
import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.CompositionLocalMap;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.core.view.ViewCompat;

import com.fullstory.FS;

import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * Library twin, kept out of the build: the statics of unnamed/CtaButtonAction.java
 * that copy bundled library internals, moved here word for word: Media3's Log (its lock,
 * message formatting with the UnknownHostException short text, and the level methods, which the
 * left-out Media3 copies call), a glob-to-regex helper, and an encoder and continuation constant.
 * The app uses the real libraries.
 */
public abstract class CtaButtonActionLibraryTwin {
   /**
    * This is a boxed Boolean, so it stays null until some code assigns it. Unboxing it before then
    * throws NullPointerException.
    */
   public static Boolean enabled;
   /**
    * One shared zero-length array, so callers that need an empty Continuation array do not have to
    * allocate one.
    */
   public static final Continuation[] emptyItems = new Continuation[0];
   public static final Object LOCK = new Object();
   public static final ObjectEncoderImpl pathFlags = new ObjectEncoderImpl(2);

   public static String formatMessage(String message, Throwable throwable) {
      String details;
      if (throwable != null) {
         // The cause walk runs under LOCK, the same monitor the level methods hold, so formatting
         // and logging from different threads are serialized.
         synchronized(LOCK) {
            Throwable cause = throwable;
            // Follows getCause() links down from the throwable, and the first UnknownHostException
            // anywhere in the chain wins over the stack trace. For example, an IOException caused
            // by an UnknownHostException gives the short text. Reaching the end of the chain
            // without one falls back to the full stack trace, trimmed and with tabs widened to
            // four spaces.
            while (true) {
               if (cause == null) {
                  details = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                  break;
               }

               if (cause instanceof UnknownHostException) {
                  details = "UnknownHostException (no network)";
                  break;
               }

               cause = cause.getCause();
            }
         }
      } else {
         // With no throwable, details is null and the message is returned unchanged below, because
         // TextUtils.isEmpty treats null as empty.
         details = null;
      }

      // An empty stack trace string also returns the bare message. Otherwise every newline inside
      // details gains two spaces of indent, so a multi-line trace stays indented under the
      // message, and one newline is added at the end.
      if (!TextUtils.isEmpty(details)) {
         StringBuilder builder = StringBuilderUtils.m(message, "\n  ");
         builder.append(details.replace("\n", "\n  "));
         builder.append('\n');
         return builder.toString();
      }

      return message;
   }

   /**
    * The level methods differ only in the FS call and in whether a throwable reaches
    * formatMessage. logDebug, logError, logInfo and logWarning pass null, so no trace is attached
    * to their messages.
    */
   public static void logDebug(String tag, String message) {
      synchronized(LOCK) {
         FS.log_d(tag, formatMessage(message, null));
      }
   }

   public static void logDebugWithException(String tag, String message, Exception exception) {
      synchronized(LOCK) {
         FS.log_d(tag, formatMessage(message, exception));
      }
   }

   public static void logError(String tag, String message) {
      synchronized(LOCK) {
         FS.log_e(tag, formatMessage(message, null));
      }
   }

   /**
    * Takes the throwable first, unlike logDebugWithException, which takes it last. A null
    * throwable here logs the bare message.
    */
   public static void logErrorWithThrowable(Throwable throwable, String tag, String message) {
      synchronized(LOCK) {
         FS.log_e(tag, formatMessage(message, throwable));
      }
   }

   public static void logInfo(String tag, String message) {
      synchronized(LOCK) {
         FS.log_i(tag, formatMessage(message, null));
      }
   }

   public static void logWarning(String tag, String message) {
      synchronized(LOCK) {
         FS.log_w(tag, formatMessage(message, null));
      }
   }

   public static void logWarningWithThrowable(Throwable throwable, String tag, String message) {
      synchronized(LOCK) {
         FS.log_w(tag, formatMessage(message, throwable));
      }
   }

   /**
    * Builds an anchored pattern, so the glob must match the whole input. A ? becomes any single
    * character, and a * becomes any run of characters, including an empty one. For example,
    * "*.mp4" becomes ^.*\.mp4$, which matches "clip.mp4" but not "clip.mp4.tmp". A null glob
    * throws NullPointerException at glob.length().
    */
   public static Pattern globToPattern(String glob) {
      StringBuilder builder = new StringBuilder(64);
      builder.append('^');
      int i = 0;

      for(int length = glob.length(); i < length; ++i) {
         char c = glob.charAt(i);
         // Each of $ . ( ) [ \ ] ^ { | } is escaped with a backslash so that it matches itself
         // literally. Any other character except ? and * is copied as it is.
         if (c != '$' && c != '.') {
            if (c == '?') {
               builder.append('.');
            } else if (c != '(' && c != ')') {
               if (c == '*') {
                  builder.append(".*");
               } else if (c != '[' && c != '\\' && c != ']' && c != '^') {
                  if (c != '{' && c != '|' && c != '}') {
                     builder.append(c);
                  } else {
                     builder.append("\\");
                     builder.append(c);
                  }
               } else {
                  builder.append("\\");
                  builder.append(c);
               }
            } else {
               builder.append("\\");
               builder.append(c);
            }
         } else {
            builder.append("\\");
            builder.append(c);
         }
      }

      // An empty glob yields ^$, which matches only the empty string.
      builder.append('$');
      Pattern pattern = Pattern.compile(builder.toString());
      return pattern;
   }
}
