/*
 * Chooses how an instance of a requested type gets created, trying sources in a fixed order and
 * returning the first creator that fits. The order is a creator registered in the primary map,
 * then an enum-set or enum-map creator, then the type's own no-arg constructor, then a default
 * collection or map implementation. Last comes unsafe allocation, when both allowUnsafe and flag
 * permit it. Failures met along the way are not thrown; they come back as an ErrorInstanceCreator
 * holding the message, and describeNonInstantiable supplies the message for interfaces and
 * abstract classes.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.ViewGroup;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Library twin: these members were moved word for word out of the union class
 * TypedHolder3. They copy Gson's com.google.gson.internal.ConstructorConstructor.
 * The library is on the class path; this file stays out of the build.
 */
public class ConstructorConstructor {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    /**
     * Interfaces are checked first because an interface's modifiers also carry ABSTRACT, so the
     * order decides which message an interface gets. A concrete class yields null.
     */
    public static String describeNonInstantiable(Class targetClass) {
        final int modifiers = targetClass.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator "
                    + "or a TypeAdapter for this type. Interface name: "
                    + targetClass.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 "
                    + "configuration or register an InstanceCreator or a TypeAdapter for this "
                    + "type. Class name: "
                    + targetClass.getName()
                    + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#"
                    + "r8-abstract-class";
        }
        return null;
    }

    /**
     * Stores the map of registered creators in primary, the switch for unsafe allocation in flag,
     * and the list that createInstanceCreator passes to Preconditions2.check.
     */
    public TypedHolder3(Map fields, boolean computeSerialized, List declaredExposedFields) {
        tag = 4;
        this.primary = fields;
        this.flag = computeSerialized;
        this.secondary = declaredExposedFields;
    }

    /**
     * The full generic type is looked up before the raw class, so a creator registered for
     * List<String> wins over one registered for List.
     */
    public a5c createInstanceCreator(TypeToken typeToken, boolean allowUnsafe) {
        final Type type = typeToken.getType();
        Class<?> rawType = typeToken.getRawType();

        // first look up registered instance creators
        Object typeCreator = ((Map) primary).get(type);
        // A registered creator under either key ends the search: vtb.a() runs and the method
        // returns null rather than a creator.
        if (typeCreator != null) {
            vtb.a();
            return null;
        }

        Object rawTypeCreator = ((Map) primary).get(rawType);
        if (rawTypeCreator != null) {
            vtb.a();
            return null;
        }

        a5c specialConstructor = null;
        // EnumSet and EnumMap have no usable no-arg constructor, so they get creators built from
        // the full type rather than the raw class.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            specialConstructor = new EnumInstanceCreator(0, type);
        } else if (rawType == EnumMap.class) {
            specialConstructor = new EnumInstanceCreator(1, type);
        }
        if (specialConstructor != null) {
            return specialConstructor;
        }


        Preconditions2.check(((List) secondary));

        a5c defaultConstructor = null;

        // Check for access to a no-args constructor:
        do {
            // The do/while(false) runs once, and each break leaves defaultConstructor null and
            // falls through to the defaults. An abstract class is skipped even if it declares a
            // no-arg constructor, because that constructor cannot be invoked to create it.
            if (Modifier.isAbstract(rawType.getModifiers())) {
                break;
            }
            final Constructor<?> constructor;
            try {
                constructor = rawType.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                // Without a declared no-arg constructor, the type falls through to the collection
                // and map defaults.
                break;
            }
            RecordSupport recordSupport = ReflectionUtils.RECORD_SUPPORT;
            // Try to make the constructor accessible; if that fails, hand out a creator reporting the error
            String exceptionMessage;
            // setAccessible may throw. The failure is turned into an ErrorInstanceCreator carrying
            // the constructor description and the cause's message.
            try {
                constructor.setAccessible(true);
                exceptionMessage = null;
            } catch (Exception e) {
                exceptionMessage = "Failed making constructor '" + ReflectionUtils.describeConstructor(constructor)
                        + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                        + e.getMessage() + ReflectionUtils.troubleshootingSuffix(e);
            }
            if (exceptionMessage != null) {
                defaultConstructor =
                        new ErrorInstanceCreator(exceptionMessage, 2);
            } else {
                defaultConstructor = new ConstructorInstanceCreator(15, constructor);
            }
        } while (false);


        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        // Fall back to default implementations of collection and map interfaces
        a5c defaultImplementation = null;
        // rawType.isAssignableFrom(X) asks whether X can stand in for the requested type, and the
        // most general candidate is tried first. For List, ArrayList fits. For Set, ArrayList
        // fails and LinkedHashSet fits. For SortedSet, TreeSet is the first that fits. For Queue,
        // only ArrayDeque fits.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                defaultImplementation = new DefaultInstanceCreator(7);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                defaultImplementation = new DefaultInstanceCreator(10);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                defaultImplementation = new DefaultInstanceCreator(11);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                defaultImplementation = new DefaultInstanceCreator(12);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // The string-keyed map is only used when the key type is String (or unknown)
            boolean useStringKeyedMap = false;
            // StringKeyedMap is kept when it can stand in for the type and the first type
            // argument's raw type is String. A parameterized type with another key type, or one
            // with no arguments, falls through to the later maps. A raw type that is not
            // parameterized keeps it.
            if (rawType.isAssignableFrom(StringKeyedMap.class)) {
                useStringKeyedMap = true;
                if (type instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    useStringKeyedMap = actualTypeArguments.length != 0
                            && TypeUtils.getRawType(actualTypeArguments[0]) == String.class;
                }
            }
            if (useStringKeyedMap) {
                defaultImplementation = new DefaultInstanceCreator(13);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(14);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(15);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(8);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                defaultImplementation = new DefaultInstanceCreator(9);
            }
        }
        if (defaultImplementation != null) {
            return defaultImplementation;
        }

        // A type that reaches this point has no registered creator, no usable no-arg constructor
        // and no default implementation. If it is an interface or abstract class, it ends here
        // with the explanatory error and never reaches unsafe allocation.
        String exceptionMessage = describeNonInstantiable(rawType);
        if (exceptionMessage != null) {
            return new ErrorInstanceCreator(exceptionMessage, 2);
        }

        // Unsafe allocation needs both allowUnsafe from the caller and flag from the constructor.
        // A missing allowUnsafe gives the short error, and a missing flag gives the longer message
        // below.
        if (!allowUnsafe) {
            exceptionMessage = "Unable to create instance of " + rawType
                    + "; Register an InstanceCreator or a TypeAdapter for this type.";
            return new ErrorInstanceCreator(exceptionMessage, 2);
        }

        // finally try unsafe allocation, if enabled
        a5c unsafeAllocator;
        if (flag) {
            unsafeAllocator = new ConstructorInstanceCreator(16, rawType);
        } else {
            String unsafeMessage = "Unable to create instance of " + rawType
                    + "; usage of JDK Unsafe is disabled. Registering an "
                    + "InstanceCreator or a TypeAdapter for this type, adding a no-args "
                    + "constructor, or enabling usage of JDK Unsafe may fix this problem.";

            // A class without any declared constructor also gets a hint about the R8 configuration
            if (rawType.getDeclaredConstructors().length == 0) {
                // The hint about keeping the no-args constructor is appended only when the class
                // declares no constructor at all.
                unsafeMessage +=
                        " Or adjust your R8 configuration to keep the no-args constructor of"
                                + " the class.";
            }

            unsafeAllocator = new ErrorInstanceCreator(unsafeMessage, 2);
        }
        return unsafeAllocator;
    }
}
