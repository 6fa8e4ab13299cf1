/*
 * Abstract Binder base that also implements RemoteServiceInterface and IInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class AbstractServiceStub extends Binder implements RemoteServiceInterface, IInterface {
    public static final int STUB_VERSION = 0;
}
