/*
 * Progress state that carries only a runtime string and uses data-class value equality.
 */
package unnamed

data class NoProgress(val runtime: String) : ProgressState()
