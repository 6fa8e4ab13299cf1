/*
 * Abstract Android Service base whose only addition is the public constant FLAG, fixed at zero.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
   public static final int FLAG;

   static {
      FLAG = 0;
   }
}
