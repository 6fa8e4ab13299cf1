/*
 * One-method contract that maps a layout node to a resolved value.
 */
package unnamed;

public interface Resolver3 {
    public Object resolve(LayoutNode2 layoutNode2);
}
