/*
 * Wraps a class loader as a key that does not keep it reachable. Equality compares the referents
 * by identity, and the hash is the identity hash taken at construction, so it stays stable after
 * the loader is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ClassLoaderKey {
   public final int loaderHash;
   public final WeakReference loaderRef;

   public ClassLoaderKey(ClassLoader loader) {
      this.loaderRef = new WeakReference(loader);
      this.loaderHash = System.identityHashCode(loader);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Keys whose loaders have both been collected compare equal, because both referents are then
      // null.
      if(other instanceof ClassLoaderKey && this.loaderRef.get() == ((ClassLoaderKey)other).loaderRef.get()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.loaderHash;
   }

   @Override
   public final String toString() {
      ClassLoader loader = (ClassLoader)this.loaderRef.get();
      String text;
      if(loader != null) {
         String loaderText = loader.toString();
         if(loaderText != null) {
            text = loaderText;
            return text;
         }
      }

      // Reached when the loader was collected or its own toString returned null.
      text = "<null>";
      return text;
   }
}
