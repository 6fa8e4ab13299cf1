/*
 * Turns download events into tasks posted with DatabaseWorker.postDatabaseTask. Completion posts a
 * DownloadResult built from the request's notifyUser flag and documentPosition. Preparation stores
 * the metadata in inherited state, then posts a database write task, then posts a listener
 * notification.
 */
package unnamed;

// 监听非流式下载事件
public final class NonStreamingDownloadListener extends PlayerBase {
    public final DownloadCallback request;
    public final NonStreamingDownloader listener;
    public final Document3 callback;

    public NonStreamingDownloadListener(
            FileInfo fileInfo, 
            DownloadCallback request, 
            NonStreamingDownloader listener, 
            Document3 callback
    ) {
        // 5 is passed to the PlayerBase constructor.
        super(5); // 传递参数 5 给父类构造函数
        this.request = request;
        this.listener = listener;
        this.callback = callback;
    }

    // 下载完成时的回调
    public final void onDownloadComplete() {
        Logger.logInfoWithTag("NonStreamingDownloader", "DownloadListener: downloaded");

        DownloadCallback req = this.request;
        // Both values are read from the request at the moment of completion.
        boolean isValid = req.notifyUser;
        int idx = req.documentPosition;

        DownloadResult task = new DownloadResult(req, isValid, idx, 1);
        DatabaseWorker.postDatabaseTask(task, null);
    }

    public final void onDownloadPrepared(FileMeta meta) {
        // The metadata is stored before either task is posted.
        this.state = meta;
        DownloadCallback req = this.request;
        int idx = req.documentPosition;

        // Both tasks receive the same meta. The write task also gets the document position taken
        // from the request.
        DatabaseWorker.postDatabaseTask(new DbWriteTask(req, meta, idx), null);

        DatabaseWorker.postDatabaseTask(new NotifyListenerTask(listener, callback, meta, 5), null);
    }
}
