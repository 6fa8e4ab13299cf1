/*
 * A mutable builder over a hash trie. It starts from a LayoutNode2 snapshot's root node and count.
 * Each put and remove replaces root with the node the trie operation returns. buildSnapshot turns
 * the current root back into a snapshot and replaces the edit object whenever it makes a new one.
 * put and remove never set size themselves: this builder is handed to the node calls, and results
 * come back through previousValue and the size change. get, getOrDefault, containsKey and
 * remove(key) accept only StateHolder5 keys, and containsValue accepts only Resolver3 values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class PersistentMapBuilder extends MutableMapBase
{
    public HashNode root;
    public int size;
    public LayoutNode2 snapshot;

    @Override
    public final int getSize()
    {
        return size;
    }

    /**
     * The builder shares the snapshot's root. The snapshot is kept so buildSnapshot can return
     * that same object while root is unchanged.
     */
    public PersistentMapBuilder(final LayoutNode2 t_snapshot)
    {
        super(0);
        root = t_snapshot.node;
        size = t_snapshot.count;
        snapshot = t_snapshot;
    }

    public ArticleMetadataSizeCompanion edit = new ArticleMetadataSizeCompanion();

    @Override
    public final Set keyView()
    {
        return new BuilderSetView(0, this);
    }

    @Override
    public final Set entryView()
    {
        return new BuilderSetView(1, this);
    }

    public final LayoutNode2 buildSnapshot()
    {
        LayoutNode2 layoutNode2_2 = snapshot;

        // Identity comparison. If no operation has replaced root since the last snapshot, the
        // cached snapshot is returned. Otherwise a new one is built from root and size and cached.
        if (root != layoutNode2_2.node) {
            edit = new ArticleMetadataSizeCompanion();
            final HashNode root2 = root;
            final int size2 = getSize();
            final LayoutNode2 layoutNode2 = new LayoutNode2(root2, size2);
            snapshot = layoutNode2;
            layoutNode2_2 = layoutNode2;
        }

        return layoutNode2_2;
    }

    public final boolean containsEntry(final Object key)
    {
        // Null keys hash to 0, the same rule put and remove use, so a null key is looked up under
        // the hash it was stored with.
        final int keyHash = key != null ? key.hashCode() : 0;
        return root.containsKey(keyHash, 0, key);
    }

    public Object previousValue;

    public final Object getEntry(final Object key)
    {
        final int keyHash = key != null ? key.hashCode() : 0;
        return root.get(keyHash, 0, key);
    }

    public final void updateSize(final int t_size)
    {
        size = t_size;
        modCount++;
    }

    public final Object removeEntry(final Object key)
    {
        // previousValue is cleared first, so removing an absent key returns null rather than a
        // value left over from an earlier call.
        previousValue = null;

        final int hash = key != null ? key.hashCode() : 0;
        HashNode new2 = root.remove(hash, key, 0, this);

        // A null node result is replaced by EMPTY, so root is never null.
        if (new2 == null) {
            new2 = HashNode.EMPTY;
        }

        root = new2;

        return previousValue;
    }

    public int modCount;

    @Override
    public final void clear()
    {
        root = HashNode.EMPTY;
        // updateSize sets size to 0 and also bumps modCount.
        updateSize(0);
    }

    @Override
    public final Object put(final Object key, final Object value)
    {
        previousValue = null;
        final int hash = key != null ? key.hashCode() : 0;
        root = root.put(hash, key, value, 0, this);

        return previousValue;
    }

    @Override
    public final void putAll(final Map m)
    {
        final HashTrieMap map;
        // Fast path: a HashTrieMap argument, or a builder after taking its snapshot, has its root
        // merged into this trie in one pass. Any other map falls back to the inherited
        // entry-by-entry putAll.
        if (m instanceof HashTrieMap)
        {
            map = (HashTrieMap)m;
        }
        else
        {
            map = null;
        }

        final HashTrieMap map2;

        if (map == null)
        {
            PersistentMapBuilder builder;

            if (m instanceof PersistentMapBuilder)
            {
                builder = (PersistentMapBuilder)m;
            }
            else
            {
                builder = null;
            }

            if (builder != null)
            {
                map2 = builder.buildSnapshot();
            }
            else
            {
                map2 = null;
            }
        }
        else
        {
            map2 = map;
        }

        if (map2 != null)
        {
            final IntCounter ref = new IntCounter();
            final int currentSize = getSize();

            // The size formula treats ref.count as the number of keys the merge found in both
            // maps. For example, 5 existing keys plus 3 incoming with 1 shared gives 7.
            ref.count = 0;
            final HashNode local7 = root;
            final HashNode local5 = map2.node;
            local5.getClass();
            root = local7.putAll(local5, 0, ref, this);

            final int put = (currentSize + map2.count) - ref.count;
            // updateSize, and with it modCount, is touched only when the size actually changes.
            if (currentSize != put) {
                updateSize(put);
            }

            return;
        }

        super.putAll(m);
    }

    @Override
    public final Object remove(final Object key)
    {
        if (!(key instanceof StateHolder5))
        {
            return null;
        }

        return removeEntry((StateHolder5)key);
    }

    @Override
    public final boolean remove(final Object obj, final Object obj2)
    {
        final int localSize = getSize();
        final int hash = obj != null ? obj.hashCode() : 0;
        // removeValue takes the key and the expected value. Success is detected only by a size
        // change during that call; if the pair is absent, size stays the same and false is
        // returned.
        HashNode modified = root.removeValue(hash, obj, obj2, 0, this);

        if (modified == null) {
            modified = HashNode.EMPTY;
        }

        root = modified;

        final boolean different = (localSize != getSize());

        return different;
    }

    @Override
    public final Collection valuesView()
    {
        return new BuilderCollectionView(1, this);
    }

    @Override
    public final Object get(final Object key)
    {
        if((key instanceof StateHolder5))
        {
            return (Resolver3) getEntry((StateHolder5)key);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final Object getOrDefault(final Object obj, final Object obj2)
    {
        // Keys that are not StateHolder5 return the default without any lookup.
        if(!(obj instanceof StateHolder5))
        {
            return obj2;
        }
        else
        {
            return super.getOrDefault((StateHolder5)obj, (Resolver3)obj2);
        }
    }

    @Override
    public final boolean containsValue(final Object obj)
    {
         if(!(obj instanceof Resolver3))
         {
             return false;
         }
        else
         {
             return super.containsValue((Resolver3)obj);
         }
    }

    @Override
    public final boolean containsKey(final Object obj)
    {
        if(!(obj instanceof StateHolder5))
        {
            return false;
        }
        else
        {
            return containsEntry((StateHolder5)obj);
        }
    }
}
