/*
 * A Binder-style callback interface that delivers one Bundle result per call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback9 extends IInterface {
    void onResult(Bundle bundle);
}
