/*
 * A LinkedHashMap whose mode, fixed at construction, sets both its size cap and the key and value
 * types its lookups accept. removeEldestEntry caps the map at 500 entries in modes 0 to 2, 4 in
 * mode 3, 32 in mode 4 and 100 otherwise, dropping the eldest entry after an insertion; with
 * accessOrder true that is the least recently used one. In modes 0, 1, 2 and 5 the read and remove
 * overrides accept only Integer keys and return null, false or the default for other keys without
 * touching the map, while value checks accept MutableFlowSink in modes 0 and 1 and PageMatcherB in
 * modes 2 and 5. getMatcher caches one reusable Matcher per Pattern.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LruCache2<K,V> extends LinkedHashMap<K,V> {

   public final int mode;

   /**
    * LinkedHashMap calls this after each insertion and removes the eldest entry when it returns
    * true; example in mode 3: the fifth put raises the size to 5, which exceeds 4, so the eldest
    * entry is dropped and 4 remain.
    */
   @Override
   public final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
      switch (mode) {
         case 0: return super.size() > 500;
         case 1: return super.size() > 500;
         case 2: return super.size() > 500;
         case 3: return size() > 4;
         case 4: return size() > 32;
      }
      // Mode 5 and any other unlisted mode share the cap of 100.
      return super.size() > 100;
   }

   @Override
   public boolean containsKey(Object key) {
      // Modes 3, 4 and any mode not listed pass the key straight to LinkedHashMap.
      switch (mode) {
         case 0: return key instanceof Integer && super.containsKey((Integer) key);
         case 1: return key instanceof Integer && super.containsKey((Integer) key);
         case 2: return key instanceof Integer && super.containsKey((Integer) key);
         case 5: return key instanceof Integer && super.containsKey((Integer) key);
      }
      return super.containsKey(key);
   }

   @Override
   public boolean containsValue(Object value) {
      // A value of the wrong class for the mode counts as absent.
      switch (mode) {
         case 0: return value instanceof MutableFlowSink && super.containsValue((MutableFlowSink) value);
         case 1: return value instanceof MutableFlowSink && super.containsValue((MutableFlowSink) value);
         case 2: return value instanceof PageMatcherB && super.containsValue((PageMatcherB) value);
         case 5: return value instanceof PageMatcherB && super.containsValue((PageMatcherB) value);
      }
      return super.containsValue(value);
   }

   @Override
   public V get(Object key) {
      // A non-Integer key returns null without a lookup, so in an access-ordered map it also
      // leaves the entry order unchanged.
      switch (mode) {
         case 0: return key instanceof Integer ? (V) super.get((Integer) key) : null;
         case 1: return key instanceof Integer ? (V) super.get((Integer) key) : null;
         case 2: return key instanceof Integer ? (V) super.get((Integer) key) : null;
         case 5: return key instanceof Integer ? (V) super.get((Integer) key) : null;
      }
      return super.get(key);
   }

   @Override
   public V getOrDefault(Object key, V defaultValue) {
      // The default is returned both for a non-Integer key and for an Integer key with no entry.
      switch (mode) {
         case 0: return key instanceof Integer ? (V) super.getOrDefault((Integer) key, (V)defaultValue) : defaultValue;
         case 1: return key instanceof Integer ? (V) super.getOrDefault((Integer) key, (V)defaultValue) : defaultValue;
         case 2: return key instanceof Integer ? (V) super.getOrDefault((Integer) key, (V)defaultValue) : defaultValue;
         case 5: return key instanceof Integer ? (V) super.getOrDefault((Integer) key, (V)defaultValue) : defaultValue;
      }
      return (V) super.getOrDefault(key,defaultValue);
   }

   @Override
   public boolean remove(Object key, Object value) {
      // Both key and value must match the mode's types; otherwise nothing is removed and false is
      // returned.
      switch (mode) {
         case 0: return key instanceof Integer && value instanceof MutableFlowSink && super.remove((Integer) key, (MutableFlowSink) value);
         case 1: return key instanceof Integer && value instanceof MutableFlowSink && super.remove((Integer) key, (MutableFlowSink) value);
         case 2: return key instanceof Integer && value instanceof PageMatcherB && super.remove((Integer) key, (PageMatcherB) value);
         case 5: return key instanceof Integer && value instanceof PageMatcherB && super.remove((Integer) key, (PageMatcherB) value);
      }
      return super.remove(key, value);
   }

   @Override
   public V remove(Object key) {
      // A non-Integer key removes nothing and returns null, the same result as an absent key.
      switch (mode) {
         case 0: return key instanceof Integer ? (V) super.remove((Integer) key) : null;
         case 1: return key instanceof Integer ? (V) super.remove((Integer) key) : null;
         case 2: return key instanceof Integer ? (V) super.remove((Integer) key) : null;
         case 5: return key instanceof Integer ? (V) super.remove((Integer) key) : null;
      }
      return super.remove(key);
   }

   /**
    * accessOrder true orders entries by last access, making eviction least recently used; false
    * keeps insertion order.
    */
   public LruCache2(int initialCapacity, float loadFactor, boolean accessOrder, int mode0) {
      super(initialCapacity, loadFactor,accessOrder);
      mode = mode0;
   }

   /**
    * Returns the cached Matcher for the pattern reset to input, or creates and stores one; the
    * same Matcher object is handed to every caller of that pattern, so a later call resets it
    * under an earlier holder.
    */
   public static Matcher getMatcher(LruCache2<Pattern,Matcher> cache, String input, Pattern pattern) {
      Matcher m = cache.get(pattern);
      if (null == m) {
         // A new matcher is already bound to input, so it is returned without a reset.
         cache.put(pattern, (m = pattern.matcher(input)));
         return m;
      } else m.reset(input);
      return m;
   }

}
