/*
 * Immutable set of an extras bundle and three boolean flags that round-trips through an Android
 * Bundle. toBundle writes each value under a key from the static block, and fromBundle reads the
 * same keys back. The constructor copies the extras, so later puts on the caller's bundle do not
 * reach an instance.
 */
package unnamed;

import android.os.Bundle;

public final class BundleOptions {
  public final Bundle extras;
  public final boolean flagOne;

  public final boolean flagTwo;
  public final boolean flagThree;

  public static BundleOptions fromBundle(Bundle bundle) {
      // A missing or null nested bundle becomes Bundle.EMPTY before construction, and any missing
      // flag reads as false.
      Bundle extras = BundleUtils.prepareBundle(bundle.getBundle(KEY_EXTRAS));
      boolean flagOne = bundle.getBoolean(KEY_FLAG_ONE, false);
      boolean flagTwo = bundle.getBoolean(KEY_FLAG_TWO, false);
      boolean flagThree = bundle.getBoolean(KEY_FLAG_THREE, false);
      return new BundleOptions(
              extras == null ? Bundle.EMPTY : extras, flagOne, flagTwo, flagThree);
  }
  
  public Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putBundle(KEY_EXTRAS, extras);
      bundle.putBoolean(KEY_FLAG_ONE, flagOne);
      bundle.putBoolean(KEY_FLAG_TWO, flagTwo);
      bundle.putBoolean(KEY_FLAG_THREE, flagThree);
      return bundle;
  }

  /** Creates an instance from {@code extras}, {@code flagOne}, {@code flagTwo}, and {@code flagThree}. */
  public BundleOptions(Bundle extras, boolean flagOne, boolean flagTwo, boolean flagThree) {
      // The Bundle copy constructor copies the mappings into a new bundle, so this instance does
      // not share a map with the caller.
      this.extras = new Bundle(extras);
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.flagThree = flagThree;
  }


  public static final String KEY_EXTRAS;
  public static final String KEY_FLAG_ONE;
  public static final String KEY_FLAG_THREE;
  public static final String KEY_FLAG_TWO;

  static {
      String prefix = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
      // The keys are the base-36 strings of 0 to 3, that is "0", "1", "2" and "3", which keeps the
      // stored keys short.
      KEY_EXTRAS = Integer.toString(0, Character.MAX_RADIX);
      KEY_FLAG_ONE = Integer.toString(1, Character.MAX_RADIX) /* 36 */;
      KEY_FLAG_TWO = Integer.toString(2, Character.MAX_RADIX) /* 36 */;
      KEY_FLAG_THREE = Integer.toString(3, Character.MAX_RADIX) /* 36 */;
  }
}
