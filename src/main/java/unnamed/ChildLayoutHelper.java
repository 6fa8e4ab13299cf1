/*
 * Lets callers look up a container's children by index or position and read their count.
 */
package unnamed;

import android.view.View;

public interface ChildLayoutHelper {
    int getChildPosition(View child);

    View getChildAt(int index);

    int getCount();

    int getLastPosition();

    int indexOfChild(View child);
}
