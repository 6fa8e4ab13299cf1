/*
 * Represents a captured type as an immutable SimpleType. It has no arguments, its type constructor
 * is the capture info, and its member scope is an error scope of the captured-type kind. Every
 * modifier (nullability, attributes, refinement) returns a new instance with one property changed
 * and the rest copied.
 */
package unnamed;

import java.util.List;

public final class CapturedTypeImpl extends SimpleType implements TrackOptions {
    public final CaptureStatus status;
    public final TypeProjectionInfo captureInfo;
    public final NullableDelegate delegate;
    public final TypeAttributes attributes;
    public final boolean isMarkedNullable;
    public final boolean extraFlag;

    /**
     * The last parameter is a default mask: bit 8 replaces the attributes with
     * TypeAttributes.EMPTY, and bit 16 forces nullability to false. extraFlag is always false
     * through this constructor. With the mask 32 used by the methods below, neither bit is set, so
     * the given attributes and nullability are kept.
     */
    public CapturedTypeImpl(CaptureStatus captureStatus, TypeProjectionInfo typeProjectionInfo, NullableDelegate nullableDelegate, TypeAttributes typeAttributes, boolean z, int i) {
        this(captureStatus, typeProjectionInfo, nullableDelegate, (i & 8) != 0 ? TypeAttributes.EMPTY : typeAttributes, (i & 16) != 0 ? false : z, false);
    }

    @Override
    public final List getArguments() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final TypeAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final TypeConstructorRef getTypeConstructor() {
        return this.captureInfo;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.isMarkedNullable;
    }

    @Override
    public final MemberScope getMemberScope() {
        return ErrorTypes.createScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true);
    }

    @Override
    public final NullableDelegate markNullabilityAs(boolean z) {
        // Through the mask constructor, extraFlag is reset to false, unlike in withAttributes.
        return new CapturedTypeImpl(this.status, this.captureInfo, this.delegate, this.attributes, z, 32);
    }

    @Override
    public final NullableDelegate refine(TypeSubstitutor typeSubstitutor) {
        return refineInternal(typeSubstitutor);
    }

    @Override
    public final SimpleType makeNullableAs(boolean z) {
        return new CapturedTypeImpl(this.status, this.captureInfo, this.delegate, this.attributes, z, 32);
    }

    @Override
    public final SimpleType withAttributes(TypeAttributes typeAttributes) {
        typeAttributes.getClass();
        // This is the only copy method that carries extraFlag over.
        return new CapturedTypeImpl(this.status, this.captureInfo, this.delegate, typeAttributes, this.isMarkedNullable, this.extraFlag);
    }

    @Override
    public final CapturedTypeImpl refineInternal(TypeSubstitutor typeSubstitutor) {
        typeSubstitutor.getClass();
        TypeProjectionInfo typeProjectionInfo = this.captureInfo;
        typeProjectionInfo.getClass();
        // The projection is substituted right away. A lazy supplier is made only when the original
        // info has a lazyType. outer points back to the original's outer, or to the original
        // itself, so chained refinements keep the first info as their root.
        TypeProjectionImpl substitute = typeProjectionInfo.projection.substitute(typeSubstitutor);
        ProjectionSupplier projectionSupplier = typeProjectionInfo.lazyType != null ? new ProjectionSupplier(22, typeProjectionInfo, typeSubstitutor) : null;
        TypeProjectionInfo typeProjectionInfo2 = typeProjectionInfo.outer;
        if (typeProjectionInfo2 == null) {
            typeProjectionInfo2 = typeProjectionInfo;
        }
        return new CapturedTypeImpl(this.status, new TypeProjectionInfo(substitute, projectionSupplier, typeProjectionInfo2, typeProjectionInfo.typeParameter), this.delegate, this.attributes, this.isMarkedNullable, 32);
    }

    /**
     * The status, capture info and attributes must be non-null; the delegate may be null.
     */
    public CapturedTypeImpl(CaptureStatus captureStatus, TypeProjectionInfo typeProjectionInfo, NullableDelegate nullableDelegate, TypeAttributes typeAttributes, boolean z, boolean z2) {
        captureStatus.getClass();
        typeProjectionInfo.getClass();
        typeAttributes.getClass();
        this.status = captureStatus;
        this.captureInfo = typeProjectionInfo;
        this.delegate = nullableDelegate;
        this.attributes = typeAttributes;
        this.isMarkedNullable = z;
        this.extraFlag = z2;
    }
}
