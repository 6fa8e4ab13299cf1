/*
 * Checks a callable member's count of value parameters: id 0 requires none and any other id
 * requires exactly one; the two constants pair these rules with their descriptions.
 */
package unnamed;

public final class ParameterCountCheck2 extends DescriptorCheck {
   public static final ParameterCountCheck2 NO_VALUE_PARAMETERS = new ParameterCountCheck2("must have no value parameters", 0);
   public static final ParameterCountCheck2 SINGLE_VALUE_PARAMETER = new ParameterCountCheck2("must have a single value parameter", 1);
   public final int id;

   public ParameterCountCheck2(String description, int id) {
      super(description, 1);
      this.id = id;
   }

   public final boolean check(CallableMember member) {
      // Any nonzero id, for example 5, means exactly one parameter.
      if (this.id != 0) {
         return member.getValueParameters().size() == 1;
      } else {
         return member.getValueParameters().isEmpty();
      }
   }
}
