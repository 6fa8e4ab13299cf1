/*
 * Runs one of many unrelated no-argument jobs, chosen by the integer call and applied to owner,
 * which each branch casts to the one type that job needs. Some jobs only change view visibility or
 * call a screen's helper. Others build objects: a SQLite open helper, a GIF drawable, a two-level
 * image memory cache, or an options state. The instance holds nothing but call and owner, so
 * invoke can run any number of times. An owner of the wrong type for its call fails with a
 * ClassCastException, and jobs done only for their effect return Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.app.ActivityManager
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Movie
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.solvirel.app.home.HomeFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.presentation.discover.InterestListFragment
import com.solvirel.presentation.follow.FollowTooltip
import com.solvirel.presentation.library.LibraryFollowingFragment
import com.solvirel.presentation.magazines.HeroIssueWithArticleListFragment
import com.solvirel.presentation.modules.FollowMagazinesFragment
import com.solvirel.presentation.modules.LatestFollowingListFragment
import component.ModalDrawerFragment
import component.SolvirelImageView
import component.TextView
import dagger.internal.DoubleCheck
import java.io.File
import java.util.Objects
import okhttp3.internal.http2.Http2Connection
import zendesk.classic.messaging.MessagingActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed/LambdaDispatcher2.invoke() that no file builds, moved here word for word from
 * unnamed/LambdaDispatcher2.kt: 0, 1, 3, 4, 5, 6, 7, 9, 11, 12, 13, 14, 15, 16, 18, 21, 24, 25, 26,
 * 27, 28 and the last (else) branch, and 8, 19 and 22. Of these, 5 (androidx.sqlite open helper), 6 and 13 (image
 * decoding and memory caches), 11 (OkHttp Http2Connection), 14 (coroutines), 15 (Compose text
 * input), 26 (Zendesk messaging) and 27 (Material3) copy library code. The files
 * that construct LambdaDispatcher2 build kinds 2, 8, 10, 17, 19, 22 and 23; kind 20 is library
 * code in LambdaDispatcher2LibraryCases. A case comes back when the job it holds is worked on
 * and its constructor found.
 */
class LambdaDispatcher2UnbuiltCases(val call: Int, val owner: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (call) {
        // Blocks the calling thread until the holder's latch is released, then returns Unit.
        0 -> {
            (owner as LatchHolder).latch.await()
            Unit
        }
        1 -> ViewModelFactory(0, (owner as FollowMagazinesFragment).arguments)
        3 -> FollowTooltip.removeFromParent(owner as FollowTooltip)
        4 -> {
            (owner as BackCallback).setActive(true)
            Unit
        }
        // With a name and the no-backup flag set, the database file goes under the context's
        // no-backup directory and is passed by its absolute path. Otherwise the name is passed as
        // it is, and for SQLiteOpenHelper a null name means an in-memory database.
        5 -> {
            val config = owner as DatabaseOpenConfig
            val name = config.name
            val helper: SQLiteOpenHelper
            if (name != null && config.useNoBackupDirectory) {
                // requireNonNull throws a NullPointerException if the context reports no no-backup
                // directory.
                val file = File(Objects.requireNonNull(config.context.noBackupFilesDir), name)
                helper = DatabaseOpenHelper(
                    config.context,
                    file.absolutePath,
                    DatabaseRef(23),
                    config.callback,
                    config.allowDataLossOnRecovery
                )
            } else {
                helper = DatabaseOpenHelper(
                    config.context,
                    config.name,
                    DatabaseRef(23),
                    config.callback,
                    config.allowDataLossOnRecovery
                )
            }
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }
        6 -> {
            val decoder = owner as AnimatedGifDecoder
            val source = decoder.source
            val options = decoder.options
            // The wrapped source is read inside use, so its stream is closed once
            // Movie.decodeStream returns, even if decoding throws.
            val buffered = BufferedByteSource(GifSourceWrapper(source.source()))
            val movie: Movie? = buffered.use { Movie.decodeStream(it.inputStream()) }
            var result: Any? = null
            // A null movie, or one with zero width or height, goes to ErrorReporter.illegalState
            // and no drawable is built.
            if (movie != null && movie.width() > 0 && movie.height() > 0) {
                // An opaque movie with RGB_565 allowed gets RGB_565. Otherwise a HARDWARE request
                // on API 26 or later becomes ARGB_8888, and any other request keeps its config.
                // Example: a transparent GIF with HARDWARE requested on API 29 gets ARGB_8888.
                val config = if (movie.isOpaque && options.allowRgb565) {
                    Bitmap.Config.RGB_565
                } else if (Build.VERSION.SDK_INT >= 26 && options.config == Bitmap.Config.HARDWARE) {
                    Bitmap.Config.ARGB_8888
                } else {
                    options.config
                }
                val drawable = GifMovieDrawable(movie, config, options.scale)
                val extras = options.parameters.extras
                // Animation parameters are not supported here; only the defaults are applied.
                if (extras["coil#repeat_count"] == null) {
                    // The repeat count is set to -1 as soon as no repeat-count extra is present.
                    // If any later extra is present, ParameterGuard.unsupported() runs and result
                    // is never set.
                    drawable.repeatCount = -1
                    if (extras["coil#animation_start_callback"] == null) {
                        if (extras["coil#animation_end_callback"] == null) {
                            if (extras["coil#animated_transformation"] == null) {
                                drawable.animatedTransformation = null
                                drawable.pixelOpacity = OpacityMode.UNCHANGED
                                drawable.softwareScaling = false
                                // invalidateSelf asks for a redraw after the defaults are applied,
                                // so the drawable is drawn with them.
                                drawable.invalidateSelf()
                                result = DecodedDrawable(drawable, false)
                            } else {
                                ParameterGuard.unsupported()
                            }
                        } else {
                            ParameterGuard.unsupported()
                        }
                    } else {
                        ParameterGuard.unsupported()
                    }
                } else {
                    ParameterGuard.unsupported()
                }
            } else {
                ErrorReporter.illegalState("Failed to decode GIF.")
            }
            result
        }
        7 -> HeroIssueWithArticleListFragment.logTitleAnnouncement(owner as HeroIssueWithArticleListFragment)
        // Kinds 8, 19 and 22 moved here: only left-out files build them (HeroPublicationHandler,
        // IssueCoverArticleModuleHandler, LazyHolder4), and their owner types are in no file.
        8 -> {
            // GONE hides the placeholder and also frees its layout space, unlike INVISIBLE.
            val binder = owner as TitleBinder
            binder.placeholderView.visibility = View.GONE
            binder.contentView.visibility = View.VISIBLE
            Unit
        }
        9 -> {
            val holder = owner as DataHolder
            (holder.imageView as SolvirelImageView).visibility = View.VISIBLE
            (holder.textView as TextView).visibility = View.GONE
            Unit
        }
        11 -> Http2Connection.H(owner as Http2Connection)
        12 -> (owner as PlaybackSession).resolve()
        13 -> {
            val context = (owner as ImageLoaderSetup).context as Context
            // The cache takes 0.2 of the heap, or 0.15 on a low-RAM device. If the lookup throws,
            // or returns null and fails at !!, the exception is caught and 0.2 stays.
            var percent = 0.2
            try {
                val manager = ContextServices.getSystemService(context, ActivityManager::class.java)!! as ActivityManager
                if (manager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
                // keep the default share
            }
            // A share outside 0.0 to 1.0 is reported as an illegal argument, and the branch yields
            // null instead of a cache.
            if (0.0 <= percent && percent <= 1.0) {
                val weakCache = WeakCache(0)
                // Memory class in MB: 256 unless the lookup succeeds. It is largeMemoryClass when
                // the app requested a large heap, and memoryClass otherwise.
                var memoryClass = 256
                try {
                    val manager = ContextServices.getSystemService(context, ActivityManager::class.java)!! as ActivityManager
                    // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                    // keep the default memory class
                }
                // The strong cache size in bytes is percent times memoryClass MB. Example:
                // memoryClass 256 and percent 0.2 give 0.2 × 268,435,456, truncated to 53,687,091
                // bytes. Both cache levels are given the same WeakCache instance.
                val strongCache = StrongCache((percent * (memoryClass * 1048576L)).toLong(), weakCache)
                TwoLevelMemoryCache(strongCache, weakCache)
            } else {
                ErrorReporter.illegalArgument("percent must be in the range [0.0, 1.0].")
                null
            }
        }
        14 -> CoroutineContexts.extract((owner as CoroutineScope).coroutineContext)
        // The input method manager comes from the context of the holder's target, which must be a
        // View.
        15 -> ((owner as VariantHolder).target as View).context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        16 -> InterestListFragment.createViewModelFactory(owner as InterestListFragment)
        // Kind 17 moved here: only ScreenViewModel2 builds it, and no file constructs that.
        17 -> FollowState((owner as ScreenViewModel2).pageTracker, Unit)
        18 -> {
            val state = (owner as ConcurrentMap2).state
            // Yields false only while the state is pending and not yet complete. Every other
            // combination, including a completed state, gives true.
            !(state.isPending() && !state.isComplete())
        }
        19 -> {
            (owner as CollectionUtils2).toggle(true)
            Unit
        }
        21 -> LatestFollowingListFragment.createViewModelFactory(owner as LatestFollowingListFragment)
        22 -> (owner as ListItem).currentState().value
        24 -> ViewModelFactory(0, (owner as LibraryFollowingFragment).arguments)
        // Options are read from the drawer's list on every call and wrapped in a new OptionsState.
        25 -> {
            val options: List<OptionItem> =
                (owner as LibraryTabFragment).drawerBinding.optionsList.getOptions()
            OptionsState(options)
        }
        26 -> (owner as MessagingActivity).e
        27 -> {
            (owner as androidx.compose.material3.b).d.invoke()
            Unit
        }
        // Yields the bottom-sheet frame, or null when the fragment has no dialog, the dialog has
        // no window, or no view has that id.
        28 -> (owner as ModalDrawerFragment).dialog?.window?.decorView
            ?.findViewById<FrameLayout>(com.solvirel.app.reader0.R.id.design_bottom_sheet)
        else -> {
            // With no selection, the result is the sum of all item counts. With a selection, it is
            // the count of the first item whose key equals it. Example: for counts 3 and 5, no
            // selection gives 8 and selecting the second key gives 5. The result is null when
            // items are null or no key matches.
            val combiner = owner as ListHashCombiner2
            if (combiner.selection().current() != null) {
                (combiner.items().current() as List<OptionItem>?)
                    ?.firstOrNull { it.key() == combiner.selection().current() }
                    ?.count()
            } else {
                (combiner.items().current() as List<OptionItem>?)?.sumOf { it.count() }
            }
        }
    }
}
