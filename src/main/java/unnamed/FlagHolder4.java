/*
 * Mutable box around one boolean, so several pieces of code can read and update the same flag
 * through a shared reference.
 */
package unnamed;

public final class FlagHolder4 {
        public boolean value;
    }
