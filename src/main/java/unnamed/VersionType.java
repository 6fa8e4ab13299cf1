/*
 * Three version kinds whose getQos returns 0, 1 or 2 in declaration order.
 */
package unnamed;

public enum VersionType implements QosProvider {
   LANGUAGE_VERSION(0),
   COMPILER_VERSION(1),
   API_VERSION(2);

   public final int value;

   private VersionType(int value) {
      this.value = value;
   }

   @Override
   public final int getQos() {
      return this.value;
   }
}
