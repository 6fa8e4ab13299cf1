package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * The kinds no file builds (0 to 5 and 7 to 18; kind 9 only the left-out Tink copy AesGcmHelper
 * builds) stand in ThreadLocalFactoryUnbuiltCases; the tree builds kind 6
 * (ContentServer's path pattern).
 * Each kind fixes what a thread receives on its first get(). Ciphers, formats and paths are not
 * safe to share between threads, so each thread gets its own. Kinds above 18 fall back to a plain
 * Random.
 */
public final class ThreadLocalFactory extends ThreadLocal {
   public final int kind;

   public ThreadLocalFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      Object value = null;
      switch (this.kind) {
         case 6:
            // Given "/12/-3/rest" this yields the groups "12", "-3" and "/rest". Only the second
            // number may be negative.
            value = Pattern.compile("/(\\d+)/(-?\\d+)(/.*)");
            break;
         default:
            value = new Random();
      }

      return value;
   }
}
