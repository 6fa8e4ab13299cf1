package unnamed

import androidx.annotation.StringRes
import com.solvirel.app.reader0.R

/** The kind of credit a book page byline gives, with the label that starts it ("By", ...). */
enum class ContributorRole(@StringRes val labelRes: Int) {
    NARRATED(R.string.book_page_narrated_by),
    WRITTEN(R.string.book_page_written_by),
    FROM(R.string.book_page_from),
    UPLOADED(R.string.uploaded_by),
    DEFAULT(R.string.by),
}
