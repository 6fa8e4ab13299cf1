/*
 * Holds one shared key definition whose value type is a 32-bit integer.
 */
package unnamed;

public abstract class KeyDefinitions {
    public static final KeyDefinition int32Key = Formats.create(RediscoverySettings.DEFAULT, null, 18000, ValueType.INT32, Integer.class);
}
