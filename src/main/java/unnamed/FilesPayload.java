/*
 * Immutable value holding a list of files and an optional org id, with equality, hashing and a
 * text form built from both fields.
 */
package unnamed;

import java.util.List;

public final class FilesPayload extends RequestPayload {

    public final List files;
    public final String orgId;

    public FilesPayload(List list, String str) {
        this.files = list;
        this.orgId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another FilesPayload whose files are equal and whose orgIds are both null
        // or equal; the same reference returns true at once.
        if (obj != this) {
            if (obj instanceof FilesPayload) {
                FilesPayload filesPayload = (FilesPayload) ((RequestPayload) obj);
                if (!this.files.equals(filesPayload.files)) {
                    return false;
                }
                String str = this.orgId;
                String str2 = filesPayload.orgId;
                // A null orgId matches only another null; a null on one side alone falls through
                // to false.
                if (str == null) {
                    if (str2 == null) {
                        return true;
                    }
                } else if (str.equals(str2)) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // Mixes the files hash with 1000003 by XOR and multiply, then XORs in the orgId hash, with
        // 0 used for a null orgId.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str = this.orgId;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        String sb;
        StringBuilder sb2 = new StringBuilder("FilesPayload{files=");
        sb2.append(this.files);
        sb2.append(", orgId=");
        sb2.append(this.orgId);
        sb2.append("}");
        sb = sb2.toString();
        return sb;
    }
}
