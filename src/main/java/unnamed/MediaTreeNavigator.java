/*
 * Walks a map-shaped tree as a flat sequence of positions. With n keys there are 2n positions, and
 * each key is followed by its value. nextIndex steps through them one at a time and returns -1
 * once all have been read, while elementName maps any position back to its key.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MediaTreeNavigator extends TreeNavigatorBase {

    public MediaTreeNavigator(TreeContext treeContext, MediaTree mediaTree) {
        super(treeContext, mediaTree, null, 12);
        this.tree = mediaTree;
        this.keys = CollectionsKt.o0((Iterable) mediaTree.content.keySet());
        // Two positions per key; for example, 3 keys give positions 0 to 5.
        this.stateCount = this.keys.size() * 2;
        // Starts at -1 so that the first nextIndex call returns 0.
        this.currentIndex = -1;
    }

    // Even positions are keys, odd positions are the values stored under them
    @Override
    public final TreeElement currentElement(String s) {
        s.getClass();
        return this.currentIndex % 2 == 0 ? Primitives.ofString(s) : (TreeElement) MapLookups.getOrFail(this.tree, s);
    }

    @Override
    public final String elementName(TypeDescriptor descriptor, int index) {
        descriptor.getClass();
        // Positions 4 and 5 both map to keys[2].
        int keyIndex = index / 2;
        return (String) this.keys.get(keyIndex);
    }

    @Override
    public final TreeElement currentObject() {
        return this.tree;
    }

    @Override
    public final MediaTree getValue() {
        return this.tree;
    }

    @Override
    public final void endDecoding(TypeDescriptor descriptor) {
        descriptor.getClass();
    }

    @Override
    public final int nextIndex(TypeDescriptor descriptor) {
        descriptor.getClass();
        // Moves to the next position until stateCount - 1 is reached, then reports -1 on every
        // later call.
        if (this.currentIndex < this.stateCount - 1) {
            this.currentIndex = this.currentIndex + 1;
            return this.currentIndex;
        }
        return -1;
    }

    public final MediaTree tree;
    public final List keys;
    public final int stateCount;
    public int currentIndex;
}
