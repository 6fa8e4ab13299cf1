/*
 * Wraps each given ComposeState2 in a TextStyleHolder paired with the interceptor field, read
 * fresh on every call.
 */
package unnamed;

public final class ChainedWrapper extends WrapperBase {
    public TopInsets interceptor;

    @Override
    public final ComposeState2 wrap(ComposeState2 composeState2) {
        TopInsets interceptor = this.interceptor;
        return new TextStyleHolder(composeState2, interceptor);
    }
}
