/*
 * Plain model of a tag with an id, a name and a tag type, readable only through getters.
 */
package unnamed;

public class Tag extends BaseModel {
   private int id;
   private String name;
   private String tag_type;

   public Tag(int id, String name, String tagType) {
      super(0);
      this.id = id;
      this.name = name;
      tag_type = tagType;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public String getTagType() {
      return this.tag_type;
   }

   /**
    * Passes 0 to BaseModel like the other constructor, and leaves id at 0 and name and tag type
    * null.
    */
   public Tag() {
      super(0);
   }
}
