/*
 * Converts interests between the Room entity and the Interest4 API model; the Room side stores the
 * group flag as the int 1 or 0, while the API side uses a boolean.
 */
package unnamed;

import com.solvirel.dataia.room.model.Interest;

import java.util.Objects;

public abstract class InterestMapper {
    public static final Interest4 toApiModel(Interest interest) {
        interest.getClass();
        // Any stored group value other than 1 maps to false.
        return new Interest4(interest.getServerId(), interest.getTitle(), interest.getShortTitle(), interest.isGroup() == 1, interest.getAnalyticsId());
    }

    public static final Interest toRoomModel(Interest4 interest4) {
        interest4.getClass();
        int id = interest4.getId();
        // Title and short title must be non-null, or requireNonNull throws; analyticsId passes
        // through even when it is null.
        String title = Objects.requireNonNull(interest4.getTitle());
        String shortTitle = Objects.requireNonNull(interest4.getShortTitle());
        boolean isGroup = interest4.isGroup();
        String analyticsId = interest4.getAnalyticsId();
        return new Interest(id, title, shortTitle, isGroup ? 1 : 0, analyticsId);
    }
}
