/*
 * Abstract keyframe list animation that only passes its list to the superclass.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedModel extends KeyframeListAnimation {
    public ListBackedModel(List list) {
        super(list);
    }
}
