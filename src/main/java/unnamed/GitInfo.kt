/*
 * Holds build details: dirty flag, short head revision, branch, build date and product.
 */
package unnamed

data class GitInfo(val isDirty: Boolean, val shortHeadRevision: String, val branchName: String, val buildDate: Long, val product: String)
