/*
 * filterInstances returns a new list holding, in their original order, the elements of the input
 * that are instances of clazz; null elements are dropped because isInstance(null) is false. Both
 * constructors pass 0 to the base class, and the int argument of the second is ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ListUtils2 extends CollectionUtilsBase {
    public ListUtils2() {
        super(0);
    }

    public static ArrayList filterInstances(ArrayList arrayList, Class<?> clazz) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (clazz.isInstance(obj)) {
                arrayList2.add(obj);
            }
        }
        return arrayList2;
    }

    public ListUtils2(int i) {
        super(0);
    }
}
