/*
 * An immutable page number. equals and hashCode look only at pageNum, so two instances with the
 * same number are equal and share a hash.
 */
package unnamed;

public final class PageNumber extends DiffCallbackBase {
    public final int pageNum;

    public PageNumber(int i) {
        this.pageNum = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageNumber)) {
            return false;
        }
        return this.pageNum == ((PageNumber) obj).pageNum;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pageNum);
    }

    @Override
    public final String toString() {
        // concatWithInt takes the int before the prefix and suffix, unlike concatWithLong in
        // CrashCount.
        return ReadingFilter.concatWithInt(this.pageNum, "PageNum(pageNum=", ")");
    }
}
