/*
 * PropertyBase variant whose dispatch and getRecorder share one lazily built value from
 * IndexedSupplier(11, this). That value is created in publication mode and cast to ActionInvoker2
 * on each use, so the supplier must yield that type. copyWith and withTarget each return a new
 * instance with the same container and descriptor but the given receiver binding.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class LazyStatefulCallable extends PropertyBase implements EventSink4 {
public final Lazy callable = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new IndexedSupplier(11, this));

public LazyStatefulCallable(SortPatterns sortPatterns, MemberDescriptor descriptor, ReceiverBinding receiverBinding) {
    super(sortPatterns, descriptor, receiverBinding);
    // These getClass calls reject null arguments with NullPointerException. The string constructor
    // checks only its two strings.
    sortPatterns.getClass();
    descriptor.getClass();
    receiverBinding.getClass();
}

public LazyStatefulCallable(SortPatterns sortPatterns, String str, String str2, Object obj) {
    super(sortPatterns, str, str2, obj);
    str.getClass();
    str2.getClass();
}

@Override
public final PropertyBase copyWith(ReceiverBinding receiverBinding) {
    return new LazyStatefulCallable(container, descriptor(), receiverBinding);
}

@Override
public final DescriptorBase withTarget(ReceiverBinding receiverBinding) {
    return new LazyStatefulCallable(container, descriptor(), receiverBinding);
}

@Override
public final void dispatch(Object obj, Object obj2) {
    ((ActionInvoker2) this.callable.getValue()).call(obj, obj2);
}

@Override
public final PropertySetter getRecorder() {
    return (ActionInvoker2) this.callable.getValue();
}
}
