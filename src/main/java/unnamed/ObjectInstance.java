/*
 * A final CrosslinkBase subclass with one shared static instance field.
 */
package unnamed;

public final class ObjectInstance extends CrosslinkBase {
    public static final ObjectInstance instance = new ObjectInstance();
}
