/*
 * A view that holds an Item, read and replaced through its getter and setter.
 */
package unnamed;

public interface MenuItemView {

    Item getItemData();

    void setItemData(Item item);

}
