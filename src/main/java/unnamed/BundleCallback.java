/*
 * Callback contract that receives two strings and a Bundle as one result.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback
{
    void deliverResult(final String p0, final String p1, final Bundle p2);
}
