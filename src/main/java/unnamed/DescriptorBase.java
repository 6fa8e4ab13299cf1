/*
 * Base for reflected callables that wrap a CallableSpec and a Candidate supplied by subclasses.
 * Annotations, context receivers, parameters, return type and type parameters are each produced on
 * demand through a LazySoftValue set up in the constructor. Visibility and modality are read from
 * the candidate, with modality preferring the spec's own value when it has one. collectParameters
 * builds the ordered parameter list: instance receiver, context parameters, extension receiver,
 * then value parameters, each numbered by its position at insertion.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

public abstract class DescriptorBase extends ReflectCallable {
    public final LazySoftValue annotations;
    public final LazySoftValue contextReceivers;
    public final CallableSpec descriptor;
    public final LazySoftValue parameters;
    public final LazySoftValue returnType;
    public final LazySoftValue typeParameters;

    public abstract DeclarationContainer getOwner();

    public abstract DescriptorBase withDescriptor(CallableSpec descriptor);

    public abstract Candidate getCandidate();

    public DescriptorBase(CallableSpec descriptor) {
        super();
        descriptor.getClass();
        this.descriptor = descriptor;
        int i = 0;
        // Each lazy field gets a LazyTypeParameter over this instance with its own index, 0 to 4,
        // in the order the fields are assigned.
        this.annotations = AnalyticsMapper.lazySoft(null, new LazyTypeParameter(this, i));
        this.contextReceivers = AnalyticsMapper.lazySoft(null, new LazyTypeParameter(this, 1));
        this.parameters = AnalyticsMapper.lazySoft(null, new LazyTypeParameter(this, 2));
        this.returnType = AnalyticsMapper.lazySoft(null, new LazyTypeParameter(this, 3));
        this.typeParameters = AnalyticsMapper.lazySoft(null, new LazyTypeParameter(this, 4));
    }

    @Override
    public final List getContextReceivers() {
        Object objInvoke = this.contextReceivers.invoke();
        // The lazy value must not be null. If it is, the getClass check throws
        // NullPointerException before the cast; the other getters follow the same rule.
        objInvoke.getClass();
        return (List) objInvoke;
    }

    @Override
    public final List getAnnotations() {
        Object objInvoke = this.annotations.invoke();
        objInvoke.getClass();
        return (List) objInvoke;
    }

    @Override
    public final List getParameters() {
        Object objInvoke = this.parameters.invoke();
        objInvoke.getClass();
        return (List) objInvoke;
    }

    @Override
    public final ResolvedType getReturnType() {
        Object objInvoke = this.returnType.invoke();
        objInvoke.getClass();
        return (ResolvedType) objInvoke;
    }

    @Override
    public final List getTypeParameters() {
        Object objInvoke = this.typeParameters.invoke();
        objInvoke.getClass();
        return (List) objInvoke;
    }

    @Override
    public final Visibility2 getVisibility() {
        Visibility visibility = getCandidate().getVisibility();
        visibility.getClass();
        // Reading the field makes sure ReflectUtils is initialized.
        NamePath namePath = ReflectUtils.DEFAULT_PATH;
        if (visibility.equals(Visibilities.PUBLIC)) {
            return Visibility2.PUBLIC;
        }
        if (visibility.equals(Visibilities.PROTECTED)) {
            return Visibility2.PROTECTED;
        }
        if (visibility.equals(Visibilities.INTERNAL)) {
            return Visibility2.INTERNAL;
        }
        if (visibility.equals(Visibilities.PRIVATE) || visibility.equals(Visibilities.PRIVATE_TO_THIS)) {
            return Visibility2.PRIVATE;
        }
        // Any visibility other than public, protected, internal, private or private-to-this yields
        // null.
        return null;
    }

    public final ClassModifier getModality() {
        // The spec's modality wins. The candidate is consulted only when the spec has none, and in
        // that case its modality must be non-null.
        ClassModifier candidateModality = this.descriptor.modality;
        if (candidateModality == null) {
            candidateModality = getCandidate().getModality();
            candidateModality.getClass();
        }
        return candidateModality;
    }

    @Override
    public final boolean isAbstract() {
        // isAbstract, isFinal and isOpen each compare against a single constant, so any other
        // modality makes all three false.
        return getModality() == ClassModifier.ABSTRACT;
    }

    @Override
    public final boolean isFinal() {
        return getModality() == ClassModifier.FINAL;
    }

    @Override
    public final boolean isOpen() {
        return getModality() == ClassModifier.OPEN;
    }

    /**
     * With includeContext false, only the value parameters are added, numbered from 0.
     */
    public final ArrayList collectParameters(boolean includeContext) {
        BaseCandidate candidate = getCandidate();
        ArrayList arrayList = new ArrayList();
        if (includeContext) {
            ReceiverParameterDescriptor instanceReceiver = ReflectUtils.getInstanceReceiverParameter(this);
            if (instanceReceiver != null) {
                // Using arrayList.size() as the index gives each parameter its position at
                // insertion. For example, an instance receiver at 0, two context parameters at 1
                // and 2, an extension receiver at 3, and value parameters from 4.
                arrayList.add(new CallableParameter(this, arrayList.size(), ParameterKind.INSTANCE, new ReceiverSupplier(instanceReceiver, 0)));
            }
            Pair pair;
            // Context parameter names come from the proto of a deserialized function or property,
            // or of an accessor's corresponding deserialized property. Any other candidate gets no
            // context parameters.
            if (candidate instanceof DeserializedFunction) {
                DeserializedFunction function = (DeserializedFunction) candidate;
                NameSource nameSource = function.nameResolver;
                List contextReceiverTypeList = function.proto.contextReceiverTypeList;
                pair = new Pair(nameSource, contextReceiverTypeList);
            } else if (candidate instanceof DeserializedProperty) {
                DeserializedProperty property = (DeserializedProperty) candidate;
                NameSource nameSource2 = property.nameResolver;
                List contextReceiverTypeList2 = property.proto.contextReceiverTypeList;
                pair = new Pair(nameSource2, contextReceiverTypeList2);
            } else if (candidate instanceof AccessorCandidate) {
                Transformable transformable = ((AccessorCandidate) candidate).getCorrespondingProperty();
                DeserializedProperty property2 = transformable instanceof DeserializedProperty ? (DeserializedProperty) transformable : null;
                if (property2 != null) {
                    NameSource nameSource3 = property2.nameResolver;
                    List contextReceiverTypeList3 = property2.proto.contextReceiverTypeList;
                    pair = new Pair(nameSource3, contextReceiverTypeList3);
                } else {
                    pair = null;
                }
            } else {
                pair = null;
            }
            Collection contextParameters;
            if (pair == null) {
                contextParameters = EmptyList.INSTANCE;
            } else {
                NameSource nameSource4 = (NameSource) pair.getFirst();
                List list = (List) pair.getSecond();
                Iterable iterable = candidate.getContextReceiverParameters();
                iterable.getClass();
                ArrayList valueParameters = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                int i = 0;
                for (Object obj : iterable) {
                    int i2 = i + 1;
                    // Guards the running index against int overflow before it is used.
                    if (i < 0) {
                        CollectionUtils2.throwIndexOverflow();
                        throw null;
                    }
                    ReceiverParameterDescriptor receiverParameterDescriptor = (ReceiverParameterDescriptor) obj;
                    // The name is looked up at index i of the proto's context receiver list, so
                    // that list must be at least as long as the candidate's context receivers.
                    valueParameters.add(new ValueParameterImpl(candidate, null, i, receiverParameterDescriptor.getAnnotations(), Name.identifier(nameSource4.getString(((ContextReceiverProto) list.get(i)).nameId)), receiverParameterDescriptor.getType(), false, false, false, null, Defaults7.DEFAULT));
                    i = i2;
                }
                contextParameters = valueParameters;
            }
            int size = contextParameters.size();
            for (int i5 = 0; i5 < size; i5++) {
                // Each supplier keeps only the index and the collection, so the parameter is
                // fetched when the supplier is asked for it.
                arrayList.add(new CallableParameter(this, arrayList.size(), ParameterKind.CONTEXT, new IndexedSupplier(i5, 1, contextParameters)));
            }
            ReceiverParameterDescriptor extensionReceiver = candidate.getExtensionReceiverParameter();
            if (extensionReceiver != null) {
                arrayList.add(new CallableParameter(this, arrayList.size(), ParameterKind.EXTENSION_RECEIVER, new ReceiverSupplier(extensionReceiver, 1)));
            }
        }
        int size2 = candidate.getValueParameters().size();
        for (int i6 = 0; i6 < size2; i6++) {
            arrayList.add(new CallableParameter(this, arrayList.size(), ParameterKind.VALUE, new IndexedSupplier(i6, 2, candidate)));
        }
        // Annotation constructors whose candidate is a TransitionBuilder, with more than one
        // parameter, are reordered by ViewOrderComparator(15). Indices were assigned before this
        // sort.
        if (AppUtils.isAnnotationConstructor(this) && (candidate instanceof TransitionBuilder) && arrayList.size() > 1) {
            ListUtils.sortWith(new ViewOrderComparator(15), arrayList);
        }
        // Trims spare capacity, since the list's size no longer changes after this point.
        arrayList.trimToSize();
        return arrayList;
    }
}
