/*
 * Presents a window of length elements of a parent immutable list, starting at offset, without
 * copying. Reads, nested sublists and offsets are translated into the parent's index space.
 */
package unnamed;

public final class SubListView extends AbstractImmutableList {
  public final AbstractImmutableList delegate;
  public final transient int offset;
  public final transient int length;

  public SubListView(AbstractImmutableList parent, int fromIndex, int length) {
    super(1);
    this.delegate = parent;
    this.offset = fromIndex;
    this.length = length;
  }

  @Override
  public final int size() {
    return this.length;
  }

  @Override
  public final Object get(int index) {
    DescriptorBuilder.checkIndex(index, this.length);
    // With offset 3, index 0 reads parent index 3.
    return delegate.get(index + this.offset);
  }

  @Override
  public final AbstractImmutableList subList(int fromIndex, int toIndex) {
    DescriptorBuilder.checkRange(fromIndex, toIndex, this.length);
    // The range is shifted and passed to the parent, so views do not chain: fromIndex 1 with
    // offset 3 asks the parent for 4.
    return delegate.subList(fromIndex + this.offset, toIndex + this.offset);
  }

  @Override
  public final int getStartOffset() {
    return delegate.getStartOffset() + this.offset;
  }

  @Override
  public final int getEndOffset() {
    // The end is counted from the parent's start, not from its end offset.
    return delegate.getStartOffset() + this.offset + this.length;
  }

  @Override
  public final Object[] getBackingArray() {
    return delegate.getBackingArray();
  }
}
