/*
 * A log backend that accepts every level and forwards each entry to LogDispatcher with a tag, the
 * ALL level and the dispatcher's default filters and registry. The tag is the entry's TAG metadata
 * if present, otherwise the logger name, otherwise the class name of the log site.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class DefaultLogBackend extends LogBackend {
   public final Level level;
   public final Set filters;
   public final HandlerRegistry registry;

   public DefaultLogBackend(String name) {
      super(name);
      Level level = Level.ALL;
      Set defaultFilters = LogDispatcher.DEFAULT_FILTERS;
      this.level = level;
      this.filters = LogDispatcher.DEFAULT_FILTERS;
      this.registry = LogDispatcher.DEFAULT_REGISTRY;
   }

   /**
    * Always true, so this backend drops nothing by level itself.
    */
   public final boolean isLoggable(Level level) {
      return true;
   }

   public final void log(LogEntry entry) {
      String tag = (String)entry.getMetadata().findValue(LogKeys.TAG);
      if (tag == null) {
         tag = this.loggerName;
      }

      // With neither a metadata tag nor a logger name, the tag comes from the log site; if that is
      // not set yet, the error is reported and the entry is dropped.
      if (tag == null) {
         LogSite logSite = entry.logSite;
         if (logSite == null) {
            ErrorReporter.reportError("cannot request log site information prior to postProcess()");
            return;
         }

         tag = logSite.getClassName();
         // Drop any nested or anonymous class suffix after '$'.
         int dollarIndex = tag.indexOf(36, tag.lastIndexOf(46));
         // The search starts at the last '.', so a.b.Outer$Inner becomes a.b.Outer, and a name
         // without '$' after its last dot is kept whole.
         if (dollarIndex >= 0) {
            tag = tag.substring(0, dollarIndex);
         }
      }

      HandlerRegistry registry = this.registry;
      LogDispatcher.dispatch(entry, SharedHelpersKt.toLogTag(tag), this.level, this.filters, registry);
   }
}
