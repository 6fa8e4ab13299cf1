/*
 * Represents an immutable captured type: a type-argument projection with its constructor,
 * nullability flag and attribute set. It reports no type arguments and an error scope of the
 * captured-type kind. Every modifying operation copies the unchanged fields into a new instance,
 * and the nullability setters return this instance when the flag already matches. Both refine
 * methods substitute only the projection through the refiner.
 */
package unnamed;

import java.util.List;

public final class CapturedKotlinType extends SimpleKotlinType implements TrackOptions {
    public final TypeArgumentProjection projection;
    public final CapturedConstructor constructor;
    public final boolean nullable;
    public final TypeAttributeSet attributes;

    public CapturedKotlinType(TypeArgumentProjection typeProjection, CapturedConstructor capturedConstructor, boolean markedNullable, TypeAttributeSet typeAttributes) {
        this.projection = typeProjection;
        this.constructor = capturedConstructor;
        this.nullable = markedNullable;
        this.attributes = typeAttributes;
    }

    @Override
    public final TypeMemberScope getMemberScope() {
        // Members are not resolved from the projection; a scope of the captured-type kind is built
        // with the flag set to true.
        return ErrorTypes.createScope(ScopeKind.CAPTURED_TYPE_SCOPE, true);
    }

    @Override
    public final List getArguments() {
        // Always empty, because the projection is held as a field rather than exposed as a type
        // argument.
        return EmptyItemList.INSTANCE;
    }

    @Override
    public final TypeAttributeSet getAttributes() {
        return this.attributes;
    }

    @Override
    public final ContentItem getConstructor() {
        return this.constructor;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final KotlinTypeBase refineType(TypeRefiner typeRefiner) {
        // Only the projection is refined; constructor, nullability and attributes carry over
        // unchanged.
        TypeArgumentProjection refine = this.projection.substitute(typeRefiner);
        return new CapturedKotlinType(refine, this.constructor, this.nullable, this.attributes);
    }

    @Override
    public final KotlinType2 makeNullableAsSpecified(boolean markedNullable) {
        // Returning this when the flag already matches avoids allocating an identical copy.
        if (markedNullable == this.nullable) {
            return this;
        }
        return new CapturedKotlinType(this.projection, this.constructor, markedNullable, this.attributes);
    }

    @Override
    public final KotlinType2 refineUnwrapped(TypeRefiner typeRefiner) {
        // Gives the same result as refineType, under the unwrapped-type signature.
        TypeArgumentProjection refine = this.projection.substitute(typeRefiner);
        return new CapturedKotlinType(refine, this.constructor, this.nullable, this.attributes);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Captured(");
        sb.append(this.projection);
        sb.append(')');
        // Appends a question mark only when nullable, giving Captured(projection)? for a nullable
        // type.
        sb.append(this.nullable ? "?" : "");
        return sb.toString();
    }

    @Override
    public final SimpleKotlinType makeSimpleNullableAsSpecified(boolean markedNullable) {
        // Same identity shortcut as makeNullableAsSpecified, under the simple-type signature.
        if (markedNullable == this.nullable) {
            return this;
        }
        return new CapturedKotlinType(this.projection, this.constructor, markedNullable, this.attributes);
    }

    @Override
    public final SimpleKotlinType replaceAttributes(TypeAttributeSet newAttributes) {
        // Always allocates, even when newAttributes equals the current set.
        return new CapturedKotlinType(this.projection, this.constructor, this.nullable, newAttributes);
    }
}
