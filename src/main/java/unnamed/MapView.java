/*
 * Set view over a HashStorage that acts as the entry set when mode is 0 and as the key set
 * otherwise. Each operation first asks for delegateMap(). When that returns a map, the call goes
 * to its entrySet or keySet; otherwise it works directly on the storage's table and its key, value
 * and entry arrays. clear and size act on the whole map in both modes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet {
  public final HashStorage backingMap;
  public final int mode;

  public MapView(HashStorage backingMap, int mode) {
    this.mode = mode;
    this.backingMap = backingMap;
  }

  @Override
  public final void clear() {
    switch (mode) {
      case 0:
        backingMap.clear();
        break;
      default:
        backingMap.clear();
    }
  }

  @Override
  public final boolean contains(Object o) {
    switch (mode) {
      case 0:
        Map mapReference = backingMap.delegateMap();
        if (mapReference != null) {
          return mapReference.entrySet().contains(o);
        }
        if (!(o instanceof Map.Entry)) {
          return false;
        }
        Map.Entry e = (Map.Entry) o;

        // An entry counts as contained only when its key is present and the stored value equals
        // the given value by Objects.equals, which also treats two nulls as equal.
        int index = backingMap.indexOf(e.getKey());
        return (index != -1 && Objects.equals(backingMap.valuesArray()[index], e.getValue()));
      default:
        return backingMap.containsKey(o);
    }
  }

  @Override
  public final Iterator iterator() {
    switch (mode) {
      case 0:
        Map mapReference = backingMap.delegateMap();
        // HashStorageIterator gets 1 for the entry view here and 0 for the key view below.
        return (mapReference != null) ? mapReference.entrySet().iterator() : new HashStorageIterator(backingMap, 1);
      default:
        mapReference = backingMap.delegateMap();
        return (mapReference != null) ? mapReference.keySet().iterator() :
                new HashStorageIterator(backingMap, 0);
    }
  }

  @Override
  public final boolean remove(Object o) {
    switch (mode) {
      case 0:
        Map mapReference = backingMap.delegateMap();
        if (mapReference != null) {
          return mapReference.entrySet().remove(o);
        }
        if (o instanceof Map.Entry) {
          Map.Entry e = (Map.Entry) o;
          if (!backingMap.arraysUnallocated()) {
            int mask = backingMap.hashMask();
            int index = BaseBuilder.removeEntry(e.getKey(), e.getValue(), mask, Objects.requireNonNull(backingMap.table), backingMap.entriesArray(), backingMap.keysArray(),
                            backingMap.valuesArray());
            // removeEntry returns the slot of a matching key and value, or -1 when there is none.
            // On a hit, the last entry is moved into the freed slot and count and modCount are
            // updated.
            if (index != -1) {
              backingMap.moveLastEntry(index, mask);
              backingMap.count -= 1;
              backingMap.modCount += 32;
              return true;
            }
          }
        }
        return false;
      default:
        mapReference = backingMap.delegateMap();
        if (mapReference != null) {
          return mapReference.keySet().remove(o);
        } else {
          // removeKey reports a missing key with the NOT_FOUND sentinel, so any other return means
          // a key was removed.
          boolean removed = backingMap.removeKey(o) != HashStorage.NOT_FOUND;
          return removed;
        }
    }
  }

  @Override
  public final int size() {
    switch (mode) {
      case 0:
        return backingMap.size();
      default:
        return backingMap.size();
    }
  }
}
