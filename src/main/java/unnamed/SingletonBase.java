package unnamed;

/**
 * Common base of the stateless single-instance values (DefaultSingleton, EmptySingleton,
 * Singleton...); it holds no state of its own.
 */
public abstract class SingletonBase {
}
