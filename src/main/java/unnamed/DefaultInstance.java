/*
 * A BaseValue subclass exposed as the shared INSTANCE constant.
 */
package unnamed;

public final class DefaultInstance extends BaseValue {

    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
