/*
 * Gives each thread its own lazily made object, chosen by a kind number fixed at construction. On
 * a thread's first get(), initialValue switches on the kind. It makes ciphers, a looper-bound
 * dispatcher, a date formatter, a secure random, path and array scratch objects, boxed starting
 * values or a registered request state. Any other kind gets a plain Random.
 */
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
 * Unbuilt cases, kept out of every build like a twin: the kinds of the merged
 * ThreadLocal unnamed/ThreadLocalFactory that no file builds, moved here word for word:
 * 0 to 5 and 7 to 18 (kind 9 is built only by AesGcmHelper, a left-out copy of Tink's AES-GCM).
 * The tree builds kind 6 (ContentServer). A case comes back when the job it holds is worked on and
 * its constructor found.
 */
public final class ThreadLocalFactoryUnbuiltCases extends ThreadLocal {
   public final int kind;

   public ThreadLocalFactoryUnbuiltCases(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      Object value = null;
      switch (this.kind) {
         case 0:
            // Cipher objects keep state between init and doFinal, so one per thread keeps
            // concurrent users apart. A provider failure goes to rethrowAsIllegalState; value
            // stays null if that call returns.
            try {
               value = (Cipher) CryptoProviders.DEFAULT.provider.getCipherInstance("AES/CTR/NoPadding");
            } catch (GeneralSecurityException e) {
               Crypto.rethrowAsIllegalState(e);
            }
            break;
         case 1:
            try {
               value = (Cipher) CryptoProviders.DEFAULT.provider.getCipherInstance("AES/ECB/NOPADDING");
            } catch (GeneralSecurityException e) {
               Crypto.rethrowAsIllegalState(e);
            }
            break;
         case 2:
            try {
               value = (Cipher) CryptoProviders.DEFAULT.provider.getCipherInstance("AES/CTR/NOPADDING");
            } catch (GeneralSecurityException e) {
               Crypto.rethrowAsIllegalState(e);
            }
            break;
         case 3:
            try {
               value = (Cipher) CryptoProviders.DEFAULT.provider.getCipherInstance("AES/GCM-SIV/NoPadding");
            } catch (GeneralSecurityException e) {
               Crypto.rethrowAsIllegalState(e);
            }
            break;
         case 4: {
            // Dispatcher bound to the current thread's looper and choreographer
            Choreographer choreographer = Choreographer.getInstance();
            // Looper.myLooper is null on a thread that has not prepared a looper. In that case
            // illegalState is called, and value stays null if that call returns.
            Looper looper = Looper.myLooper();
            if (looper != null) {
               Handler handler = HandlerFactory.createAsync(looper);
               UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
               // The stored value is the dispatcher combined through plus with its own
               // contextElement, not the bare dispatcher.
               value = dispatcher.plus(dispatcher.contextElement);
            } else {
               ErrorUtils.illegalState("no Looper on this thread");
            }
            break;
         }
         case 5:
            value = new StringBuilder("Picasso-");
            break;
         case 7:
            value = new DataHolder();
            break;
         case 8: {
            Locale locale = Locale.US;
            // SimpleDateFormat is not thread-safe, hence one instance per thread. Locale.US keeps
            // day and month names in English on any device, and the zone is fixed to UTC.
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", locale);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = format;
            break;
         }
         case 9:
            try {
               value = (Cipher) CryptoProviders.DEFAULT.provider.getCipherInstance("AES/GCM/NoPadding");
            } catch (GeneralSecurityException e) {
               Crypto.rethrowAsIllegalState(e);
            }
            break;
         case 10: {
            Random random = new SecureRandom();
            // Drawing one value right away makes the SecureRandom seed itself now, not on the
            // caller's first use.
            random.nextLong();
            value = random;
            break;
         }
         // Kinds 11 to 14 are reusable scratch objects. Kinds 12 and 13 both make a Path, but as
         // separate ThreadLocal instances they never share one.
         case 11:
            value = new PathMeasure();
            break;
         case 12:
            value = new Path();
            break;
         case 13:
            value = new Path();
            break;
         case 14:
            value = new float[4];
            break;
         case 15:
            value = Boolean.FALSE;
            break;
         case 16: {
            MutableCounter counter = new MutableCounter();
            counter.value = 0;
            value = counter;
            break;
         }
         case 17:
            value = 0L;
            break;
         case 18: {
            ArrayUtils2.checkThread(java.lang.Thread.currentThread());
            DeferredRequestState state = new DeferredRequestState();
            state.pending = false;
            state.request = null;
            java.lang.Thread thread = java.lang.Thread.currentThread();
            WeakHashMap registry = NodeGlobals.registry;
            // WeakHashMap is not synchronized, so the put locks the shared registry. Its weak keys
            // let an entry go once its thread is collected.
            synchronized (registry) {
               registry.put(thread, state);
               return state;
            }
         }
         // Any kind not listed above, including 6, gets a new Random.
         default:
            value = new Random();
      }

      return value;
   }
}
