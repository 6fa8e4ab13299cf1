/*
 * Builds a LibrarySyncHelper registry once, at class load, that maps seven classes to their
 * encoder instances and uses CtaButtonAction.fallbackEncoder for other types.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeAdapterRegistry {
   public static final LibrarySyncHelper registry;

   static {
      HashMap encoders = new HashMap();
      HashMap valueEncoders = new HashMap();
      ObjectEncoderImpl fallback = CtaButtonAction.fallbackEncoder;
      encoders.put(TypeAdapterRegistry.class, RegistryEncoder.INSTANCE);
      // Each put is paired with a remove from valueEncoders, so a class is never registered in
      // both maps; here valueEncoders stays empty.
      valueEncoders.remove(TypeAdapterRegistry.class);
      encoders.put(MetricsReport.class, MetricsReportEncoder.INSTANCE);
      valueEncoders.remove(MetricsReport.class);
      encoders.put(TimeRange.class, TimeRangeSerializer.INSTANCE);
      valueEncoders.remove(TimeRange.class);
      encoders.put(SourceMetrics.class, SourceMetricsEncoder.INSTANCE);
      valueEncoders.remove(SourceMetrics.class);
      encoders.put(DroppedEventCount.class, DroppedEventCountEncoder.INSTANCE);
      valueEncoders.remove(DroppedEventCount.class);
      encoders.put(StorageMetricsHolder.class, StorageMetricsEncoder.INSTANCE);
      valueEncoders.remove(StorageMetricsHolder.class);
      encoders.put(CacheStats.class, CacheStatsWriter.INSTANCE);
      valueEncoders.remove(CacheStats.class);
      // The helper receives HashMap copies, so later changes to the local maps would not reach it.
      registry = new LibrarySyncHelper(27, new HashMap(encoders), new HashMap(valueEncoders), fallback, false);
   }
}
