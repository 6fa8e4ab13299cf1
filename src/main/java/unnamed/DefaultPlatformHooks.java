/*
 * Supplies elapsed realtime from the Android SystemClock for ElapsedClock users. It also holds a
 * parser that turns a dash and comma separated string into PdfRect values, and a pass-through that
 * casts an event to SolvirelEventSink. The class has no instance fields, so the eight static
 * fields are separate instances that behave identically.
 */
package unnamed;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public class DefaultPlatformHooks implements ElapsedClock {
   public static final DefaultPlatformHooks INSTANCE = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks DEFAULT = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks SHARED = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks NO_OP = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks IDENTITY = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks SIMPLE = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks BASIC = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks STANDARD = new DefaultPlatformHooks();

   // Parses groups of four comma separated integers, the groups separated by '-'.
   public static PdfRect[] parseRects(String s) {
      ArrayList list = new ArrayList();
      if (s != null) {
         // Splitting on '-' yields one group per rectangle; a null input skips parsing and returns
         // an empty array.
         Iterable groups = StringsKt.split(s, new char[]{'-'}, false, 0);
         if (groups != null) {
            for (String group : (Iterable<String>) groups) {
               List values = StringsKt.split(group, new char[]{','}, false, 0);
               // Groups without exactly four values are skipped silently, so "1,2,3,4-5,6" yields
               // one rect. A non-numeric value in a four-value group makes parseInt throw
               // NumberFormatException.
               if (values.size() == 4) {
                  list.add(new PdfRect(Integer.parseInt((String) values.get(0)),
                          Integer.parseInt((String) values.get(1)), Integer.parseInt((String) values.get(2)),
                          Integer.parseInt((String) values.get(3))));
               }
            }
         }
      }
      return (PdfRect[]) list.toArray(new PdfRect[0]);
   }

   public Object passThrough(Object event) {
      SolvirelEventSink sink = (SolvirelEventSink) event;
      // Fetches the container's component and discards the result; the event comes back unchanged,
      // and the cast throws ClassCastException for any other type.
      AppContainer.INSTANCE.getComponent();
      return sink;
   }

   @Override
   public long elapsedRealtime() {
      // Milliseconds since boot, counting deep sleep, so changes to the wall clock do not affect
      // it.
      return SystemClock.elapsedRealtime();
   }
}
