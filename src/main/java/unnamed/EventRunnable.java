/*
 * Runs one of four record jobs on the host's MeasurementEngine; the type given to the constructor
 * selects the job. Type 0 drains queued batches, either by time window or capped per app, may then
 * run pending tasks, and may trigger an upload for the app when the record's upload status maps to
 * 2. Types 1 and 2 check the record's appId, then hand the record to the engine's update path or
 * to its apply-then-complete path. Types 0 to 2 first start the engine, confirm they run on its
 * worker thread and check that it is initialized; the default case only starts the engine and
 * applies the record.
 */
package unnamed;

public final class EventRunnable implements Runnable {
    public final int type;
    public final ParcelableRecord2 event;
    public final EngineHost owner;

    public EventRunnable(EngineHost engineHost, ParcelableRecord2 parcelableRecord2, int i) {
        this.type = i;
        this.event = parcelableRecord2;
        this.owner = engineHost;
    }

    @Override
    public final void run() {
        int type = this.type;
        ParcelableRecord2 event = this.event;
        EngineHost owner = this.owner;
        switch (type) {
            case 0: {
                owner.engine.ensureStarted();
                MeasurementEngine engine = owner.engine;
                engine.getScheduler().checkOnWorkerThread();
                engine.verifyInitialized();
                LayoutResult.checkNotNull(event);
                String str = event.appId;
                // The appId must be non-empty; type 0 uses it in the per-app batch loop, the
                // exemption check and the app lookup.
                LayoutResult.checkNotEmpty(str);
                boolean timeBased = engine.getConfig().isEnabled(null, MeasurementFlags.useTimeBasedUpload);
                int i = 0;
                // The time-based mode passes no app id, only a cutoff of now minus uploadWindow;
                // for example, 1,000,000 ms minus a 60,000 ms window gives 940,000.
                if (timeBased) {
                    engine.getClock().getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    int maxBatches = engine.getConfig().getInt(null, MeasurementFlags.maxBatchCount);
                    engine.getConfig();
                    long since = currentTimeMillis - (Long) MeasurementFlags.uploadWindow.get(null);
                    // Stops at maxBatchCount or as soon as processNextBatch returns false, so the
                    // empty body is intended.
                    for (; i < maxBatches && engine.processNextBatch(since, null); i++) {
                    }
                } else {
                    engine.getConfig();
                    // Otherwise the cutoff is 0 and each batch is requested for this appId, at
                    // most maxUploadIterations times.
                    long maxIterations = ((Integer) MeasurementFlags.maxUploadIterations.get(null)).intValue();
                    for (; i < maxIterations && engine.processNextBatch(0L, str); i++) {
                    }
                }
                // Pending tasks run only when the flushAfterUpload flag is on, and again only on
                // the worker thread.
                if (engine.getConfig().isEnabled(null, MeasurementFlags.flushAfterUpload)) {
                    engine.getScheduler().checkOnWorkerThread();
                    engine.runPendingTasks();
                }
                UploadPolicy uploadPolicy = engine.uploadPolicy;
                int status = BuilderHelper.statusOf(event.uploadStatus);
                uploadPolicy.checkOnWorkerThread();
                // A trigger needs status 2, an app that is not exempt, stored app info, an upload
                // config and at least one endpoint; if any is missing, nothing happens.
                if (status == 2 && !UploadPolicy.isExempt(str)) {
                    AppDataStore store = uploadPolicy.engine.storage;
                    MeasurementEngine.ensureComponent(store);
                    AppInfo appInfo = store.getAppInfo(str);
                    if (appInfo != null && appInfo.hasUploadConfig() && !appInfo.getUploadConfig().getEndpoints().isEmpty()) {
                        engine.getLogger().verbose.log(str, "[sgtm] Going background, trigger client side upload. appId");
                        engine.getClock().getClass();
                        engine.triggerUpload(System.currentTimeMillis(), str);
                    }
                }
                return;
            }
            case 1: {
                owner.engine.ensureStarted();
                MeasurementEngine engine = owner.engine;
                engine.getScheduler().checkOnWorkerThread();
                engine.verifyInitialized();
                LayoutResult.checkNotEmpty(event.appId);
                engine.onRecordUpdated(event);
                return;
            }
            case 2: {
                owner.engine.ensureStarted();
                MeasurementEngine engine = owner.engine;
                engine.getScheduler().checkOnWorkerThread();
                engine.verifyInitialized();
                LayoutResult.checkNotEmpty(event.appId);
                engine.applyRecord(event);
                // The record is applied before it is completed.
                engine.completeRecord(event);
                return;
            }
            default: {
                MeasurementEngine engine = owner.engine;
                // Unlike the other types, this case skips the worker-thread check, the
                // initialization check and the appId validation.
                engine.ensureStarted();
                engine.applyRecord(event);
                return;
            }
        }
    }
}
