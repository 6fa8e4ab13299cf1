/*
 * A FragmentException subtype built from a fragment and a message.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentSessionKey extends FragmentException {

   public FragmentSessionKey(Fragment fragment, String message) {
      super(fragment, message);
   }
}
