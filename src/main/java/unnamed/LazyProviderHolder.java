/*
 * LazyProvider holding one DirectionFlow, made at construction by UserMapper.createMutableState
 * from an InputSource built with the given int.
 */
package unnamed;

public final class LazyProviderHolder implements LazyProvider {
    public final DirectionFlow lazyValue;

    public LazyProviderHolder(int i) {
        this.lazyValue = UserMapper.createMutableState(new InputSource(i));
    }
}
