/*
 * Classifies a text selection with an Android TextClassifier and caches the last result, skipping
 * the call when the same text and selection were already classified. The mutex guards only reads
 * and writes of the cached value, and classification runs outside it. Locales come from the
 * override when it is present, or else from the first current locale.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.CoroutineContext

class TextClassifierHelper(
    val coroutineContext: CoroutineContext,
    val context: Context,
    val scope: ClassifierScope,
    val localeOverride: ScopeHolder?,
) {
    var textClassifier: TextClassifier? = null;

    val mutex = MutexLock();

    val cachedResult = ValueHolders.create<TextClassificationResult?>(null);

    val lock = Any();

    suspend fun classifyCached(
        sequence: CharSequence,
        v: Long,
        e: TextClassifier,
    ) {
        val m = this@TextClassifierHelper.mutex;
        val s = this@TextClassifierHelper.cachedResult;
        m.lock();
        try {
            val classificationResult: TextClassificationResult? = s.value;
            if ((classificationResult != null)) {
                // A cache hit needs the same raw range value and equal text; the range's min and
                // max are read from this Long below.
                if (TextRangeUtils.equalsRaw(v, classificationResult.selection)) {
                    if ((sequence == classificationResult.text)) return;
                }
            }
        } finally {
            m.unlock(null);
        }

        // The lock is released before classifying, so two callers can both miss the cache and
        // classify, and the later write wins.
        ClassificationRequests.checkApi();
        val textClassificationResult: TextClassification;
        val textClassificationRequest: TextClassification.Request = ClassificationRequests.builder(sequence, TextRangeUtils.getMin(v), TextRangeUtils.getMax(v)).setDefaultLocales(this.buildLocaleList()).build();
        textClassificationResult = e.classifyText(textClassificationRequest);
        m.lock();
        try {
            s.value = TextClassificationResult(sequence, v, textClassificationResult);
        } finally {
            m.unlock(null);
        }

    }

    fun buildLocaleList(): LocaleList {
        val d: ScopeHolder?;
        d = this@TextClassifierHelper.localeOverride;
        // Every override locale is kept in order; without an override, only the first current
        // locale is used.
        if ((d != null)) return LocaleList(*(d.locales.map { input -> input.locale }).toTypedArray());
        return LocaleList(LocaleProvider.instance.current().locales.get(0).locale);
    }
}
