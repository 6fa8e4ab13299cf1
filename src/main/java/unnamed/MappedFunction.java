package unnamed;

/**
 * Exposes one accessor as both the callable and the property, and applies it as a function.
 */
public final class MappedFunction extends KPropertyGetterImpl implements ContentFilter {

    public final PropertyAccessor property;

    public MappedFunction(PropertyAccessor propertyAccessor) {
        this.property = propertyAccessor;
    }

    @Override
    public final CallableView getCallable() {
        return this.property;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.property.get(obj);
    }

    @Override
    public final PropertyView getProperty() {
        return this.property;
    }
}
