package unnamed;

/**
 * Declares one operation, register, which takes another Registrable named queue.
 */
public interface Registrable {

    void register(Registrable queue);
}
