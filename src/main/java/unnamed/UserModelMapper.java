/*
 * Converts user profiles between the legacy API model and the storage model, in both directions.
 * The editorial blurb and contribution counts are mapped through helpers when they are present,
 * and stay null otherwise. Fields that one model lacks are filled with null, 0 or false. On the
 * way back to the legacy model, boxed storage values that are null become 0 or false.
 */
package unnamed;

import com.solvirel.api.models.ContributionCounts;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.dataia.room.model.EditorialBlurb;
import com.solvirel.dataia.room.model.User;

public abstract class UserModelMapper {
   public static final User toRoomModel(UserLegacy legacy) {
      String about = legacy.getAbout();
      int collectionsCount = legacy.getCollectionsCount();
      Integer firstDocId = legacy.getFirstDocId();
      boolean hasProfileImage = legacy.getHasProfileImage();
      Boolean verified = legacy.isVerified();
      String name = legacy.getName();
      EditorialBlurb2 editorialBlurb = legacy.getEditorialBlurb();
      // A null blurb stays null and is not mapped.
      EditorialBlurb blurb = editorialBlurb != null ? toData(editorialBlurb) : null;
      String primaryContributionType = legacy.getPrimaryContributionType();
      ContributionCounts contributionCounts = legacy.getContributionCounts();
      // Null contribution counts stay null; non-null counts are converted to the storage form.
      com.solvirel.dataia.room.model.ContributionCounts counts = contributionCounts != null
            ? RobotoUtils.toRoomModel(contributionCounts) : null;
      String profileImageColor = legacy.getProfileImageColor();
      String profileImageText = legacy.getProfileImageText();
      int publishedCount = legacy.getPublishedCount();
      int serverId = legacy.getServerId();
      String username = legacy.getUsername();
      // Primitive counts and the profile-image flag are boxed into the storage model. The null
      // slots are storage fields that the legacy model does not supply. The trailing constant and
      // null are passed unchanged on every call.
      return new User(null, about, Integer.valueOf(collectionsCount), null, null, null, firstDocId, null, null,
            Boolean.valueOf(hasProfileImage), verified, null, name, primaryContributionType, counts,
            profileImageColor, profileImageText, Integer.valueOf(publishedCount), null, null,
            Integer.valueOf(serverId), null, null, username, blurb, 7080377, null);
   }

   public static final UserLegacy toUserLegacy(User user) {
      Integer collectionsCount;
      Boolean hasProfileImage;
      Integer serverId;
      com.solvirel.dataia.room.model.ContributionCounts contributionCounts;
      Integer publishedCount;
      // Null boxed values collapse to defaults: a null collectionsCount, serverId or
      // publishedCount becomes 0, and a null hasProfileImage becomes false. A later conversion
      // back therefore cannot tell null from zero. verified is passed through as a Boolean, nulls
      // included.
      return new UserLegacy(user.getAbout(), null,
            (collectionsCount = user.getCollectionsCount()) != null ? collectionsCount.intValue() : 0, 0, false,
            null, null, null, user.getFirstDocId(),
            (hasProfileImage = user.getHasProfileImage()) != null ? hasProfileImage.booleanValue() : false,
            (serverId = user.getServerId()) != null ? serverId.intValue() : 0, user.isVerified(), user.getName(),
            user.getPrimaryContributionType(),
            (contributionCounts = user.getContributionCounts()) != null
            ? RobotoUtils.toContributionCountsLegacy(contributionCounts) : null, user.getProfileImageColor(),
            user.getProfileImageText(),
            (publishedCount = user.getPublishedCount()) != null ? publishedCount.intValue() : 0, 0,
            user.getUsername(), 262298, null);
   }

   private static final EditorialBlurb toData(EditorialBlurb2 blurb) {
      // Copies title, description, header and footer in that order.
      return new EditorialBlurb(blurb.getTitle(), blurb.getDescription(), blurb.getHeader(), blurb.getFooter());
   }
}
