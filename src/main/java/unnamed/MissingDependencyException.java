/*
 * Unchecked exception that carries the missing FeatureInfo. Its message is "Missing " followed by
 * that object's string form, rebuilt on each call.
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
   public final FeatureInfo dependency;

   public MissingDependencyException(FeatureInfo dependency) {
      this.dependency = dependency;
   }

   @Override
   public final String getMessage() {
      StringBuilder message = new StringBuilder("Missing ");
      // A null dependency appends the text null.
      message.append(this.dependency);
      return message.toString();
   }
}
