/*
 * An abstract indexed float container; subclasses define its storage, size, index bounds and what
 * subSequence returns.
 */
package unnamed;

public abstract class FloatSequence {
    public abstract float getFloat(int index);

    public abstract FloatSequence subSequence();
    public abstract int size();
    public abstract void clear();
    public abstract void setFloat(int index, float value);
}
