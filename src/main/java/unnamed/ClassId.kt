/*
 * Identifies a class by its package path and short name, compares and hashes on both parts, and
 * prints them as one slash-separated path.
 */
package unnamed

class ClassId(val packageFqName: NamePath, val shortName: Name) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ClassId) {
      return false
    }

    return packageFqName == other.packageFqName &&
      shortName == other.shortName
  }

  override fun hashCode(): Int {
    return (packageFqName.hashCode() + 527) * 961 + shortName.hashCode()
  }

  override fun toString(): String {
    // Dots in the package text become slashes, so a package text of a.b with short name C prints
    // as a/b/C.
    return packageFqName.node.text.replace('.', '/') + "/" + shortName
  }

  companion object {
    init {
      // Runs once when the class is loaded; the results are not kept
      val name = Names.DEFAULT
      NamePath.ROOT
      Cache2.forName(name)
    }
  }
}
