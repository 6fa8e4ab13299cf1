package unnamed;

import java.util.List;

public interface TitledIdentifiable {
   /**
    * The start and end times are boxed, so either may be null.
    */
   Long getEndTime();

   AnalyticsLogger2 getBadge();

   ContentType6 getThumbnail();

   String getSubtitle();

   boolean isFavorite();

   MembershipInfo2 getStatus();

   Long getStartTime();

   String getTitle();

   List getTags();

   String getDescription();

   int getId();

   OwnerInfo getOwner();
}
