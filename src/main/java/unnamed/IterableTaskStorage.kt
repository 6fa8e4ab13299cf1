/*
 * Checks whether the task database can be used and turns task table rows into IterableTaskRecord
 * objects. isDatabaseReady looks at the SQLiteDatabase held in first. When that database is
 * missing or closed, it posts a DatabaseReopenTask to the main looper. readTask does not use that
 * state: it reads one cursor row by column name and puts 0, false or null in place of null
 * optional columns.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.datadog.android.api.InternalLogger
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import component.TextView
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Twin of Iterable SDK's IterableTaskStorage (database check, task row reading); nothing in the app calls it.
 * Moved word for word out of Logger5; a library twin that stays out of the build.
 */
class IterableTaskStorage {
    /**
     * Returns true only when first holds a non-null, open database. The check itself runs on the
     * caller's thread, while any reopen runs later on the main thread.
     */
    fun isDatabaseReady(): Boolean {
        val database = this.first as SQLiteDatabase?
        if (database != null && database.isOpen) {
            return true
        }
        // When the database is missing or closed, a reopen is posted to the main thread and false
        // returns at once; callers must check again later.
        Handler(Looper.getMainLooper()).post(DatabaseReopenTask(this))
        CommonUtils.log("IterableTaskStorage", "Database not initialized or is closed")
        return false
    }

    /**
     * readTask needs no instance and no database, only a cursor already positioned on a row; it
     * does not move or close the cursor.
     */
    companion object {
        @JvmStatic
        fun readTask(cursor: Cursor): IterableTaskRecord {
            // These four columns are read without the null checks used for the columns below.
            val taskId = cursor.getString(cursor.getColumnIndex("task_id"))
            val name = cursor.getString(cursor.getColumnIndex("name"))
            val version = cursor.getInt(cursor.getColumnIndex("version"))
            val created = cursor.getLong(cursor.getColumnIndex("created"))
            val modifiedIsNull = cursor.isNull(cursor.getColumnIndex("modified"))
            var lastAttempt = 0L
            // modified and last_attempt fall back to 0 for a null column, so a row with modified
            // NULL yields modifiedAt 0 rather than a null time.
            val modified = if (!modifiedIsNull) cursor.getLong(cursor.getColumnIndex("modified")) else 0L
            if (!cursor.isNull(cursor.getColumnIndex("last_attempt"))) {
                lastAttempt = cursor.getLong(cursor.getColumnIndex("last_attempt"))
            }
            if (!cursor.isNull(cursor.getColumnIndex("scheduled"))) {
                cursor.getLong(cursor.getColumnIndex("scheduled"))
            }
            if (!cursor.isNull(cursor.getColumnIndex("requested"))) {
                cursor.getLong(cursor.getColumnIndex("requested"))
            }
            // A flag counts as set only when present and positive.
            val processing = !cursor.isNull(cursor.getColumnIndex("processing")) &&
                    cursor.getInt(cursor.getColumnIndex("processing")) > 0
            // For example, failed stored as 1 reads as true, while 0 or NULL reads as false.
            val failed = !cursor.isNull(cursor.getColumnIndex("failed")) &&
                    cursor.getInt(cursor.getColumnIndex("failed")) > 0
            val blocking = !cursor.isNull(cursor.getColumnIndex("blocking")) &&
                    cursor.getInt(cursor.getColumnIndex("blocking")) > 0
            // data and error stay null when their columns are null, so the record can hold null
            // for both.
            val data = if (!cursor.isNull(cursor.getColumnIndex("data"))) cursor.getString(cursor.getColumnIndex("data")) else null
            val error = if (!cursor.isNull(cursor.getColumnIndex("error"))) cursor.getString(cursor.getColumnIndex("error")) else null
            val taskType: Int
            // A null type gives 0 and "API" gives 1; any other name fails.
            if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                val typeName: String? = cursor.getString(cursor.getColumnIndex("type"))
                if (typeName != null) {
                    if (typeName != "API") {
                        ErrorReporter.failArgument("No enum constant com.iterable.iterableapi.IterableTaskType." + typeName)
                    }
                } else {
                    Errors.failNull("Name is null")
                }
                taskType = 1
            } else {
                taskType = 0
            }
            // A null attempts column reads as 0, the same value as a task that has never been
            // tried.
            val attempts = if (!cursor.isNull(cursor.getColumnIndex("attempts"))) cursor.getInt(cursor.getColumnIndex("attempts")) else 0
            // The record is filled only after every column has been read, including the type check
            // above.
            val record = IterableTaskRecord()
            record.taskId = taskId
            record.name = name
            record.version = version
            record.createdAt = created
            record.modifiedAt = modified
            record.lastAttemptedAt = lastAttempt
            record.processing = processing
            record.failed = failed
            record.blocking = blocking
            record.data = data
            record.error = error
            record.taskType = taskType
            record.attempts = attempts
            return record
        }
    }
}
