package unnamed;

public final class SingletonActions extends AppUtils {
    public static final SingletonActions INSTANCE_0 = new SingletonActions();
    public static final SingletonActions INSTANCE_1 = new SingletonActions();
}
