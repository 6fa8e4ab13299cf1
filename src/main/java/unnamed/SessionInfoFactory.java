package unnamed;

import kotlin.collections.CollectionsKt;

/** Builds the stored answer of a rating point (SurveyPointLogicResolver). */
public final class SessionInfoFactory {
    public static AnswerEvent createSessionInfo(long time, Long sessionId, String appId) {
        PointEvent sessionInfo = new PointEvent(time, sessionId);
        return new AnswerEvent(time, CollectionsKt.listOfNotNull(appId), sessionInfo);
    }
}
