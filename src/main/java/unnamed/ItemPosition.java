/*
 * Job node that carries one immutable integer index.
 */
package unnamed;

public final class ItemPosition extends AbstractJobNode {

    public final int index;

    public ItemPosition(int index) {
        this.index = index;
    }
}
