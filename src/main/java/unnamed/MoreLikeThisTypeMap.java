/*
 * Builds a lookup array for switching over MoreLikeThisType, indexed by position; indices 0 to 3
 * receive the values 1 to 4.
 */
package unnamed;

public abstract class MoreLikeThisTypeMap {

   public static final int[] $SwitchMap$unnamed$MoreLikeThisType;

   static {
      // Each try catches only NoSuchFieldError. Because the array is sized by values().length, it
      // needs at least four constants for every index to fit.
      int[] ordinals = new int[MoreLikeThisType.values().length];
      try {
         MoreLikeThisType type = MoreLikeThisType.MORE_LIKE_THIS;
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         MoreLikeThisType type = MoreLikeThisType.MORE_LIKE_THIS;
         ordinals[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         MoreLikeThisType type = MoreLikeThisType.MORE_LIKE_THIS;
         ordinals[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         MoreLikeThisType type = MoreLikeThisType.MORE_LIKE_THIS;
         ordinals[3] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$MoreLikeThisType = ordinals;
   }
}
