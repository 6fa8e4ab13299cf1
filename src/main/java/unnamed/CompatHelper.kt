/*
 * Checks whether a Document has both a non-empty title and a non-empty short description, and
 * turns a stored Room Collection into a CollectionSummary. The companion object holds shared
 * CompatHelper instances and two TypedDispatcher instances built with 11 and 12, all created once
 * when the companion is first loaded. isValid and toCollectionSummary need no call order and keep
 * no state between calls.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
import android.view.DisplayCutout
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.fullstory.FS
import com.solvirel.api.models.Document
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class CompatHelper() : Validator, ItemValidator {

    constructor(variant: Int) : this() {
        when (variant) {
            28 -> {
                val list = Collections.EMPTY_LIST
            }
            else -> {
            }
        }
    }

    /**
     * The argument is cast to Document, so any other type throws ClassCastException.
     * TextUtils.isEmpty treats null and zero-length text alike, so a null or empty title or short
     * description gives false.
     */
    public override fun isValid(document: Any): Boolean {
        return !TextUtils.isEmpty((document as Document).title) && !TextUtils.isEmpty(document.shortDescription)
    }

    public companion object {
        @JvmField
        public val defaultHelper: CompatHelper = CompatHelper()

        @JvmField
        public val fallbackHelper: CompatHelper = CompatHelper()

        @JvmField
        public val indexHelper: CompatHelper = CompatHelper()

        @JvmField
        public val versionHelper: CompatHelper = CompatHelper()

        @JvmField
        public val widthHelper: CompatHelper = CompatHelper()

        @JvmField
        public val altitudeHelper: CompatHelper = CompatHelper()

        @JvmField
        public val bottomHelper: CompatHelper = CompatHelper()

        @JvmField
        public val elevenSlotFactory: TypedDispatcher = TypedDispatcher(11)

        @JvmField
        public val twelveSlotFactory: TypedDispatcher = TypedDispatcher(12)

        @JvmField
        public val lastHelper: CompatHelper = CompatHelper()

        @JvmStatic
        fun toCollectionSummary(collection: com.solvirel.dataia.room.model.Collection?): CollectionSummary? {
            return if (collection != null) {
                // A missing serverId becomes 0 in the summary.
                val serverId = collection.serverId
                // The type is matched case-sensitively. For example, "trusted_source" gives a
                // trusted flag of true and the LIST kind, "curated" gives false and CURATED, and
                // "Curated" or any other value gives false and LIST.
                CollectionSummary(serverId ?: 0, collection.title, collection.type.equals("trusted_source", false), if (collection.type.equals("curated", false)) CollectionKind.CURATED else CollectionKind.LIST)
            } else {
                null
            }
        }
    }
}
