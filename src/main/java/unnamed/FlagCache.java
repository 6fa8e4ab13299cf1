/*
 * Named flag value with a default and an optional supplier. resolve returns a non-null override as
 * given. On the main thread it answers only from the cached value. On a worker thread it first
 * refreshes the cached value of every registered flag from its supplier, then asks its own
 * supplier again. The static refresh lock guards the cache writes and the main-thread read shared
 * by all flags.
 */
package unnamed;

import java.util.List;

public final class FlagCache {
    public static final Object refreshLock;
    public final String name;
    public final Object defaultValue;
    public final FlagSupplier provider;
    public final Object lock;
    public volatile Object cachedValue;

    static {
        refreshLock = new Object();
    }

   public FlagCache(final String name, final Object defaultValue, final FlagSupplier provider) {
       super();
       this.lock = new Object();
       this.cachedValue = null;
       this.name = name;
       this.defaultValue = defaultValue;
       this.provider = provider;
   }

   public final Object resolve(Object o) {
       Object o2 = this.lock;
       synchronized(o2) {
       }
       if(o != null) {
           return o;
       }
       // Until ResultUtils.current is set, neither the cache nor the supplier is touched and the
       // default is returned.
       if(ResultUtils.current == null) {
           return this.defaultValue;
       }
       Object refreshLock = FlagCache.refreshLock;
       synchronized(refreshLock) {
           if(DiskCacheHolder.isMainThread()) {
               return this.cachedValue == null ? this.defaultValue : this.cachedValue;
           }
       }

       try {
           for(Object flag : (List) MeasurementFlags.registeredFlags) {
               Object value = null;
               if(DiskCacheHolder.isMainThread()) {
                   throw new IllegalStateException("Refreshing flag cache must be done on a worker "
                                                       + "thread.");
               }

               try {
                   FlagSupplier provider = ((FlagCache)flag).provider;
                   if(provider != null) {
                       value = provider.get();
                   }
               }
               catch(IllegalStateException ex) {
                   // A supplier failing with IllegalStateException leaves that flag's cache null,
                   // so main-thread reads of it give the default.
                   value = null;
               }

               synchronized(refreshLock) {
                   ((FlagCache)flag).cachedValue = value;
               }
           }
       }
       catch(SecurityException ex) {
       }

       // The value returned here comes from a fresh supplier call, not the cache just filled; a
       // failure or missing supplier gives the default.
       FlagSupplier provider = this.provider;
       Object value = null;
       if(provider != null) {
           try {
               value = provider.get();
               return value;
           }
           catch(SecurityException | IllegalStateException ex) {
           }
       }
       return this.defaultValue;
   }
}
