/*
 * Chooses a dimension provider once, at construction, by API level: the ordered-list instance on
 * SDK 34 and above, the other mapper instance below that.
 */
package unnamed;

import android.os.Build;

public final class VersionAwareProvider implements OrderingProvider {

    public final DimensionProvider provider;

    public VersionAwareProvider() {
        int i = Build.VERSION.SDK_INT;
        DimensionProvider orderedList;
        if (i >= 34) {
            orderedList = OrderedList.INSTANCE;
        } else {
            orderedList = AnnotationModelMapper.INSTANCE;
        }
        this.provider = orderedList;
        CollectionUtils2.checkArray(new Integer[0]);
    }
}
