/*
 * Two distinct shared PairBase instances, FIRST and SECOND, created once when the class
 * initializes and told apart only by identity.
 */
package unnamed;

public final class SingletonPair2 extends PairBase
{
    public static final SingletonPair2 FIRST;
    public static final SingletonPair2 SECOND;
    
    static {
        FIRST = new SingletonPair2();
        SECOND = new SingletonPair2();
    }
}
