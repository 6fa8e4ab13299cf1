/*
 * A Function that ignores its input, wraps a new CachedConfigLoader over the two sources in a
 * Holder, and sets the sink's enabled flag before returning the holder.
 */
package unnamed;

import java.util.function.Function;

public final class StreamMapper implements Function {
   public final ComponentHub sourceA;
   public final ConfigSource sourceB;
   public final OptionsTracker sink;

   public StreamMapper(ComponentHub sourceA, ConfigSource sourceB, OptionsTracker sink) {
      this.sourceA = sourceA;
      this.sourceB = sourceB;
      this.sink = sink;
   }

   @Override
   public final Object apply(Object input) {
       // A fresh loader is built on each call, so no two holders share one.
       CachedConfigLoader loader = new CachedConfigLoader(sourceA, sourceB);
       Holder holder = new Holder(loader);
       sink.enabled = true;
       return holder;
   }
}
