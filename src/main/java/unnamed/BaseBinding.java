/*
 * Abstract binding that pairs a BindingTarget with a RowProvider; subclasses supply describe().
 */
package unnamed;

public abstract class BaseBinding {
    public BindingTarget primary;
    public RowProvider secondary;

    public abstract String describe();
}
