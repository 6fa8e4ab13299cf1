/*
 * Mutable int value with enabled and visible flags, starting at zero and false.
 */
package unnamed;

public final class ViewState4
{
    public int value = 0;
    public boolean isEnabled = false;
    public boolean isVisible = false;
}
