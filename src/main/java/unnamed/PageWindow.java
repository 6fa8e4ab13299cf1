/*
 * Window described by a start index, a size and a BoundedCounter. The constructor rejects a
 * negative start and any size of zero or less, so (0, 1) passes and (0, 0) fails.
 */
package unnamed;

public final class PageWindow
{
    public final BoundedCounter pageSource;
    public final int size;
    public final int startIndex;
    
    public PageWindow(final int startIndex, final int size, final BoundedCounter pageSource) {
        this.startIndex = startIndex;
        this.size = size;
        this.pageSource = pageSource;
        if (startIndex < 0) {
            ExceptionThrowers.throwIllegalArgument("startIndex should be >= 0");
        }
        if (size > 0) {
            return;
        }
        ExceptionThrowers.throwIllegalArgument("size should be > 0");
    }
}
