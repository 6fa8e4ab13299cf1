/*
 * A stateless singleton status: every DownloadStatus3 equals every other, the hash code is fixed,
 * and the text is Download. Its serializer is created lazily through Lazies.create in PUBLICATION
 * mode.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

@ImplementedBy
public final class DownloadStatus3 extends DownloadStatus {

   public static final DownloadStatus3 INSTANCE = new DownloadStatus3();
   public static final LazyValue serializerHolder = Lazies.create(LazyThreadSafetyMode.PUBLICATION, new MultiCaseFactory(22));

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof DownloadStatus3) {
            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return -1723700254;
   }

   public final ValueSerializer serializer() {
      return (ValueSerializer)serializerHolder.getValue();
   }

   @Override
   public final String toString() {
      return "Download";
   }
}
