/*
 * Runs a database block either by blocking the calling thread or by suspending. The coroutine
 * context comes from the TaskExecutor's holder, its scope, its transaction context and any
 * ContextDelegate in the caller's context. The file also drops FTS sync triggers by name.
 * performBlocking wraps the block in LaunchWhenLambda and passes it to
 * RuntimeHelpers.runBlockingTask. performSuspending either runs the block through
 * db.runInTransaction or resolves a context with getTransactionContext and hands the work to
 * PlaybackRequester.runWithContext. The boolean flags pass through to those wrappers unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.inputmethodservice.InputMethodService
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Library twin, kept out of the build: Room's DBUtil (blocking and suspending transactions, FTS trigger cleanup, transaction context), moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class DBUtil {
    companion object {
        @JvmStatic
        fun performBlocking(
            db: TaskExecutor,
            inTransaction: Boolean,
            isCoroutineScope: Boolean,
            method: Function1<*, *>
        ): Any? {
            // acquire is called before any state check, so it runs even when the
            // IllegalStateException below follows.
            db.acquire()
            val contextHolder = db.transactionContextHolder
            // An open database outside a transaction whose holder context carries a
            // ContextDelegate means this thread inherited a suspending transaction's context, so
            // blocking here is refused.
            if (db.isOpen() && !db.isInTransaction()) {
                val holderValue = contextHolder.get() as CoroutineContext?
                if (holderValue?.get(ContextDelegate.Key)
                    != null
                ) {
                    throw IllegalStateException("Cannot access database on a different coroutine context " +
                            "inherited from a suspending transaction.")
                }
            }
            // The holder is read again. A null value runs the block in EmptyCoroutineContext, and
            // otherwise the stored context is used.
            val outerContext = contextHolder.get() as CoroutineContext?
            var context: CoroutineContext = EmptyCoroutineContext
            if (outerContext != null) {
                context = outerContext
            }
            return RuntimeHelpers.runBlockingTask(
                LaunchWhenLambda(
                    context, db, isCoroutineScope, inTransaction,
                    method, null
                )
            )
        }

        @JvmStatic
        suspend fun performSuspending(
            db: TaskExecutor,
            inTransaction: Boolean,
            v: Boolean,
            method: Function1<*, *>
        ): Any? {
            // Only an open database that uses write-ahead logging and is already in a transaction
            // runs the block through runInTransaction. Every other case first resolves a context
            // with getTransactionContext.
            val isWriteAheadLoggingAndTransactionEnabled = (db.isOpen() && db.isWriteAheadLogging()
                    && db.isInTransaction())
            return if (isWriteAheadLoggingAndTransactionEnabled) {
                db.runInTransaction(
                    inTransaction, DrmLicenseCoroutine(v, inTransaction, db, null, method, 1)
                )
            } else {
                val transactionContext = getTransactionContext(db, v)
                PlaybackRequester.runWithContext(transactionContext,
                    WidevineLicenseRefreshCoroutine(null, db, inTransaction, v, method))
            }
        }

        /** Drops every trigger Room created to keep FTS content tables in sync. */
        @JvmStatic
        fun dropFtsSyncTriggers(connection: SqlConnection) {
            // All trigger names are collected into a list first. use closes the query statement
            // before any DROP runs, so no statement is still being stepped while triggers are
            // dropped.
            val triggers = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            val iterator = triggers.listIterator(0)
            while (true) {
                if (!iterator.hasNext()) {
                    return
                }
                val name = iterator.next() as String
                // The prefix check is case-sensitive. For example,
                // room_fts_content_sync_Book_BEFORE_UPDATE is dropped, while
                // ROOM_FTS_CONTENT_SYNC_X and my_trigger are kept. IF EXISTS keeps a drop from
                // failing when the trigger is already gone.
                if (name.startsWith("room_fts_content_sync_", false)) {
                    SqlExecutor.execSQL(connection, "DROP TRIGGER IF EXISTS " + name)
                }
            }
        }

        @JvmStatic
        suspend fun getTransactionContext(db: TaskExecutor, z: Boolean): CoroutineContext {
            // Looks up a ContextDelegate in the calling coroutine's own context. When one is
            // present, its delegate is added to the result.
            val transactionDispatcher = coroutineContext[ContextDelegate.Key]?.delegate
            // With a closed database, z is ignored, and the result is the scope's context plus the
            // delegate when one is present.
            return when {
                // With an open database, an inherited delegate wins and is joined to the scope's
                // context. Without one, z picks db.transactionContext, and false picks the scope's
                // context alone. Because + lets right-hand elements replace left-hand ones with
                // the same key, the delegate replaces any same-key element of the scope context.
                db.isOpen() -> {
                    if (transactionDispatcher != null) {
                        db.coroutineScope.coroutineContext + transactionDispatcher
                    } else if (z) {
                        db.transactionContext
                    } else {
                        db.coroutineScope.coroutineContext
                    }
                }

                else -> db.coroutineScope.coroutineContext + (transactionDispatcher ?: EmptyCoroutineContext)
            }
        }
    }
}
