/*
 * Class loading runs the static block once, which sets DEFAULT_VALUE to 0 and registers the shared
 * DefaultAdapter for both this class and ExtraType on a local TypeAdapterBuilder.
 */
package unnamed;

public abstract class TypeAdapterRegistry2 {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        TypeAdapterBuilder builder = new TypeAdapterBuilder();
        Class<TypeAdapterRegistry2> type1 = TypeAdapterRegistry2.class;
        DefaultAdapter adapter1 = DefaultAdapter.INSTANCE;
        builder.register(type1, adapter1);
        Class<ExtraType> type2 = ExtraType.class;
        builder.register(type2, adapter1);
    }

}
