package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize derives the Parcelable code from the constructor properties, and JvmOverloads lets
 * Java callers omit color.
 */
@Parcelize
data class PromoLabel @JvmOverloads constructor(
  val type: String,
  val text: String,
  val color: String = NO_COLOR,
) : BaseModel(0), Parcelable {

  enum class PromoLabelType(val type: String) {
    TITLE("title"),
    SUBTITLE("subtitle"),
  }

  companion object {
    /**
     * An empty string means that no color is specified.
     */
    const val NO_COLOR = ""
  }
}
