/*
 * Adds no behavior; it forwards a fragment and a string to FragmentViolation.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentArgsHolder extends FragmentViolation {
    public FragmentArgsHolder(Fragment fragment, String str) {
        super(fragment, str);
    }
}
