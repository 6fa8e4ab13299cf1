/*
 * A stateless BaseVariant, used through its one shared INSTANCE.
 */
package unnamed;

public final class SingletonHolder2 extends BaseVariant {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
