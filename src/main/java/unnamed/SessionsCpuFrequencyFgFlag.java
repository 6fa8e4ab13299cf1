/*
 * Supplies the two keys for one foreground CPU capture interval setting: a package-qualified one
 * from w() and a short one from A().
 */
package unnamed;

public final class SessionsCpuFrequencyFgFlag extends gq {
   public static SessionsCpuFrequencyFgFlag instance;

   @Override
   public final String w() {
      return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
   }

   @Override
   public final String A() {
      return "sessions_cpu_capture_frequency_fg_ms";
   }
}
