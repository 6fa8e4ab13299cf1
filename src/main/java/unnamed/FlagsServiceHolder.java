/*
 * Creates the process-wide FlagsService once, during class initialization, under a StrictMode
 * policy that permits disk reads on the initializing thread. A candidate from the iterator is
 * taken if present, and more than one candidate is rejected by checkArgument. Otherwise a new
 * FlagsService is constructed.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class FlagsServiceHolder {
   public static final FlagsService flagsService;

   static {
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

      Object service;
      mustBeOneElement:
      {
         try {
            Iterator iterator;
            try {
               iterator = Arrays.asList(new FlagsService[0]).iterator();
            } catch (Throwable e) {
               // A failure while building the iterator surfaces as ServiceConfigurationError, with
               // the original as cause.
               throw new ServiceConfigurationError(e.getMessage(), e);
            }

            if (iterator.hasNext()) {
               service = iterator.next();
               CollectionPreconditions.checkArgument("Expected at most one FlagsService", !iterator.hasNext());
               break mustBeOneElement;
            }
         } finally {
            // Restores the previous policy whether the lookup succeeds or throws.
            StrictMode.setThreadPolicy(policy);
         }

         service = new FlagsService();
      }

      flagsService = (FlagsService)service;
   }
}
