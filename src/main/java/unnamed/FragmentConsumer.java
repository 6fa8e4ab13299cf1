/*
 * Single-method callback that receives a Fragment and returns nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentConsumer
{
    void accept(final Fragment p0);
}
