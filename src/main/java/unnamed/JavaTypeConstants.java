/*
 * Type references built once, when the class loads, from the factory in LogRegistry. They cover
 * Object, Object with the last createType flag set, Cloneable, Serializable and Unit. The first
 * four pass empty argument lists, so none of them is parameterized.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public abstract class JavaTypeConstants
    {
    public static final TypeRef OBJECT_TYPE;
    public static final TypeRef NULLABLE_OBJECT_TYPE;
    public static final TypeRef CLONEABLE_TYPE;
    public static final TypeRef SERIALIZABLE_TYPE;
    public static final ReflectedType UNIT_TYPE;

    static
        {
        KClassFactory kClassFactory = LogRegistry.factory;
        List emptyList = Collections.EMPTY_LIST;
        OBJECT_TYPE = kClassFactory.createType(kClassFactory.classOf(Object.class), emptyList, false);
        // The only difference from OBJECT_TYPE is the final flag, true here instead of false.
        NULLABLE_OBJECT_TYPE =
            kClassFactory.createType(kClassFactory.classOf(Object.class), emptyList, true);
        CLONEABLE_TYPE
            = kClassFactory.createType(kClassFactory.classOf(Cloneable.class), emptyList, false);
        SERIALIZABLE_TYPE = kClassFactory.createType(kClassFactory.classOf(Serializable.class), emptyList, false);
        EmptyTypeList emptyArguments;
        UNIT_TYPE
            = new ReflectedType(kClassFactory.classOf(Unit.class), emptyArguments = EmptyTypeList.INSTANCE, false, emptyArguments, null, false, false, false, null, AnnotationsHolder.NONE);
        }
    }
