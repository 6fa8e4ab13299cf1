/*
 * Abstract contract pairing an integer size with a text label.
 */
package unnamed;

public abstract class SizedLabel {

    public abstract int getSize();

    public abstract String getLabel();
}
