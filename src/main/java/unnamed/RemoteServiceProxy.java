/*
 * A binder proxy that passes the remote IBinder, its interface descriptor and the code straight to
 * BinderProxy3.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxy3 {
   public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
