package unnamed;

import com.solvirel.app.viewer.PDFViewFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The PDF reader's background loads. kind 0: the document is on the device; its saved annotations
 * are loaded and handed to the reader. kind 1: the document is opened for display; a load event is
 * posted sticky while it runs, so another reader waits. kind 2: the document is not on the device;
 * its download is queued.
 */
public final class DocumentLoadTask implements Runnable {
    public final PDFViewFragment host;
    public final int kind;

    public DocumentLoadTask(PDFViewFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final List annotations = AnnotationStore.get().loadForDocument(host.docId);
                MainThread.post(() -> {
                    if (host.isAdded()) {
                        host.annotations.clear();
                        host.annotations.addAll(annotations);
                        host.onAnnotationsLoaded(annotations);
                    }
                });
                break;
            }
            case 1: {
                DocumentLoadEvent event = new DocumentLoadEvent(host.docId);
                EventBus.getDefault().postSticky(event);
                DocumentFiles.getPdfFile(host.docId, host.requireContext());
                EventBus.getDefault().removeStickyEvent(event);
                break;
            }
            default:
                host.downloadInProgress = true;
                ((DocumentDownloadManager) host.downloader).enqueuePdfDownload(host.docId, false, false);
                break;
        }
    }
}
