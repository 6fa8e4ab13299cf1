/*
 * Metadata entry holding a group id, a name and a list of tracks, with value equality over all
 * three.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements MetadataItem {
    public final String groupId;
    public final String name;
    public final List tracks;

    public HlsTrackMetadataEntry(String groupId, String name, List section) {
        this.groupId = groupId;
        this.name = name;
        // Copies the given list and wraps the copy, so later changes to the caller's list do not
        // reach this entry and the stored list cannot be modified.
        this.tracks = Collections.unmodifiableList(new ArrayList(section));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || HlsTrackMetadataEntry.class != obj.getClass()) {
            return false;
        }
        HlsTrackMetadataEntry other = (HlsTrackMetadataEntry) obj;
        // TextUtils.equals treats two null strings as equal.
        return TextUtils.equals(this.groupId, other.groupId) && TextUtils.equals(this.name, other.name) && this.tracks.equals(other.tracks);
    }

    @Override
    public final int hashCode() {
        String str = this.groupId;
        // Null strings count as 0; for example, a null groupId and a null name give a hash equal
        // to tracks.hashCode().
        int result = (str != null ? str.hashCode() : 0) * 31;
        String name = this.name;
        int hash = (result + (name != null ? name.hashCode() : 0)) * 31;
        return this.tracks.hashCode() + hash;
    }

    @Override
    public final String toString() {
        String str = this.groupId;
        // The bracketed part with groupId and name is appended only when groupId is non-null;
        // otherwise the bare class name is returned.
        return "HlsTrackMetadataEntry".concat(str != null ? StringBuilderUtil.appendAndBuild(AnalyticsTracker3.startBuilder(" [", str, ", "), this.name, "]") : "");
    }
}
