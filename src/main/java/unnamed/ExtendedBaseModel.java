/*
 * Abstract MaskBase subclass adding a mutable ModelState field that starts as null.
 */
package unnamed;

public abstract class ExtendedBaseModel extends MaskBase {

    public ModelState state = null;

}
