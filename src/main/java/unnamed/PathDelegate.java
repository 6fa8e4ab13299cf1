/*
 * Wraps one yt5 and returns that same object from both E() and f().
 */
package unnamed;

public final class PathDelegate extends kt5 {
    public final yt5 delegate;

    public PathDelegate(yt5 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final wt5 E() {
        return this.delegate;
    }

    @Override
    public final lr9 f() {
        return this.delegate;
    }
}
