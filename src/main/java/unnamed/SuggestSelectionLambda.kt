/*
 * Asks the platform TextClassifier to suggest a selection for the packed range in inputText and
 * returns the suggested start and end packed into a TextRangeUtils. It also stores a
 * classification of that result in the helper's cache, either directly or through classifyCached.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.withLock

import java.util.Objects

internal class SuggestSelectionLambda(
    private val inputText: CharSequence,
    private val selectionRange: Long,
    private val classifier: TextClassifierHelper,
) {

    suspend operator fun invoke(textClassifier: TextClassifier): TextRangeUtils {
        StringBuilderUtil.prepare()
        val origin = inputText
        val selection = selectionRange
        val localeList = classifier
        val selectionStart = TextRangeUtils.getMin(selection)
        val selectionEnd = TextRangeUtils.getMax(selection)
        val tcRequest = StringBuilderUtil.textSelectionRequest(origin, selectionStart, selectionEnd)
            .setDefaultLocales(localeList.buildLocaleList())
        // The request can include a classification only on API 31 and later, so older devices
        // always take the classifyCached path below.
        if (Build.VERSION.SDK_INT >= 31) {
            TextSelectionApi31.includeTextClassification(tcRequest)
        }
        val suggestion = textClassifier.suggestSelection(tcRequest.build())
        val result = PathUtil.packRange(suggestion.selectionStartIndex, suggestion.selectionEndIndex)
        // The code falls back when the suggestion carries no classification, even on API 31 and
        // later.
        if (Build.VERSION.SDK_INT < 31 || suggestion.textClassification == null) {
            TextClassifierHelper.classifyCached(localeList, origin, result, textClassifier)
        } else {
            // The cache is written under the helper's mutex so that the text, range and
            // classification are stored together as one entry.
            localeList.mutex.withLock {
                val cachedResult = TextClassifierResult(
                    origin,
                    result,
                    Objects.requireNonNull(suggestion.textClassification)
                )
                localeList.cachedResult.value = cachedResult
            }
        }
        return TextRangeUtils(result)
    }
}
