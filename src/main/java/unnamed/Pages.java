/*
 * Value type wrapping a page count, compared and hashed by that count alone; toString passes the
 * count, the prefix "Pages(pages=" and the suffix ")" to ReadingFilter.join.
 */
package unnamed;

public final class Pages extends ArrayUtils2 {
    public final int pages;

    public Pages(int pages) {
        this.pages = pages;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Pages)) {
            return false;
        } else {
            return pages == ((Pages)other).pages;
        }
    }

    public int hashCode() {
        return Integer.hashCode(this.pages);
    }

    public String toString() {
        return ReadingFilter.join(this.pages, "Pages(pages=", ")");
    }
}
