/*
 * Adds to LifecycleCallbacks2 a handleMessage taking a DocFileRequest and a Phase, plus
 * onComplete.
 */
package unnamed;

public interface ResultListener extends LifecycleCallbacks2 {
    void handleMessage(DocFileRequest request, Phase updateResultListener);

    void onComplete();
}
