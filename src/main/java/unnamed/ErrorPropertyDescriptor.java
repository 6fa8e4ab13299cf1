/*
 * Stands for a property that could not be resolved. The constructor builds one
 * PropertyDescriptorImpl under the unknown-error container, named "<Error property>" and given the
 * error property type, and nearly every method then forwards to that delegate's getter or field. A
 * few answers are fixed instead of forwarded: isDynamic and isConst always return false,
 * getContextReceivers always returns an empty list, and getData throws. Calls that produce new
 * objects (copy, snapshot, snapshotCandidate and transform) return whatever the delegate builds,
 * and this class does not wrap the result.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ErrorPropertyDescriptor implements Transformable {
    /**
     * Set once in the constructor, this is the only state, and every forwarding method reads it.
     */
    public final PropertyDescriptorImpl delegate;

    public ErrorPropertyDescriptor() {
        ErrorTypes errorTypes = ErrorTypes.INSTANCE;
        ErrorType unknownError = ErrorTypes.unknownError;
        final ClassModifier open = ClassModifier.OPEN;
        final PropertyDescriptorImpl create = PropertyDescriptorImpl.create(
            unknownError,
            open,
            Visibilities.DEFAULT,
            true,
            Name.identifier("<Error property>"),
            1,
            Defaults7.DEFAULT
        );
        // Gives the delegate its type, ErrorTypes.errorPropertyType, with both list arguments
        // empty and the two middle arguments null. It runs before delegate is assigned, so no
        // getter ever sees an uninitialized descriptor.
        create.initialize(ErrorTypes.errorPropertyType, EmptyList.INSTANCE, null, null, EmptyList.INSTANCE);
        this.delegate = create;
    }

    @Override
    public final ClassModifier getModality() {
        return this.delegate.getModality();
    }

    // Queries the delegate but always reports no context receivers.
    @Override
    public final List getContextReceivers() {
        this.delegate.getContextReceivers();
        return Collections.EMPTY_LIST;
    }

    @Override
    public final Candidate copy(ClassDescriptor2 container, ClassModifier modality, Visibility visibility) {
        return this.delegate.copyWith(container, modality, visibility);
    }

    @Override
    public final SortedList getLeftNode() {
        return this.delegate.leftNode;
    }

    @Override
    public final boolean isHidden() {
        return this.delegate.hidden;
    }

    @Override
    public final SortedList getRightNode() {
        return this.delegate.rightNode;
    }

    @Override
    public final ReceiverParameterDescriptor getDispatchReceiver() {
        return this.delegate.dispatchReceiver;
    }

    @Override
    public final ReceiverParameterDescriptor getOriginal() {
        return this.delegate.original;
    }

    @Override
    public final List getChildren() {
        return this.delegate.getChildren();
    }

    @Override
    public final boolean isOperator() {
        return this.delegate.operator;
    }

    @Override
    public final void setOverriddenDescriptors(Collection overriddenDescriptors) {
        // Replaces the delegate's stored collection directly. Nothing is copied or checked here.
        this.delegate.overriddenDescriptors = overriddenDescriptors;
    }

    @Override
    public final DescriptorContainer getContainer() {
        return this.delegate.getContainer();
    }

    @Override
    public final Transformable snapshot() {
        // Returns the delegate's snapshot, and snapshotCandidate reuses this method, so both calls
        // give the same result.
        return this.delegate.snapshot();
    }

    @Override
    public final StyleDescriptor getStyle() {
        return this.delegate.style;
    }

    @Override
    public final PropertySetterDescriptor getSettings() {
        return this.delegate.settings;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        return this.delegate.getOverriddenDescriptors();
    }

    @Override
    public final ArrayList getAccessors() {
        return this.delegate.getAccessors();
    }

    @Override
    public final AnnotationList getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final Name getName() {
        return this.delegate.getName();
    }

    @Override
    public final KotlinType getReturnType() {
        return this.delegate.getReturnType();
    }

    @Override
    public final Defaults7 getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final KotlinType getType() {
        return this.delegate.getType();
    }

    @Override
    public final List getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final Visibility getVisibility() {
        return this.delegate.getVisibility();
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.isExternal();
    }

    @Override
    public final Transformable transform(Transformation transformation) {
        return this.delegate.transform(transformation);
    }

    @Override
    public final boolean isInline() {
        return this.delegate.isInline();
    }

    @Override
    public final boolean isDynamic() {
        // This is a fixed answer rather than one read from the delegate, and isConst below does
        // the same.
        return false;
    }

    @Override
    public final int getFlags() {
        return this.delegate.getFlags();
    }

    @Override
    public final boolean isConst() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return this.delegate.active;
    }

    @Override
    public final boolean isExpect() {
        return this.delegate.expect;
    }

    @Override
    public final ValueHolder8 getInitializer() {
        return this.delegate.getInitializer();
    }

    @Override
    public final Object accept(ValueVisitor visitor, Object data) {
        // The visitor receives the delegate, not this wrapper, so a visitor that checks the
        // concrete type sees a PropertyDescriptorImpl.
        PropertyDescriptorImpl delegate = this.delegate;
        return visitor.visit(delegate, data);
    }

    @Override
    public final Candidate snapshotCandidate() {
        return snapshot();
    }

    @Override
    public final Object getData(DataKey key) {
        // Throwing null raises a NullPointerException, so every call to getData fails whatever the
        // key.
        throw null;
    }
}
