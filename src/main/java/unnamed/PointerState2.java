/*
 * Task subtype holding a millisecond time value and a boolean flag, both fixed at construction.
 */
package unnamed;

public final class PointerState2 extends AbstractTask
{
    public final long timeMillis;
    public final boolean flag;

    public PointerState2(long l, boolean flag1)
    {
        timeMillis = l;
        flag = flag1;
    }
}
