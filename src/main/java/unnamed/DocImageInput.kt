/*
 * Holds a document id, raw image bytes and a file name, and compares, hashes and prints the byte
 * array by its contents rather than by reference.
 */
package unnamed

import java.util.Arrays

public class DocImageInput(public val docId: Int, public val imageBytes: ByteArray, public val fileName:
    String) {
  /**
   * Two inputs with equal bytes in separate arrays are equal here.
   */
  public override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DocImageInput) return false
    return docId == other.docId
        && imageBytes.contentEquals(other.imageBytes)
        && fileName == other.fileName
  }

  public override fun toString(): String {
    val result = StringBuilder()
    result.append("In(")
        .append("docId=").append(docId).append(", ")
        .append("imageBytes=").append(Arrays.toString(imageBytes)).append(", ")
        .append("fileName=").append(fileName)
    result.append(")")
    return result.toString()
  }

  /**
   * Uses the same three fields as equals, so equal inputs hash alike.
   */
  public override fun hashCode(): Int {
    var result = docId.hashCode()
    result = 31 * result + imageBytes.contentHashCode()
    result = 31 * result + fileName.hashCode()
    return result
  }
}
