/*
 * Holds a label, an int code, a tag and a set of values in final fields, filled once by the
 * constructor from name, precedence, id and classificationIds.
 */
package unnamed;

import java.util.Set;

public final class ClassificationEntry {
    public final String label;
    public final int code;
    public final String tag;
    public final Set values;

    public ClassificationEntry(String name, int precedence, String id, Set classificationIds) {
        this.code = precedence;
        this.label = name;
        this.tag = id;
        this.values = classificationIds;
    }
}
