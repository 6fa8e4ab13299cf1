package unnamed;

import com.google.gson.Gson;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.dataia.room.model.ContributionCounts;

import java.util.List;
import java.util.Map;

/**
 * The DAO's type converters: the column forms of the entity fields SQLite has no type for, as the
 * table readers decode them (an annotation type by enum name, PdfRects, a user's contribution
 * counts and a transaction's params as JSON, id lists as comma-separated ids, classes by name).
 */
public final class RoomConverters {
    private final Gson gson = new Gson();

    public String fromAnnotationType(AnnotationType type) {
        return type == null ? null : type.name();
    }

    public String fromPdfRects(PdfRect[] rects) {
        return rects == null ? null : gson.toJson(rects);
    }

    public String fromContributionCounts(ContributionCounts counts) {
        return counts == null ? null : gson.toJson(counts);
    }

    public ContributionCounts toContributionCounts(String json) {
        return json == null ? null : gson.fromJson(json, ContributionCounts.class);
    }

    public String fromParams(Map<String, ?> params) {
        return params == null ? null : gson.toJson(params);
    }

    public String fromClass(Class<?> type) {
        return type == null ? null : type.getName();
    }

    public String fromIdList(List<Integer> ids) {
        if (ids == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(ids.get(i));
        }
        return sb.toString();
    }

    public String fromIdArray(int[] ids) {
        if (ids == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(ids[i]);
        }
        return sb.toString();
    }
}
