/*
 * Function object that resolves its target lazily and forwards two-argument calls to it. Each
 * constructor stores a lazy built from initializer 0 in lazyValue. getFunction, getFunctionValue
 * and invoke all read that lazy and cast it to LazyFunctionValue. withDescriptor copies the object
 * with new parameters.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

public class LazyCallableFunction extends BaseLambda implements Function2Callable {
    public final LazyValue lazyValue;

    public LazyCallableFunction(SortPatterns sortPatterns, Transformable transformable, FunctionParams functionParams) {
        super(sortPatterns, transformable, functionParams);
        // PUBLICATION lets concurrent first reads each run the initializer, keeping only the first
        // finished value, so the initializer must tolerate running more than once.
        this.lazyValue = Lazies.create(LazyThreadSafetyMode.PUBLICATION, new LazyCallableInitializer(this, 0));
        Lazies.create(LazyThreadSafetyMode.PUBLICATION, new LazyCallableInitializer(this, 1));
    }

    @Override
    public DescriptorBase withDescriptor(FunctionParams functionParams) {
        return createCopy(functionParams);
    }

    /**
     * The copy builds its own lazies, so its function is resolved anew rather than shared with
     * this one.
     */
    public LazyCallableFunction createCopy(FunctionParams functionParams) {
        return new LazyCallableFunction(this.patterns, getTransformable(), functionParams);
    }

    @Override
    public final LazyFunctionValue getFunction() {
        return (LazyFunctionValue) this.lazyValue.getValue();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first call forces the lazy; a value of another type fails the cast with
        // ClassCastException.
        return ((LazyFunctionValue) this.lazyValue.getValue()).call(obj, obj2);
    }

    /**
     * Builds from a name and signature with no bound receiver, then sets up the same lazies as the
     * other constructor.
     */
    public LazyCallableFunction(SortPatterns sortPatterns, String name, String signature) {
        super(sortPatterns, name, signature, BoundReceivers.NO_RECEIVER);
        this.lazyValue = Lazies.create(LazyThreadSafetyMode.PUBLICATION, new LazyCallableInitializer(this, 0));
        Lazies.create(LazyThreadSafetyMode.PUBLICATION, new LazyCallableInitializer(this, 1));
    }

    @Override
    public final FunctionValue getFunctionValue() {
        return (LazyFunctionValue) this.lazyValue.getValue();
    }
}
