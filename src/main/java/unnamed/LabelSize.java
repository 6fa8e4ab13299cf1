/*
 * Immutable text with its width and height; the constructor takes width before height.
 */
package unnamed;

public final class LabelSize {
    public final float height;
    public final String text;
    public final float width;

    public LabelSize(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }
}
