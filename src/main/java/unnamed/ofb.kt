/*
 * Parcelable value holding a header, a text answer, a character limit and a string id.
 */
package unnamed

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class MicroSurveyPointTextAdapterItem(
    val itemUuid: String,
    val header: MicroSurveyHeader,
    val answer: MicroSurveyTextAnswer,
    val maxAnswerCharacterCount: Int,
) : Parcelable {

    /**
     * Fills the id with a random UUID, so items with equal fields still differ.
     */
    constructor(
        header: MicroSurveyHeader, answer: MicroSurveyTextAnswer, maxAnswerCharacterCount: Int
    ) : this(UUID.randomUUID().toString(), header, answer, maxAnswerCharacterCount)
}
