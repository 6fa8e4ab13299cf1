/*
 * Collects tagged spans. addSpan appends a (tag, attributes) pair to entries. pushStyle replaces
 * currentSpan with a new pair, and setTagFrom resets it to a tag with no attributes. Attributes go
 * into a LinkedHashMap keyed by their index and wrapped in a TypeAdapterMapHolder, which keeps
 * argument order. The constructor keeps only name, and currentSpan starts as an empty tag with
 * null attributes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;

public final class SpanBuilder {
   public final String name;
   public final ArrayList entries;
   public Pair currentSpan;

   public SpanBuilder(SpanBuilderOwner owner, String s, String name) {
      this.name = name;
      this.entries = new ArrayList();
      this.currentSpan = new Pair("", null);
   }
   
   public final void addSpan(String tag, SpanAttribute... attributes) {
      TypeAdapterMapHolder holder;
      // With no attributes the entry holds null rather than an empty holder, while pushStyle
      // always builds a holder.
      if (attributes.length == 0) {
         holder = null;
      } else {
         IndexingIterable iterable = new IndexingIterable(1, new ArrayIteratorSupplier(8, attributes));
         // The size hint falls back to 10 when the iterable's size is unknown, and any capacity
         // below 16 is raised to 16.
         int capacity = storeCharFunctionTypeAdapterFactory.mapCapacity(IterableUtils.collectionSizeOrDefault(iterable, 10));
         LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
         Iterator iterator = iterable.iterator();

         // Keys each attribute by its position in the argument list
         while(true) {
            IndexingIterator indexing = (IndexingIterator)iterator;
            // Tests the wrapped source directly, so the loop ends when the underlying array
            // iterator is exhausted.
            if (!indexing.source.hasNext()) {
               break;
            }
            IndexedValue value = (IndexedValue)indexing.next();
            // value.a is the index key and value.b the attribute.
            map.put(value.a, (SpanAttribute)value.b);
         }
         holder = new TypeAdapterMapHolder(map);
      }

      Pair entry = new Pair(tag, holder);
      this.entries.add(entry);
   }

   public final void pushStyle(String tag, SpanAttribute... attributes) {
      IndexingIterable iterable = new IndexingIterable(1, new ArrayIteratorSupplier(8, attributes));
      int capacity = storeCharFunctionTypeAdapterFactory.mapCapacity(IterableUtils.collectionSizeOrDefault(iterable, 10));
      LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      Iterator iterator = iterable.iterator();

      while(true) {
         IndexingIterator indexing = (IndexingIterator)iterator;
         if (!indexing.source.hasNext()) {
            break;
         }
         IndexedValue value = (IndexedValue)indexing.next();
         map.put(value.a, (SpanAttribute)value.b);
      }

      TypeAdapterMapHolder holder = new TypeAdapterMapHolder(map);
      Pair span = new Pair(tag, holder);
      // Replaces the current span rather than stacking it, so the previous pushStyle value is
      // dropped.
      this.currentSpan = span;
   }

   public final void setTagFrom(TagSource source) {
      // Only the source's tag is kept, and the attributes become null.
      this.currentSpan = new Pair(source.tag, (Object)null);
   }

}
