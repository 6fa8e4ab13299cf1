/*
 * Static helpers, exposed to Java through @JvmStatic and @JvmField, that build a launch intent for
 * the splash screen, open links in a Custom Tab or through a plain view intent, and provide small
 * utilities: random lowercase strings, null-tolerant array length, narrator lookup and an index
 * search. None of the methods share state, and the fields are each created once when the companion
 * object initializes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed


import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.solvirel.api.models.legacy.ContributionLegacy
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SplashActivity

import java.util.Random

abstract class ImageResource {
    companion object {
        @JvmStatic
        fun createSplashIntent(context: Context, intentNeedsLauncher: Boolean): Intent {
            val intent = Intent(
                context,
                SplashActivity::class.java
            )
            // The launcher action and category are added only when asked for.
            if (intentNeedsLauncher) {
                intent.setAction(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
            }
            // Assigning flags replaces any earlier ones, so NEW_TASK ends up as the only flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

        @JvmStatic
        fun openExternalLink(context: Activity, link: String) {
            val toolbarColor =
                ContextCompat.getColor(context, R.color.spl_color_mobile_background_teal) or 0xff000000.toInt()
            val builder = CustomTabsIntent.Builder()
            val colorParams = CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build()
            builder.setDefaultColorSchemeParams(colorParams)
            val tabsIntent = builder.build()
            // This strips spaces, tabs, newlines and other control characters from both ends
            // before parsing.
            val url = link.trim { it <= ' ' }
            try {
                val uri = Uri.parse(url)
                val intent = tabsIntent.intent
                intent.data = uri
                ContextCompat.startActivity(context, intent, tabsIntent.startAnimationBundle)
            } catch (e: ActivityNotFoundException) {
                StaticToaster.showToastFromResource(R.string.no_web_browser_external_doc_link, 0)
            }
        }

        @JvmStatic
        fun openUri(activity: FragmentActivity, uri: Uri, manager: FragmentManager) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // The dialog is shown through the given manager under the tag "IntentUtils"
                // instead of a toast.
                com.solvirel.app.ui.dialogs.ErrorDialog.show(
                    R.string.general_error_dialog_header,
                    R.string.no_web_browser_external_doc_link,
                    manager,
                    "IntentUtils"
                )
            }
        }

        // The library members (Compose, Material 3, OkHttp, androidx.core, Facebook SDK, Datadog) were
        // moved to the library twin ImageResourceLibraryMembers.kt.

        @JvmStatic
        fun randomLowercase(length: Int): String {
            val builder = StringBuilder(length)
            val random = Random()
            for (index in 0 until length) {
                // nextInt(26) gives 0..25, and adding 97 maps that to 'a'..'z'. A length of 0
                // yields an empty string, while a negative length fails when the builder is
                // created.
                builder.append((random.nextInt(26) + 97).toChar())
            }
            return builder.toString()
        }

        @JvmStatic
        fun arrayLength(o: Any?): Int {
            // Null gives 0, and a non-array argument makes getLength throw
            // IllegalArgumentException.
            return if (o != null) java.lang.reflect.Array.getLength(o) else 0
        }

        @JvmStatic
        fun findNarratorName(list: List<ContributionLegacy>): String? {
            // This returns null when no contribution has type "narrator", or when the first match
            // has no user or name.
            return (list.firstOrNull { it.contributionType == "narrator" }?.user
                ?.name)
        }

        @JvmStatic
        fun indexOfEnum(values: Array<out Any?>, value: Enum<*>?): Int {
            for (index in values.indices) {
                // A null value matches the first null slot; otherwise equals decides. A missing
                // value yields -1.
                if (if (value == null) values[index] == null else value == values[index]) {
                    return index
                }
            }
            return -1
        }

        /**
         * One zero-length array shared by every caller.
         */
        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)

        @JvmField
        val valueHolder = ValueHolder4()

        @JvmField
        val nullProvider = NullProvider(1)

        @JvmField
        val emptyIterator = EmptyIterator(2)

        @JvmField
        val defaultProvider = DefaultProvider.instance

    }
}
