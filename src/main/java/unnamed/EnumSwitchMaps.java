/*
 * Builds two int tables once, at class load, indexed by enum ordinal, that map ConfigField and
 * ServiceType constants to case numbers 1 to 7. A switch reads table[value.ordinal()] and branches
 * on that number, and a slot left at 0 matches no case. Table sizes follow values().length, so any
 * constant not listed here gets slot 0.
 */
package unnamed;

// Ordinal lookup tables for switches over ConfigField and ServiceType.
public abstract class EnumSwitchMaps {
   /**
    * Ordinals map to cases out of order: ordinal 4 gives case 1, 6 gives 2, 1 gives 3, 0 gives 4,
    * 2 gives 5, 3 gives 6 and 5 gives 7.
    */
   public static final int[] $SwitchMap$unnamed$ConfigField;
   /**
    * Ordinal 3 gives case 1, 2 gives 2, 6 gives 3, 0 gives 4, 1 gives 5, 5 gives 6 and 4 gives 7.
    */
   public static final int[] $SwitchMap$unnamed$ServiceType;

   static {
      // At least seven ConfigField constants are needed, because indices 0 to 6 are written and
      // only NoSuchFieldError is caught.
      int[] configFieldMap = new int[ConfigField.values().length];
      // Each slot is set in its own try that swallows NoSuchFieldError, so one failing step leaves
      // only that slot at 0 and the other slots still fill.
      try {
         ConfigField field = ConfigField.MIN_CLIENT_VERSION;
         configFieldMap[4] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ConfigField field = ConfigField.MIN_CLIENT_VERSION;
         configFieldMap[6] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ConfigField field = ConfigField.MIN_CLIENT_VERSION;
         configFieldMap[1] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ConfigField field = ConfigField.MIN_CLIENT_VERSION;
         configFieldMap[0] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ConfigField field = ConfigField.MIN_CLIENT_VERSION;
         configFieldMap[2] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ConfigField field = ConfigField.MIN_CLIENT_VERSION;
         configFieldMap[3] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         ConfigField field = ConfigField.MIN_CLIENT_VERSION;
         configFieldMap[5] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$ConfigField = configFieldMap;
      // The same rule holds here: at least seven ServiceType constants are needed for indices 0 to
      // 6.
      int[] serviceTypeMap = new int[ServiceType.values().length];
      try {
         ServiceType type = ServiceType.API;
         serviceTypeMap[3] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ServiceType type = ServiceType.API;
         serviceTypeMap[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ServiceType type = ServiceType.API;
         serviceTypeMap[6] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ServiceType type = ServiceType.API;
         serviceTypeMap[0] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ServiceType type = ServiceType.API;
         serviceTypeMap[1] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ServiceType type = ServiceType.API;
         serviceTypeMap[5] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         ServiceType type = ServiceType.API;
         serviceTypeMap[4] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$ServiceType = serviceTypeMap;
   }
}
