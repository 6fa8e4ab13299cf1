/*
 * Serves one shared SerializerHolder3 through the Provider interface. The constructor wraps a new
 * holder in a LazyHolder, and get casts the stored value back.
 */
package unnamed;

import javax.inject.Provider;

public final class KiiProvider implements Provider {
   public static final KiiProvider INSTANCE = new KiiProvider();
   public final LazyHolder holder;

   public KiiProvider() {
      SerializerHolder3 serializerHolder = new SerializerHolder3();
      holder = new LazyHolder(serializerHolder);
   }

   /**
    * Reading INSTANCE runs the class's static setup, so calling this early builds the provider
    * before its first real use.
    */
   public static void preload() {
      INSTANCE.get();
   }

   @Override
   public final SerializerHolder3 get() {
      return (SerializerHolder3)holder.value;
   }
}
