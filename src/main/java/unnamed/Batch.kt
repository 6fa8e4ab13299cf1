/*
 * Pairs a data file with an optional metadata file, which may be null.
 */
package unnamed

import java.io.File

data class Batch(
    val file: File,
    val metaFile: File?
)
