/*
 * Hands out batch files for reading one at a time, then deletes or releases them, and builds the
 * write callback that matches the current tracking consent. A batch is locked from readNextBatch
 * until confirmBatchRead: its file and metadata file go into the set held in logger, and that same
 * set is the monitor for every access to it. confirmBatchRead must be called with the BatchId that
 * the read returned. Until then, the batch's file is passed to the orchestrator as excluded on
 * later reads.
 */
package unnamed

import java.io.File
import java.util.LinkedHashSet

/**
 * The batch store (moved out of TalsanoSdk, where it was variant 0): hands out batch files
 * for upload, confirms them and creates the write callback for the current tracking consent. A twin
 * of dd-sdk-android-core's com.datadog.android.core.internal.persistence.ConsentAwareStorage; nothing here calls it.
 */
class ConsentAwareStorage : BatchStorage {
    @JvmField
    val variant: Int

    /**
     * Each field holds one constructor argument typed as Any? and is cast back at each use.
     * eventManager is the SdkCore, and persistenceManager and displayEngine are the granted and
     * pending orchestrators. workspaceLoader and keyValueStore are the batch and metadata readers.
     * responseManager is the FileMover, surveyManager the DiagnosticLogger and clock the
     * PersistenceConfig. traitsRepository is the MetricsDispatcher, seenSurveysStore the feature
     * name and userTraitsManager a Benchmark.
     */
    @JvmField
    val eventManager: Any?

    @JvmField
    val persistenceManager: Any?

    @JvmField
    val displayEngine: Any?

    @JvmField
    val workspaceLoader: Any?

    @JvmField
    val keyValueStore: Any?

    @JvmField
    val responseManager: Any?

    @JvmField
    val surveyManager: Any?

    @JvmField
    val clock: Any?

    @JvmField
    val traitsRepository: Any?

    @JvmField
    val seenSurveysStore: Any?

    @JvmField
    val userTraitsManager: Any?

    @JvmField
    val logger: Any?

    @JvmField
    val presenter: Any?

    override fun readNextBatch(): BatchData? {
        val file: File
        val metadataFile: File?
        synchronized(logger as LinkedHashSet<*>) {
            // The locked files go in as an exclusion set, so the orchestrator picks a file that is
            // not already handed out. A null answer returns null from inside the block, which
            // releases the lock.
            val orchestrator = persistenceManager as FileOrchestrator
            val lockedBatches = logger as LinkedHashSet<LockedBatch>
            val lockedFiles = lockedBatches.map { it.file }
            file = orchestrator.readableFile(lockedFiles.toSet()) ?: return null
            metadataFile = (persistenceManager as FileOrchestrator).metadataFile(file)
            (logger as LinkedHashSet<LockedBatch>).add(LockedBatch(file, metadataFile))
        }
        val batchId = BatchId(file.absolutePath)
        // Metadata is read only when its file exists. The items are read outside the lock, so this
        // file I/O does not hold up other readers or confirmers.
        val metadata = if (metadataFile != null && FileUtils.existsSafe(metadataFile, surveyManager as DiagnosticLogger)) {
            (keyValueStore as BatchFileHandler).readData(metadataFile) as ByteArray?
        } else {
            null
        }
        val data = (workspaceLoader as BatchFileHandler).readItems(file)
        return BatchData(batchId, data, metadata)
    }

    /**
     * An unknown id, such as a batch that was already confirmed, is ignored. Without deleteBatch
     * the files stay on disk and only the lock is dropped, so the batch can be read again.
     */
    override fun confirmBatchRead(batchId: BatchId, reason: RemovalReason, deleteBatch: Boolean) {
        val lockedBatch: LockedBatch?
        synchronized(logger as LinkedHashSet<*>) {
            lockedBatch = (logger as LinkedHashSet<LockedBatch>).firstOrNull {
                it.file.absolutePath == batchId.id
            }
        }
        if (lockedBatch == null) {
            return
        }
        if (deleteBatch) {
            val batchFile = lockedBatch.file
            val batchMetadataFile = lockedBatch.metadataFile
            val target = LogTarget.MAINTAINER
            val diagnostics = surveyManager as DiagnosticLogger
            // The length is taken before the delete, since it can't be read afterwards. It gates
            // the bytes-deleted counter below.
            val size = FileUtils.lengthSafe(batchFile, diagnostics)
            val fileMover = responseManager as FileMover
            if (fileMover.delete(batchFile)) {
                // The orchestrator's pending count drops only on a successful delete, and the new
                // count goes to the metrics dispatcher.
                val remaining = (persistenceManager as FileOrchestrator).pendingBatches.decrementAndGet()
                (traitsRepository as MetricsDispatcher).onBatchDeleted(batchFile, reason, remaining)
                if (reason == IntakeCodeReason(202) && size > 0L) {
                    val benchmark = userTraitsManager as Benchmark
                    val featureName = seenSurveysStore as String
                    benchmark.increment(featureName, "android.benchmark.bytes_deleted")
                }
            } else {
                DiagnosticLogging.log(surveyManager as DiagnosticLogger, 4, target, FileMessage(batchFile, 2), null, false, 56)
            }
            // The metadata file is deleted even when the batch delete failed. Each failure is
            // logged separately.
            if (batchMetadataFile != null && FileUtils.existsSafe(batchMetadataFile, diagnostics) && !fileMover.delete(batchMetadataFile)) {
                DiagnosticLogging.log(surveyManager as DiagnosticLogger, 4, target, FileMessage(batchMetadataFile, 3), null, false, 56)
            }
        }
        synchronized(logger as LinkedHashSet<*>) {
            (logger as LinkedHashSet<LockedBatch>).remove(lockedBatch)
        }
    }

    override fun createWriteCallback(context: SdkContext): Function1<*, *>? {
        val ordinal = context.trackingConsent.ordinal
        // Ordinal 0 writes through the granted orchestrator and 2 through the pending one. Ordinal
        // 1 gets a NoOpBatchWriter. Any other ordinal yields no callback at all.
        val orchestrator: FileOrchestrator? = when (ordinal) {
            0 -> persistenceManager as FileOrchestrator
            1 -> null
            2 -> displayEngine as FileOrchestrator
            else -> {
                Branches.noneMatched()
                return null
            }
        }
        val featureName = seenSurveysStore
        val sdkCore = eventManager
        val diagnostics = surveyManager
        val lock = presenter
        if (orchestrator == null) {
            return WriteCallback(sdkCore as SdkCore, NoOpBatchWriter(), lock, featureName as String, diagnostics as DiagnosticLogger)
        }
        val writer = FileBatchWriter(
            orchestrator,
            workspaceLoader as BatchFileHandler,
            keyValueStore as BatchFileHandler,
            clock as PersistenceConfig,
            this,
            diagnostics as DiagnosticLogger,
        )
        return WriteCallback(sdkCore as SdkCore, writer, lock, featureName as String, diagnostics as DiagnosticLogger)
    }

    constructor(
        sdkCore: SdkCore,
        grantedOrchestrator: FileOrchestrator,
        pendingOrchestrator: FileOrchestrator,
        batchReader: BatchFileHandler,
        metadataReader: BatchFileHandler,
        fileMover: FileMover,
        internalLogger: DiagnosticLogger,
        persistenceConfig: PersistenceConfig,
        metricsDispatcher: MetricsDispatcher,
        featureName: String,
    ) {
        variant = 0
        val benchmark = Benchmark(10)
        eventManager = sdkCore
        persistenceManager = grantedOrchestrator
        displayEngine = pendingOrchestrator
        workspaceLoader = batchReader
        keyValueStore = metadataReader
        responseManager = fileMover
        surveyManager = internalLogger
        clock = persistenceConfig
        traitsRepository = metricsDispatcher
        seenSurveysStore = featureName
        userTraitsManager = benchmark
        logger = LinkedHashSet<LockedBatch>()
        // A fresh object serves as the lock that every WriteCallback built by createWriteCallback
        // shares.
        presenter = Any()
    }
}
