/*
 * Success case of StructureResult wrapping a SearchStructure; equality and hash code delegate to
 * the wrapped structure, so two results holding equal structures are interchangeable, for example
 * as map keys.
 */
package unnamed;

public final class StructureSuccess extends StructureResult {
    public final SearchStructure structure;

    public StructureSuccess(SearchStructure searchStructure) {
        this.structure = searchStructure;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StructureSuccess) {
                if (this.structure.equals(((StructureSuccess) obj).structure)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.structure.hashCode();
    }

    public final String toString() {
        return "Success(structure=" + this.structure + ")";
    }
}
