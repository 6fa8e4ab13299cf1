package unnamed;

/**
 * Told by a document carousel (DocumentCarouselAdapter; of a document carousel or an editors' picks row)
 * which document was tapped: opens its content preview through the handler's RequestLauncher (as MultiCallbackDispatcher does for the available
 * soon carousel), from the row's page (origin), as a document carousel card, with feedback asked
 * for only when the row requests it, and the row's page view id and the document's analytics id.
 */
public final class FeedbackRequestListener implements StatusListener {
    public final RequestLauncher launcher;
    public final NamedItem origin;
    public final boolean requestFeedback;
    public final CarouselModule module;

    public FeedbackRequestListener(RequestLauncher launcher, NamedItem origin, boolean requestFeedback, CarouselModule module) {
        this.launcher = launcher;
        this.origin = origin;
        this.requestFeedback = requestFeedback;
        this.module = module;
    }

    @Override
    public void onStatusChanged(int docId, String analyticsId) {
        String pageViewId = String.valueOf(this.module.info.pageViewProvider.getPageViewUUID());
        launcher.launchRequest(docId, this.origin, CardLayoutType.DOCUMENT_CAROUSEL, this.requestFeedback, pageViewId, analyticsId);
    }
}
