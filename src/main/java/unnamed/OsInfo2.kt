/*
 * Describes an operating system by name, version, optional build and major version; equality, hash
 * and text form use all four fields.
 */
package unnamed

data class OsInfo2(val name: String, val version: String, val build: String?, val versionMajor: String) {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is OsInfo2) {
         return false
      } else if (name != other.name) {
         return false
      } else if (version != other.version) {
         return false
      } else if (build != other.build) {
         return false
      } else if (versionMajor != other.versionMajor) {
         return false
      } else {
         return true
      }
   }

   override fun hashCode(): Int {
      val nameHash = name.hashCode()
      val versionHash = version.hashCode()
      // A null build adds 0 to the hash.
      val buildHash = build?.hashCode() ?: 0
      // Folds the hashes in the order name, version, build, versionMajor with a multiply by 31
      // between steps; with every hash 1, this gives ((31+1)*31+1)*31+1 = 30784.
      return versionMajor.hashCode() + ((nameHash * 31 + versionHash) * 31 + buildHash) * 31
   }

   override fun toString(): String {
      return "Os(name=" + name + ", version=" + version + ", build=" + build + ", versionMajor=" + versionMajor + ")"
   }
}
