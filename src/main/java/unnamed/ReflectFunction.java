/*
 * Bundles thirty one-argument functions into a single Function1 class, where an int selector fixed
 * at construction picks which branch of invoke runs. The static block builds one shared instance
 * for each selector from 0 through 29, so callers can pass these constants wherever a Function1 is
 * expected. The branches do several jobs: format a map entry as key=value text, wire constraint
 * links on a render state, filter candidates by type, and build or look up reflection objects for
 * classes, type variables and parameterized types. The rest return the argument unchanged, a fixed
 * string or null. Most branches cast the argument to the type they expect, so passing the wrong
 * kind of object throws ClassCastException.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Shared function instances; the selector picks which case {@link #invoke(Object)} runs.
 */
public final class ReflectFunction implements Function1 {
    public static final ReflectFunction ENTRY_STRING;
    public static final ReflectFunction UNIT_LAMBDA;
    public static final ReflectFunction ARG_SUBJECT_CLASS;
    public static final ReflectFunction ARG_SUBJECT_NULLABLE;
    public static final ReflectFunction CLASS_TO_ARRAY_TYPE;
    public static final ReflectFunction CLASS_TO_REFLECT_ARRAY;
    public static final ReflectFunction CLASS_TO_TYPE_CACHED;
    public static final ReflectFunction CLASS_TO_TYPE_NULLABLE;
    public static final ReflectFunction CLASS_TO_CONCURRENT_MAP;
    public static final ReflectFunction MEMBER_DECLARING_CLASS;
    public static final ReflectFunction MEMBER_TYPE_PARAMETERS;
    public static final ReflectFunction IS_TYPE_FLAG;
    public static final ReflectFunction IS_AUDIO_CHAPTER_A;
    public static final ReflectFunction IS_AUDIO_CHAPTER_B;
    public static final ReflectFunction NULL_RESULT_A;
    public static final ReflectFunction NULL_RESULT_B;
    public static final ReflectFunction NULL_RESULT_C;
    public static final ReflectFunction ARG_SUBJECT_EXPLICIT;
    public static final ReflectFunction WRAP_WITH_FUNCTION;
    public static final ReflectFunction TYPE_VARIABLE_BOUND;
    public static final ReflectFunction OWNING_CLASS;
    public static final ReflectFunction CLASS_TYPE_VARIABLES;
    public static final ReflectFunction PARAMETERIZED_OWNER;
    public static final ReflectFunction PARAMETERIZED_ARGUMENTS;
    public static final ReflectFunction WRAPPER_UPPER_BOUND;
    public static final ReflectFunction WRAPPER_LOWER_BOUND;
    public static final ReflectFunction IDENTITY_TYPE;
    public static final ReflectFunction EMPTY_STRING_PARAMETER;
    public static final ReflectFunction IDENTITY_TYPE_B;
    public static final ReflectFunction DEFAULT_TOSTRING;
    /**
     * Picks the branch of invoke. Values 0 to 28 each have their own case, and every other value,
     * 29 included, falls to the default branch.
     */
    public final int selector;

    /**
     * Any int is accepted. A value outside 0 to 28 makes the instance behave like
     * DEFAULT_TOSTRING.
     */
    public ReflectFunction(int selector) {
        this.selector = selector;
    }

    /**
     * The selector is read again on every call. In the branches that call getClass() on the cast
     * argument, that call throws NullPointerException for a null argument, so null input fails at
     * once instead of deeper in the helper being called.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            // Formats a Map.Entry with a String key as key=value and renders array values through
            // Arrays.toString, so their contents show rather than their identity. For example, key
            // "ids" with value int[]{1, 2} gives "ids=[1, 2]".
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String str = (String) entry.getKey();
                Object value2 = entry.getValue();
                // Primitive arrays are not Object[], so each one needs its own test before the
                // Object[] branch. A nested array such as int[][] does count as Object[], so its
                // inner arrays print through their own toString.
                if (value2 instanceof boolean[]) {
                    String arrays = Arrays.toString((boolean[]) value2);
                    arrays.getClass();
                    value2 = arrays;
                } else if (value2 instanceof char[]) {
                    String arrays2 = Arrays.toString((char[]) value2);
                    arrays2.getClass();
                    value2 = arrays2;
                } else if (value2 instanceof byte[]) {
                    String arrays3 = Arrays.toString((byte[]) value2);
                    arrays3.getClass();
                    value2 = arrays3;
                } else if (value2 instanceof short[]) {
                    String arrays4 = Arrays.toString((short[]) value2);
                    arrays4.getClass();
                    value2 = arrays4;
                } else if (value2 instanceof int[]) {
                    String arrays5 = Arrays.toString((int[]) value2);
                    arrays5.getClass();
                    value2 = arrays5;
                } else if (value2 instanceof float[]) {
                    String arrays6 = Arrays.toString((float[]) value2);
                    arrays6.getClass();
                    value2 = arrays6;
                } else if (value2 instanceof long[]) {
                    String arrays7 = Arrays.toString((long[]) value2);
                    arrays7.getClass();
                    value2 = arrays7;
                } else if (value2 instanceof double[]) {
                    String arrays8 = Arrays.toString((double[]) value2);
                    arrays8.getClass();
                    value2 = arrays8;
                } else if (value2 instanceof Object[]) {
                    String arrays9 = Arrays.toString((Object[]) value2);
                    arrays9.getClass();
                    value2 = arrays9;
                } else {
                    // Any value that is not an array uses its own toString. A null value reaches
                    // this call and throws NullPointerException.
                    value2 = value2.toString();
                }
                // A null key still concatenates, giving text that starts with "null=".
                return str + "=" + value2;
            }
            // Constrains the start and end links to the refs' start and end guidelines. It then
            // attaches the top link to the parent anchor and the bottom link to the top anchor,
            // and stores a qs1 built from 0.5f under "hRtlBias". Returning Unit.INSTANCE lets this
            // branch stand in for a Kotlin lambda that returns Unit.
            case 1: {
                SwitchRenderState switchRenderState = (SwitchRenderState) obj;
                switchRenderState.getClass();
                ReflectiveHolder ref = switchRenderState.startLink;
                ConstrainedRefs refs = switchRenderState.refs;
                ReflectiveHolder.applyAnchorConstraints(ref, refs.startGuideline);
                ReflectiveHolder ref2 = switchRenderState.endLink;
                ReflectiveHolder.applyAnchorConstraints(ref2, refs.endGuideline);
                ColorRole parentAnchor = refs.parentAnchor;
                ColorRole topAnchor = refs.topAnchor;
                switchRenderState.topLink.attach(parentAnchor);
                switchRenderState.bottomLink.attach(topAnchor);
                switchRenderState.properties.put("hRtlBias", new qs1(0.5f));
                return Unit.INSTANCE;
            }
            // True when the type that DataUtils.typeOf gives for the candidate is in
            // CandidateTypes.ALL. The boolean is boxed because invoke returns Object.
            case 2: {
                Candidate candidate = (Candidate) obj;
                int i = ContentConstants.LEVEL;
                candidate.getClass();
                return CollectionsKt.contains((Iterable) CandidateTypes.ALL, DataUtils.typeOf(candidate));
            }
            // Same test as case 2, but the candidate must also be a ContentMarker. The && stops
            // before the type lookup for any other candidate, so typeOf runs only for
            // ContentMarker instances.
            case 3: {
                Candidate candidate2 = (Candidate) obj;
                int i2 = ContentConstants.LEVEL;
                candidate2.getClass();
                boolean z = false;
                if (candidate2 instanceof ContentMarker
                        && CollectionsKt.contains((Iterable) CandidateTypes.ALL, DataUtils.typeOf(candidate2))) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
            // Builds a new aq9 for the class on every call. Case 5 does the same with
            // FileFacadeClassInfo.
            case 4: {
                Class cls = (Class) obj;
                DispatchHolder dispatchHolder = ov1.a;
                cls.getClass();
                return new aq9(cls);
            }
            case 5: {
                Class cls2 = (Class) obj;
                DispatchHolder dispatchHolder2 = ov1.a;
                cls2.getClass();
                return new FileFacadeClassInfo(cls2);
            }
            // Gets the class's aq9 through ov1.a and creates a type from it, passing xr6.d for
            // both list arguments. The boolean passed here is false, while case 7 passes true;
            // that flag is the only difference between the two branches.
            case 6: {
                Class javaClass = (Class) obj;
                DispatchHolder dispatchHolder3 = ov1.a;
                javaClass.getClass();
                aq9 classImpl = ov1.a(javaClass);
                xr6 emptyArguments = xr6.d;
                return MetadataLogUtils.createType(classImpl, emptyArguments, false, emptyArguments);
            }
            case 7: {
                Class javaClass2 = (Class) obj;
                DispatchHolder dispatchHolder4 = ov1.a;
                javaClass2.getClass();
                aq9 classImpl2 = ov1.a(javaClass2);
                xr6 emptyArguments2 = xr6.d;
                return MetadataLogUtils.createType(classImpl2, emptyArguments2, true, emptyArguments2);
            }
            // The class is only null-checked. Each call returns a new, empty ConcurrentHashMap.
            case 8: {
                Class cls3 = (Class) obj;
                DispatchHolder dispatchHolder5 = ov1.a;
                cls3.getClass();
                return new ConcurrentHashMap();
            }
            // Returns the KClass of the enclosing Java class only when classDescriptor.U() is true
            // and getDeclaringClass is non-null. Otherwise it returns null; a top-level class, for
            // example, has no declaring class.
            case 9: {
                KClass classDescriptor = (KClass) obj;
                classDescriptor.getClass();
                Object ref0 = null;
                if (classDescriptor.U()) {
                    Class declaringClass = AbstractModelBase.javaClassOf(classDescriptor).getDeclaringClass();
                    if (declaringClass != null) {
                        ref0 = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(declaringClass);
                    }
                }
                return ref0;
            }
            case 10: {
                KClass classDescriptor2 = (KClass) obj;
                classDescriptor2.getClass();
                return classDescriptor2.getTypeParameters();
            }
            // The argument is cast to NullableDelegate but held as KotlinType2, so unwrap resolves
            // through KotlinType2. The result is true only when the unwrapped value is a
            // ReflectMarker.
            case 11: {
                KotlinType2 nullableDelegate = (NullableDelegate) obj;
                nullableDelegate.getClass();
                return Boolean.valueOf(nullableDelegate.unwrap() instanceof ReflectMarker);
            }
            // Cases 12 and 13 give the same result: true only for an AudioChapterEntity. Because
            // instanceof is false for null, these two branches, along with case 27, accept null
            // without throwing.
            case 12: {
                return obj instanceof AudioChapterEntity;
            }
            case 13: {
                return obj instanceof AudioChapterEntity;
            }
            // Cases 14, 15 and 16 behave alike: they null-check a ContentMarker and return null.
            case 14: {
                ((ContentMarker) obj).getClass();
                return null;
            }
            case 15: {
                ((ContentMarker) obj).getClass();
                return null;
            }
            case 16: {
                ((ContentMarker) obj).getClass();
                return null;
            }
            case 17: {
                Candidate candidate3 = (Candidate) obj;
                candidate3.getClass();
                return CandidateUtils.resolve(candidate3);
            }
            // Each call wraps the list in a new SequenceWrapper.
            case 18: {
                AnnotationList annotationList = (AnnotationList) obj;
                annotationList.getClass();
                return new SequenceWrapper(1, annotationList);
            }
            // Passes the bounds to bb0.t and keeps the result only when it is itself a
            // TypeVariable. A Class or ParameterizedType result becomes null.
            case 19: {
                TypeVariable typeVariable = (TypeVariable) obj;
                typeVariable.getClass();
                Type[] bounds = typeVariable.getBounds();
                bounds.getClass();
                Object t = bb0.t(bounds);
                return t instanceof TypeVariable ? (TypeVariable) t : null;
            }
            // Only a non-static nested class yields its declaring class. A static nested class
            // gives null, and so does a top-level class, because getDeclaringClass returns null
            // for it.
            case 20: {
                Class cls4 = (Class) obj;
                cls4.getClass();
                if (!Modifier.isStatic(cls4.getModifiers())) {
                    return cls4.getDeclaringClass();
                }
                return null;
            }
            case 21: {
                Class cls5 = (Class) obj;
                cls5.getClass();
                TypeVariable[] typeParameters = cls5.getTypeParameters();
                typeParameters.getClass();
                return bb0.p(typeParameters);
            }
            // Keeps the owner only when it is itself parameterized: Outer<String>.Inner<Integer>
            // gives Outer<String>. A plain Class owner gives null, and so does a top-level type,
            // whose owner is null.
            case 22: {
                ParameterizedType parameterizedType = (ParameterizedType) obj;
                parameterizedType.getClass();
                Type ownerType = parameterizedType.getOwnerType();
                return ownerType instanceof ParameterizedType ? (ParameterizedType) ownerType : null;
            }
            case 23: {
                ParameterizedType parameterizedType2 = (ParameterizedType) obj;
                parameterizedType2.getClass();
                Type[] actualTypeArguments = parameterizedType2.getActualTypeArguments();
                actualTypeArguments.getClass();
                return bb0.M(actualTypeArguments);
            }
            case 24: {
                ClassifierNode classifierNode = (ClassifierNode) obj;
                classifierNode.getClass();
                return classifierNode.right;
            }
            case 25: {
                ClassifierNode classifierNode2 = (ClassifierNode) obj;
                classifierNode2.getClass();
                return classifierNode2.children;
            }
            // Returns the argument unchanged after the null check. Reading
            // ReflectConstants.INSTANCE forces that class to initialize. Case 28 works the same
            // way with ReflectRegistry.
            case 26: {
                KotlinType2 kotlinType2 = (KotlinType2) obj;
                ReflectConstants reflectConstants = ReflectConstants.INSTANCE;
                kotlinType2.getClass();
                return kotlinType2;
            }
            // Returns the empty string for any ValueParameterImpl, null included, since nothing
            // dereferences the argument.
            case 27: {
                ValueParameterImpl valueParameterImpl = (ValueParameterImpl) obj;
                ReflectConstants reflectConstants2 = ReflectConstants.INSTANCE;
                return "";
            }
            case 28: {
                KotlinType2 kotlinType22 = (KotlinType2) obj;
                lr9[] kPropertyArr = ReflectRegistry.DELEGATED_PROPERTIES;
                kotlinType22.getClass();
                return kotlinType22;
            }
            // Selector 29 and any unmatched value land here. The branch null-checks a
            // ValueParameterImpl and returns the fixed text "...".
            default: {
                ValueParameterImpl valueParameterImpl2 = (ValueParameterImpl) obj;
                lr9[] kPropertyArr2 = ReflectRegistry.DELEGATED_PROPERTIES;
                valueParameterImpl2.getClass();
                return "...";
            }
        }
    }

    static {
        // Each constant's selector matches its case number in invoke. Renumbering or inserting a
        // case means updating the matching constant here.
        ENTRY_STRING = new ReflectFunction(0);
        UNIT_LAMBDA = new ReflectFunction(1);
        ARG_SUBJECT_CLASS = new ReflectFunction(2);
        ARG_SUBJECT_NULLABLE = new ReflectFunction(3);
        CLASS_TO_ARRAY_TYPE = new ReflectFunction(4);
        CLASS_TO_REFLECT_ARRAY = new ReflectFunction(5);
        CLASS_TO_TYPE_CACHED = new ReflectFunction(6);
        CLASS_TO_TYPE_NULLABLE = new ReflectFunction(7);
        CLASS_TO_CONCURRENT_MAP = new ReflectFunction(8);
        MEMBER_DECLARING_CLASS = new ReflectFunction(9);
        MEMBER_TYPE_PARAMETERS = new ReflectFunction(10);
        IS_TYPE_FLAG = new ReflectFunction(11);
        IS_AUDIO_CHAPTER_A = new ReflectFunction(12);
        IS_AUDIO_CHAPTER_B = new ReflectFunction(13);
        NULL_RESULT_A = new ReflectFunction(14);
        NULL_RESULT_B = new ReflectFunction(15);
        NULL_RESULT_C = new ReflectFunction(16);
        ARG_SUBJECT_EXPLICIT = new ReflectFunction(17);
        WRAP_WITH_FUNCTION = new ReflectFunction(18);
        TYPE_VARIABLE_BOUND = new ReflectFunction(19);
        OWNING_CLASS = new ReflectFunction(20);
        CLASS_TYPE_VARIABLES = new ReflectFunction(21);
        PARAMETERIZED_OWNER = new ReflectFunction(22);
        PARAMETERIZED_ARGUMENTS = new ReflectFunction(23);
        WRAPPER_UPPER_BOUND = new ReflectFunction(24);
        WRAPPER_LOWER_BOUND = new ReflectFunction(25);
        IDENTITY_TYPE = new ReflectFunction(26);
        EMPTY_STRING_PARAMETER = new ReflectFunction(27);
        IDENTITY_TYPE_B = new ReflectFunction(28);
        DEFAULT_TOSTRING = new ReflectFunction(29);
    }
}
