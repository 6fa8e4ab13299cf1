/*
 * An empty subtype of Android's IInterface; implementers still provide asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
