/*
 * Binder proxy whose onCallback sends one transaction built from obtainData, letting any
 * RemoteException propagate.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceStub extends BinderProxy3 implements IRemoteNotifier {

    public RemoteServiceStub(IBinder remote, String interfaceName, int callFlag) {
        super(remote, interfaceName, callFlag);
    }

    @Override
    public final void onCallback() throws RemoteException {
        transact(obtainData());
    }
}
