/*
 * Abstract r04 that resolves an i7b for a key, with or without r8h tokens.
 */
package unnamed;

public abstract class Resolver implements r04 {
    public abstract i7b resolve(r8h tokens, bz9 key);

    public abstract i7b resolveDefault(bz9 key);
}
