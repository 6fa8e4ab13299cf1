/*
 * Declares s_2, a CancellationException subtype with no message and no added members.
 */
package androidx.lifecycle

import java.util.concurrent.CancellationException

class s_2 : CancellationException()
