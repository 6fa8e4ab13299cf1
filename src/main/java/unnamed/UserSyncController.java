/*
 * Syncs a legacy user by running a CoroutineTask under runBlocking, which blocks the calling
 * thread until the task completes.
 */
package unnamed;

import com.solvirel.api.models.legacy.UserLegacy;

public final class UserSyncController {
    public final AnnotationDao repository;

    public UserSyncController(AnnotationDao annotationDao) {
        annotationDao.getClass();
        this.repository = annotationDao;
    }

    /**
     * The result is cast to Number and unboxed, then dropped. A result that is not a Number throws
     * ClassCastException.
     */
    public final void syncUser(UserLegacy userLegacy) {
        ((Number) CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new CoroutineTask(this, userLegacy, null, 10))).longValue();
    }
}
