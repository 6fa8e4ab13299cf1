/*
 * Shows the storage used by downloaded titles, the cache and the dictionary, and lets the user
 * open the downloaded library, clear the cache or delete the dictionary. A CacheController view
 * model holds the clearingCache and cacheSize live data. The fragment launches
 * CacheMaintenanceTask work in the view model's scope, and redraws its progress dialog and cache
 * subtitle whenever that data changes. Document and dictionary sizes are computed in
 * DatabaseWorker tasks and posted back to the main thread, where each handler returns early if the
 * view is gone.
 */
package com.solvirel.app.account

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import java.io.File
import unnamed.Logger
import unnamed.CacheController
import unnamed.CacheMaintenanceTask
import unnamed.CoroutineLauncher
import unnamed.DatabaseWorker
import unnamed.DictionaryDatabase
import unnamed.DocumentsDbAdapter
import unnamed.ErrorReporter
import unnamed.getStorageDir
import unnamed.LibraryContentType
import unnamed.MainThreadPoster
import androidx.lifecycle.ViewModelProvider
import unnamed.NavTab
import unnamed.ResultUtils
import unnamed.dismissProgressDialog
import unnamed.showProgressDialog
import unnamed.ViewModelScopes

open class SettingsManageDownloadsFragment : SolvirelFragmentImpl() {

    /**
     * Obtained in onCreate and used by every click handler and by the subtitle loads, so none of
     * these may run before onCreate.
     */
    private lateinit var viewModel: CacheController

    lateinit var manageDownloadedTitlesContainer: View
    lateinit var manageDownloadedTitlesSubtitle: TextView

    lateinit var clearCacheContainer: View
    lateinit var clearCacheSubtitle: TextView

    lateinit var deleteDictionaryContainer: View
    lateinit var deleteDictionarySubtitle: TextView

    /**
     * Opens the library tab with the downloaded filter applied and asks it to scroll to the
     * filters.
     */
    fun handleManageDownloadedTitlesClick() {
        val context = activity!!
        val args = Bundle().apply {
            putParcelableArrayList(
                "ARG_APPLY_FILTERS",
                arrayListOf(LibraryContentType.DOWNLOADED)
            )
            putBoolean("ARG_SCROLL_TO_FILTERS", true)
        }
        SolvirelActionBarActivity.goToMainMenuTab(context, NavTab.LIBRARY, args)
    }

    fun handleClearCacheClick() {
        // Set before the task launches so the observer shows the clearing dialog straight away.
        viewModel.clearingCache.setValue(true)
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(viewModel),
            null,
            null,
            { CacheMaintenanceTask(viewModel, 0).invoke(this) },
            3
        )
    }

    fun handleDeleteDictionaryClick() {
        // Captured here so the completion callback, which runs later, dismisses the dialog on this
        // same manager.
        val fragmentManager = parentFragmentManager
        showProgressDialog(fragmentManager, R.string.delete_dictionary)
        // The context is read here and handed to the database task, which does not read it from
        // the fragment itself.
        val context: Context? = context
        DatabaseWorker.postDatabaseTask(
            { deleteDictionary(context) },
            { onDeleteDictionaryFinished(fragmentManager) })
    }

    private fun onDeleteDictionaryFinished(fragmentManager: FragmentManager) {
        dismissProgressDialog(fragmentManager)
        // Hides the dictionary row once deletion ends; only showDictionarySize makes it visible
        // again.
        deleteDictionaryContainer.visibility = View.GONE
    }

    private fun deleteDictionary(context: Context?) {
        // Runs as the DatabaseWorker task posted by handleDeleteDictionaryClick. After the files
        // are removed, a cache task is launched in the view model's scope.
        DictionaryDatabase.deleteDatabaseFiles(DictionaryDatabase.getDatabaseFile(context))
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(viewModel),
            null,
            null,
            { CacheMaintenanceTask(viewModel, 1).invoke(this) },
            3
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = CacheController::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        // Uses the default factory with the default key form, so the instance lives in this
        // fragment's store and is kept across configuration changes.
        viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as CacheController
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(R.layout.settings_manage_downloads, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manageDownloadedTitlesContainer = view.findViewById(R.id.manageDownloadedTitlesContainer)
        manageDownloadedTitlesSubtitle = view.findViewById(R.id.manageDownloadedTitlesSubtitle)
        clearCacheContainer = view.findViewById(R.id.clearCacheContainer)
        clearCacheSubtitle = view.findViewById(R.id.clearCacheSubtitle)
        deleteDictionaryContainer = view.findViewById(R.id.deleteDictionaryContainer)
        deleteDictionarySubtitle = view.findViewById(R.id.deleteDictionarySubtitle)
        // The listeners and both subtitle loads are set up before the observers below are
        // attached.
        setOnClickListeners()
        setManageDownloadedTitlesSubtitle()
        setDeleteDictionarySubtitle()

        (activity as SolvirelActionBarActivity).toolbar.setTitle(R.string.manage_downloads)
        // -1 marks the cache size as not yet calculated
        viewModel.cacheSize.setValue(-1L)
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(viewModel),
            null,
            null,
            { CacheMaintenanceTask(viewModel, 2).invoke(this) },
            3
        )

        // Bound to the view lifecycle, so these observers stop when the view is destroyed and are
        // added again for each new view.
        viewModel.clearingCache.observe(viewLifecycleOwner) { onClearingCacheChanged(it) }
        viewModel.cacheSize.observe(viewLifecycleOwner) { onCacheSizeChanged(it) }
    }

    private fun onClearingCacheChanged(clearingCache: Boolean) {
        if (clearingCache) {
            showProgressDialog(parentFragmentManager, R.string.clearing_cache)
        } else {
            dismissProgressDialog(parentFragmentManager)
        }
    }

    private fun onCacheSizeChanged(cacheSize: Long) {
        // Only the exact -1 value shows the calculating text. Any other value, for example 2048,
        // is passed to ResultUtils.formatSize.
        if (cacheSize == -1L) {
            clearCacheSubtitle.setText(R.string.calculating)
        } else {
            val formattedCacheSize = ResultUtils.formatSize(cacheSize)
            clearCacheSubtitle.text = formattedCacheSize
        }
    }

    private fun showDictionarySize(dictionarySize: Long) {
        // if fragment has already been destroyed, do not do anything
        if (view == null) {
            return
        }
        // Reached only for a positive size, because computeDictionarySize posts nothing when the
        // size is zero or less.
        deleteDictionaryContainer.visibility = View.VISIBLE
        val formatted = ResultUtils.formatSize(dictionarySize)
        deleteDictionarySubtitle.text = formatted
    }

    private fun setOnClickListeners() {
        manageDownloadedTitlesContainer.setOnClickListener { handleManageDownloadedTitlesClick() }
        clearCacheContainer.setOnClickListener { handleClearCacheClick() }
        deleteDictionaryContainer.setOnClickListener { handleDeleteDictionaryClick() }
    }

    private fun setDeleteDictionarySubtitle() {
        // Has no completion callback, because computeDictionarySize posts its own result to the
        // main thread.
        DatabaseWorker.postDatabaseTask({ computeDictionarySize() }, null)
    }

    private fun setManageDownloadedTitlesSubtitle() {
        manageDownloadedTitlesSubtitle.setText(R.string.calculating)
        val context: Context? = context
        val cacheManager = viewModel.audioPlayerController.cacheManager
        val finalCacheSize: Long =
            try {
                // Reads the cache space while holding the download cache's lock. Any exception is
                // reported and counted as zero bytes, so the subtitle still appears with only the
                // document sizes.
                val downloadCache = cacheManager.getDownloadCache()
                synchronized(downloadCache) {
                    downloadCache.cacheSpace
                }
            } catch (e: Exception) {
                Logger.logErrorReport(
                    e,
                    "AudioCacheManager",
                    "Failed to get download cache size"
                )
                0L
            }

        DatabaseWorker.postDatabaseTask(
            { loadDownloadedTitlesSize(context, finalCacheSize) },
            null
        )
    }

    private fun loadDownloadedTitlesSize(context: Context?, finalCacheSize: Long) {
        ResultUtils.initialize(context)
        val offlineDocuments =
            DocumentsDbAdapter.getDefaultInstance().getOfflineDocuments(true, 1)
        // Sums diskFileSize over the offline documents. For example, two documents of 300 and 700
        // bytes give a size of 1000 and a count of 2.
        var offlineDownloadedTitlesSize = 0L
        for (document in offlineDocuments) {
            offlineDownloadedTitlesSize += document.diskFileSize
        }
        val result = Pair.create(offlineDocuments.size, offlineDownloadedTitlesSize)
        // Hands the count and size to the main thread, because the views are updated there.
        MainThreadPoster.post { updateDownloadedTitlesSubtitle(result, finalCacheSize) }
    }

    private fun updateDownloadedTitlesSubtitle(
        downloadedTitlesInfo: Pair<Int, Long>,
        finalCacheSize: Long
    ) {
        // if fragment has already been destroyed, do not do anything
        if (view == null) {
            return
        }
        val countOfTitles = downloadedTitlesInfo.first
        val offlineDownloadedTitlesSize = downloadedTitlesInfo.second
        // downloaded titles total size is the size of the downloaded documents + the audio download cache size
        val titlesTotalSizeBytes: Long = offlineDownloadedTitlesSize + finalCacheSize
        val formattedFreeSpace =
            ResultUtils.formatSize(titlesTotalSizeBytes)
        // The count selects the plural form and is also the first format argument, with the
        // formatted size as the second.
        manageDownloadedTitlesSubtitle.text = resources.getQuantityString(
            R.plurals.downloaded_titles_size_and_count,
            countOfTitles,
            countOfTitles,
            formattedFreeSpace
        )
    }

    private fun computeDictionarySize() {
        val dir = getStorageDir(SolvirelApp.instance)
        val sizeOfDictFiles = ResultUtils.directorySize(
            File(dir, "/dictionary/"),
            false
        )

        // A size of zero posts nothing, so the dictionary row is not made visible.
        if (sizeOfDictFiles > 0L) {
            MainThreadPoster.post { showDictionarySize(sizeOfDictFiles) }
        }
    }
}
