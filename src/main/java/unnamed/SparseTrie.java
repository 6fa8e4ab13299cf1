/*
 * Trie keyed by ints, where each level maps the key a KeyMapper gives for one index to a child
 * node. insert walks indices i through length, creating single-slot children as needed, and stores
 * the mapper on the node reached at the last index.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTrie {
    public final SparseArray children;
    public KeyMapper value;

    public SparseTrie(int initialCapacity) {
        this.children = new SparseArray<>(initialCapacity);
    }

    public final void insert(KeyMapper mapper, int i, int length) {
        int key = mapper.map(i);
        SparseArray sparseArray = this.children;
        SparseTrie trie = sparseArray == null ? null : (SparseTrie) sparseArray.get(key);
        if (trie == null) {
            trie = new SparseTrie(1);
            this.children.put(mapper.map(i), trie);
        }
        // Recursion stops when i reaches length, so the indices run from i to length inclusive,
        // e.g. i = 0 and length = 2 walk map(0), map(1) and map(2) and set value on the
        // third-level node.
        if (length > i) {
            trie.insert(mapper, i + 1, length);
        } else {
            trie.value = mapper;
        }
    }
}
