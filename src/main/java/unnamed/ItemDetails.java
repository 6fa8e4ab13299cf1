/*
 * Abstract read-only view of an item's display data; each value is left to subclasses.
 */
package unnamed;

public abstract class ItemDetails {
  public ItemDetails() {
  }

  public abstract String getTitle();

  public abstract String getSubtitle();

  public abstract Long getCount();

  public abstract DataUtils getImage();

  public abstract Preconditions2 getSource();

  public abstract SaveMode getMeta();
}
