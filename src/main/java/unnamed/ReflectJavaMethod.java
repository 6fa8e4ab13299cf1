/*
 * Wraps one reflected Method as a member and turns its return type, value parameters and type
 * parameters into ReflectJava model objects. Each accessor reads the Method afresh on each call
 * and builds new wrappers, so results are not cached.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class ReflectJavaMethod extends ReflectJavaMember implements JavaAnnotationOwner
{
    public final Method method;
    
    public ReflectJavaMethod(final Method method) {
        this.method = method;
    }
    
    @Override
    public Member getMember() {
        return this.method;
    }
    
    public ReflectJavaType getReturnType() {
        // The generic form keeps type arguments; List<String> comes back as a ParameterizedType
        // rather than a raw Class.
        final Type genericReturnType = this.method.getGenericReturnType();
        final boolean isClass = genericReturnType instanceof Class;
        if (isClass) {
            final Class clazz = (Class)genericReturnType;
            // void.class is a primitive Class too, so a void method also yields a primitive type
            // here.
            if (clazz.isPrimitive()) {
                return new ReflectJavaPrimitiveType(clazz);
            }
        }
        // Arrays, whether written generically like T[] or as a plain array class such as int[], go
        // to the array wrapper. Wildcards get their own wrapper, and everything else, such as
        // plain classes, parameterized types and type variables, becomes a class type.
        if (!(genericReturnType instanceof GenericArrayType) && (!isClass || !((Class)genericReturnType).isArray())) {
            ReflectJavaType reflectJavaType;
            if (genericReturnType instanceof WildcardType) {
                reflectJavaType = new WildcardTypeImpl2((WildcardType)genericReturnType);
            }
            else {
                reflectJavaType = new ReflectJavaClassType(genericReturnType);
            }
            return reflectJavaType;
        }
        return new ReflectJavaArrayType(genericReturnType);
    }
    
    public List getValueParameters() {
        final Type[] genericParameterTypes = this.method.getGenericParameterTypes();
        final Annotation[][] parameterAnnotations = this.method.getParameterAnnotations();
        // The varargs flag travels with the types and annotations so that resolveParameters can
        // treat the last parameter as a vararg.
        return resolveParameters(genericParameterTypes, parameterAnnotations, this.method.isVarArgs());
    }
    
    @Override
    public ArrayList getTypeParameters() {
        final TypeVariable<Method>[] typeParameters = this.method.getTypeParameters();
        // One wrapper per declared type variable, in declaration order; a non-generic method gives
        // an empty list.
        final ArrayList list = new ArrayList<Object>(typeParameters.length);
        final int length = typeParameters.length;
        int i = 0;
        while (i < length) {
            list.add(new ReflectTypeVariable(typeParameters[i]));
            ++i;
        }
        return list;
    }
}
