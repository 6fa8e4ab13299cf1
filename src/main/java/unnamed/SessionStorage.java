package unnamed;

/** The session store injected into UserManager2. */
public interface SessionStorage {
}
