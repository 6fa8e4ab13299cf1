/*
 * Prepares a codeless event bundle and hands it off for logging. logImplicitEvent builds the
 * bundle from a QueryRecord and its views. normalizeValueToSum turns the "_valueToSum" string into
 * a double and marks the bundle with "_is_fb_codeless" = "1". The event name and bundle then go to
 * a task on AppExecutors.executor(). Each path is skipped while its key is in
 * SingletonRegistry.blocked, and any Throwable goes to SingletonRegistry.handleError instead of
 * propagating.
 */
package unnamed

import android.os.Bundle
import android.view.View
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (Facebook SDK com.facebook.appevents.codeless.CodelessLoggingEventListener). It stays out of the build.
 */
class CodelessLoggingEventListener(@JvmField val kind: Int) {
    fun normalizeValueToSum(bundle: Bundle?) {
        if (!SingletonRegistry.blocked.contains(this)) {
            try {
                // A null bundle throws here and lands in the handler below, so no marker is set. A
                // missing "_valueToSum" skips only the rewrite, and the marker is still added.
                bundle!!.getString("_valueToSum")?.also { toSum ->
                    val numberToSum = try {
                        // Takes the first signed run of digits with '.' or ',' groups, e.g.
                        // "Total: $1,234.50" yields "1,234.50".
                        val matches = Pattern.compile(
                            "[-+]*\\d+([.,]\\d+)*([.,]\\d+)?",
                            Pattern.MULTILINE
                        ).matcher(toSum)

                        if (matches.find()) {
                            val numberString = matches.group(0)

                            // Uses the app's configured locale, or the default one when that
                            // lookup throws or gives null.
                            val locale = try {
                                AppExecutors.application().resources.configuration.locale
                            } catch (ignored: Exception) {
                                null
                            } ?: Locale.getDefault()

                            // In a US locale "1,234.50" parses to 1234.5, because the separators
                            // are read by locale.
                            NumberFormat.getNumberInstance(locale).parse(numberString).toDouble()
                        } else {
                            // No number in the text stores 0.0, and so does a ParseException
                            // below.
                            0.0
                        }
                    } catch (ignored: ParseException) {
                        0.0
                    }
                    bundle.putDouble("_valueToSum", numberToSum)
                }
                bundle.putString("_is_fb_codeless", "1")
            } catch (t: Throwable) {
                SingletonRegistry.handleError(this, t)
            }
        }
    }

    companion object {
        @JvmStatic
        fun logImplicitEvent(record: QueryRecord, view: View?, hostView: View) {
            // The block check and the error report use the MultiFacade class as their key, not an
            // instance.
            if (!SingletonRegistry.blocked.contains(MultiFacade::class.java)) {
                try {
                    val logEventName = record.name
                    val bundle = FlexLayoutHelper.sorter.buildBundle(record, view, hostView)
                    // The bundle is normalized in place before it is queued, so the task sees the
                    // double value.
                    INSTANCE_0.normalizeValueToSum(bundle)
                    AppExecutors.executor().execute(TaskRunnable2(26, logEventName, bundle))
                } catch (t: Throwable) {
                    SingletonRegistry.handleError(MultiFacade::class.java, t)
                }
            }
        }
    }
}
