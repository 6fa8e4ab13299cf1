/*
 * Three constants with no fields or behaviour; the constructor takes no arguments.
 */
package unnamed;

enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    CoroutineSingletons() {
    }
}
