/*
 * Layout of zero width and height that places no children and returns BundleFactory.INSTANCE as
 * its alignment-line map.
 */
package unnamed;

import java.util.Map;

public final class EmptyMapSource implements MeasuredLayout {
    public final BundleFactory alignmentLines;

    public EmptyMapSource() {
        BundleFactory bundleFactory = BundleFactory.INSTANCE;
        // Every EmptyMapSource holds the same shared instance, so all of them return one map
        // object.
        this.alignmentLines = bundleFactory;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final void placeChildren() {
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int getHeight() {
        return 0;
    }
}
