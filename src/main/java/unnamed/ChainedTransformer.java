/*
 * Final subclass that passes its builder and iterator array straight to HashMapBuilderIterator.
 */
package unnamed;

public final class ChainedTransformer
    extends HashMapBuilderIterator {
  public ChainedTransformer(PersistentMapBuilder builder, ArrayPairIterator[] arrayOfSingleParamArrays) {
    super(builder, arrayOfSingleParamArrays);
  }
}
