/*
 * Builds a lookup array with one slot per value from CommonUtil.values(3). Slot 1 is marked with 1
 * and the other slots stay 0.
 */
package unnamed;

public abstract class SwitchMapHolder4 {

   public static final int[] switchMap;

    static {
        int[] ordinals = new int[CommonUtil.values(3).length];

        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        switchMap = ordinals;
    }
}
