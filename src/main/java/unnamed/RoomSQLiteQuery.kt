/*
 * Copies the typed bindings of the MetadataKey held in target into a FieldWriter, choosing one
 * writer call per slot from that slot's type code.
 */
package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonObject
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.account.PostLoginUpdateAccountInfoFragment
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.jvm.functions.Function1
import kotlin.math.abs
import kotlin.math.sign
import org.joda.time.DateTimeUtils

/**
 * Twin of androidx.room's RoomSQLiteQuery.bindTo (binds the typed arguments); nothing in the app calls it.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class RoomSQLiteQuery {
    fun dispatchFields(writer: FieldWriter) {
        val targetState = target as MetadataKey
        val targetStateSize = targetState.bindingTypes.size
        // Slot 0 is never read; slots run from 1 to bindingTypes.size - 1, so an array of size 1
        // or less writes nothing.
        for (i in 1 until targetStateSize) {
            // Codes 1 to 5 pick the long, double, string, bytes or tag writer; any other code
            // skips the slot.
            when (targetState.bindingTypes[i]) {
                1 -> writer.writeLongField(i, targetState.longBindings[i])
                // The double and bytes writers take the value before the index, the reverse of the
                // long and string writers.
                2 -> writer.writeDoubleField(targetState.doubleBindings[i], i)
                3 -> writer.writeStringField(i, targetState.stringBindings[i]!!)
                4 -> writer.writeBytesField(targetState.blobBindings[i]!!, i)
                5 -> writer.writeTag(i)
            }
        }
    }
}
