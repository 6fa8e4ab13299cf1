/*
 * Function descriptor built on v88 that checks its key arguments for null, and kind for a nonzero
 * value, through throwIllegalArgument. The create method builds a fresh instance with no original
 * and empty annotations. V2 copies the function for a new owner and keeps the current name when
 * none is given. The initialize methods check the parameter lists and visibility, pass them to
 * v88.Y2 and may keep a copy of user data in f0. S2_2, b and b_3 return the original descriptor
 * and fail if the base returns null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimpleFunctionDescriptorImpl extends v88 {
    /**
     * Rejects a null owner, annotations, name or source, and a kind of 0, with codes 0 to 4 in
     * that order; original may be null. These checks run after the super call, so v88 receives the
     * values first.
     */
    public SimpleFunctionDescriptorImpl(bi5 containingDeclaration, SimpleFunctionDescriptorImpl original, f00 annotations, fsb name, int kind, prf source) {
        super(kind, annotations, containingDeclaration, original, name, source);
        if (containingDeclaration == null) {
            throwIllegalArgument(0);
            throw null;
        }
        if (annotations == null) {
            throwIllegalArgument(1);
            throw null;
        }
        if (name == null) {
            throwIllegalArgument(2);
            throw null;
        }
        if (kind == 0) {
            throwIllegalArgument(3);
            throw null;
        }
        if (source != null) {
            return;
        }
        throwIllegalArgument(4);
        throw null;
    }

    /**
     * Codes 5 and 7 to 9 cover the parameters checked here. Annotations come from zbb.v instead of
     * a parameter, so code 6 is never raised from this method.
     */
    public static SimpleFunctionDescriptorImpl create(r04 containingDeclaration, fsb name, int kind, prf source) {
        e00 empty = zbb.v;
        if (containingDeclaration == null) {
            throwIllegalArgument(5);
            throw null;
        }
        if (name == null) {
            throwIllegalArgument(7);
            throw null;
        }
        if (kind == 0) {
            throwIllegalArgument(8);
            throw null;
        }
        if (source != null) {
            return new SimpleFunctionDescriptorImpl(containingDeclaration, null, empty, name, kind, source);
        }
        throwIllegalArgument(9);
        throw null;
    }

    // Reports a null argument (IllegalArgumentException) or a null return value (IllegalStateException).
    public static void throwIllegalArgument(int i10) {
        String str;
        Object[] objArr;
        // Codes 13, 18, 23, 24, 29 and 30 describe a method that returned null and use a two-slot
        // message naming the class and the method. Every other code describes a null parameter and
        // uses three slots: parameter name, class and method.
        switch (i10) {
            case 13:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
                str = "@NotNull method %s.%s must not return null";
                break;
            default:
                str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }
        switch (i10) {
            case 13:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
                objArr = new Object[2];
                break;
            default:
                objArr = new Object[3];
                break;
        }
        // Slot 0 holds the parameter name, or the class path for return-value codes. Codes not
        // listed, such as 0 and 5, name containingDeclaration.
        switch (i10) {
            case 1:
            case 6:
            case 27:
                objArr[0] = "annotations";
                break;
            case 2:
            case 7:
                objArr[0] = "name";
                break;
            case 3:
            case 8:
            case 26:
                objArr[0] = "kind";
                break;
            case 4:
            case 9:
            case 28:
                objArr[0] = "source";
                break;
            case 10:
            case 15:
            case 20:
                objArr[0] = "typeParameters";
                break;
            case 11:
            case 16:
            case 21:
                objArr[0] = "unsubstitutedValueParameters";
                break;
            case 12:
            case 17:
            case 22:
                objArr[0] = "visibility";
                break;
            case 13:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/SimpleFunctionDescriptorImpl";
                break;
            case 14:
            case 19:
                objArr[0] = "contextReceiverParameters";
                break;
            case 25:
                objArr[0] = "newOwner";
                break;
            default:
                objArr[0] = "containingDeclaration";
                break;
        }
        switch (i10) {
            case 13:
            case 18:
            case 23:
                objArr[1] = "initialize";
                break;
            case 24:
                objArr[1] = "getOriginal";
                break;
            case 29:
                objArr[1] = "copy";
                break;
            case 30:
                objArr[1] = "newCopyBuilder";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/SimpleFunctionDescriptorImpl";
                break;
        }
        // Slot 2 names the method for parameter codes: 5 to 9 are create, the other codes from 10
        // to 22 are initialize, 25 to 28 are createSubstitutedCopy, and 0 to 4 are the
        // constructor, written "<init>". Example: code 2 produces "Argument for @NotNull parameter
        // 'name' of ...SimpleFunctionDescriptorImpl.<init> must not be null".
        switch (i10) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                objArr[2] = "create";
                break;
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
                objArr[2] = "initialize";
                break;
            case 13:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
                break;
            case 25:
            case 26:
            case 27:
            case 28:
                objArr[2] = "createSubstitutedCopy";
                break;
            default:
                objArr[2] = "<init>";
                break;
        }
        String format = String.format(str, objArr);
        // Every path ends in a throw, so the throw null after each call is never reached; it only
        // tells Java that the path ends there.
        switch (i10) {
            case 13:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
                throw new IllegalStateException(format);
            default:
                throw new IllegalArgumentException(format);
        }
    }

    /**
     * Codes 25 to 27 check the owner, kind and annotations, and the constructor then checks source
     * with code 4. original is cast to SimpleFunctionDescriptorImpl, so any other t88 fails with
     * ClassCastException, while null passes the cast.
     */
    @Override
    public v88 V2(int kind, f00 annotations, bi5 newOwner, t88 original, fsb newName, prf source) {
        if (newOwner == null) {
            throwIllegalArgument(25);
            throw null;
        }
        if (kind == 0) {
            throwIllegalArgument(26);
            throw null;
        }
        if (annotations == null) {
            throwIllegalArgument(27);
            throw null;
        }
        SimpleFunctionDescriptorImpl simpleFunctionDescriptorImpl = (SimpleFunctionDescriptorImpl) original;
        if (newName == null) {
            newName = getName();
        }
        return new SimpleFunctionDescriptorImpl(newOwner, simpleFunctionDescriptorImpl, annotations, newName, kind, source);
    }

    /**
     * Sends base initialization through initialize so that its null checks apply.
     */
    @Override
    public final void Y2(n3a extensionReceiverParameter, n3a dispatchReceiverParameter, List contextReceiverParameters, List typeParameters, List unsubstitutedValueParameters, vy9 unsubstitutedReturnType, shb modality, uu5 visibility) {
        initialize(extensionReceiverParameter, dispatchReceiverParameter, contextReceiverParameters, typeParameters, unsubstitutedValueParameters, unsubstitutedReturnType, modality, visibility);
    }

    /**
     * Casts the base b_3 result to this type and raises code 24 as an IllegalStateException when
     * it is null; b and b_3 both route here.
     */
    @Override
    public final SimpleFunctionDescriptorImpl S2_2() {
        SimpleFunctionDescriptorImpl simpleFunctionDescriptorImpl = (SimpleFunctionDescriptorImpl) super.b_3();
        if (simpleFunctionDescriptorImpl != null) {
            return simpleFunctionDescriptorImpl;
        }
        throwIllegalArgument(24);
        throw null;
    }

    /**
     * Checks codes 14 to 17, with 17 covering a null visibility, then delegates with no user data.
     */
    public final SimpleFunctionDescriptorImpl initialize(n3a extensionReceiverParameter, n3a dispatchReceiverParameter, List contextReceiverParameters, List typeParameters, List unsubstitutedValueParameters, vy9 unsubstitutedReturnType, shb modality, uu5 visibility) {
        if (contextReceiverParameters == null) {
            throwIllegalArgument(14);
            throw null;
        }
        if (typeParameters == null) {
            throwIllegalArgument(15);
            throw null;
        }
        if (unsubstitutedValueParameters == null) {
            throwIllegalArgument(16);
            throw null;
        }
        if (visibility != null) {
            return initializeWithMap(extensionReceiverParameter, dispatchReceiverParameter, contextReceiverParameters, typeParameters, unsubstitutedValueParameters, unsubstitutedReturnType, modality, visibility, null);
        }
        throwIllegalArgument(17);
        throw null;
    }

    public SimpleFunctionDescriptorImpl initializeWithMap(n3a extensionReceiverParameter, n3a dispatchReceiverParameter, List contextReceiverParameters, List typeParameters, List unsubstitutedValueParameters, vy9 unsubstitutedReturnType, shb modality, uu5 visibility, Map userDataMap) {
        if (contextReceiverParameters == null) {
            throwIllegalArgument(19);
            throw null;
        }
        if (typeParameters == null) {
            throwIllegalArgument(20);
            throw null;
        }
        if (unsubstitutedValueParameters == null) {
            throwIllegalArgument(21);
            throw null;
        }
        if (visibility == null) {
            throwIllegalArgument(22);
            throw null;
        }
        // The base receives the values before any user data is stored. A null or empty map leaves
        // f0 unchanged; a non-empty one is copied into a LinkedHashMap, which keeps its insertion
        // order.
        super.Y2(extensionReceiverParameter, dispatchReceiverParameter, contextReceiverParameters, typeParameters, unsubstitutedValueParameters, unsubstitutedReturnType, modality, visibility);
        if (userDataMap != null && !userDataMap.isEmpty()) {
            this.f0 = new LinkedHashMap(userDataMap);
        }
        return this;
    }

    @Override
    public s88 i2() {
        return Z2(t8h.b);
    }

    @Override
    public final ew1 b() {
        return S2_2();
    }

    @Override
    public final t88 b_3() {
        return S2_2();
    }
}
