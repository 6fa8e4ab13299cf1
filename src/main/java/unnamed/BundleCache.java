/*
 * Keeps Bundles keyed by long ids in insertion order; looking up a key that was never put returns
 * null.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class BundleCache {
   public final LinkedHashMap bundles = new LinkedHashMap<>();

   public final Bundle getBundle(long key) {
      return (Bundle)bundles.get(key);
   }

   public final void putBundle(Bundle bundle, long key) {
      this.bundles.put(key, bundle);
   }
}
