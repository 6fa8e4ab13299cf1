/*
 * Resolves fragment classes by name through a two-level cache, keyed first by ClassLoader and then
 * by class name, so repeat lookups reuse the cached Class instead of calling Class.forName again.
 * loadClassOrThrow turns lookup failures into a MissingFieldException whose message names the
 * class.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentInstantiator {

    public abstract Fragment instantiate(String className);

    public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        ArrayMap2 map = (ArrayMap2) CACHE.get(classLoader);
        if (map == null) {
            map = new ArrayMap2(0);
            CACHE.put(classLoader, map);
        }
        Class clazz = (Class) map.get(className);
        if (clazz == null) {
            // Passing false loads the class without running its static initializers.
            clazz = Class.forName(className, false, classLoader);
            map.put(className, clazz);
        }
        return clazz;
    }

    public static Class loadClassOrThrow(ClassLoader classLoader, String className) {
        try {
            return loadClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            // Both failures carry the cause and the code 6 and differ only in their message.
            throw new MissingFieldException(StringBuilderUtils.concat("Unable to instantiate fragment ", className, ": make sure class name exists"), 6, e);
        } catch (ClassCastException e) {
            throw new MissingFieldException(StringBuilderUtils.concat("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), 6, e);
        }
    }

    public static final ArrayMap2 CACHE = new ArrayMap2(0);
}
