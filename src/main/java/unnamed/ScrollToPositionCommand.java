/*
 * Command that scrolls host.list to a fixed position with offset 0; isApplicable always returns
 * true, so it applies to any host.
 */
package unnamed;

public final class ScrollToPositionCommand implements ViewCommand, CommandCondition {
    public final int position;

    public ScrollToPositionCommand(int position) {
        this.position = position;
    }

    @Override
    public final void apply(ListContext host) {
        host.list.scrollTo(this.position, 0);
    }

    @Override
    public final boolean isApplicable(ListContext host) {
        return true;
    }
}
