/*
 * Zero-argument Kotlin lambdas that each return a fixed value picked by messageId. The shared
 * constants hand a message to code that takes a Function0. Most ids return a log or warning
 * string, but id 3 returns an enum serializer and id 16 returns Unit. Ids 7 and 9 give identical
 * text, ids 19–25 share one web log message, and the default branch serves ids 26–29 and any other
 * id.
 */
package unnamed;

import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Nothing is cached, so each invoke rebuilds its value; the id 3 serializer is created anew on
 * every call.
 */
public final class ErrorMessages extends Lambda implements Function0 {
    /**
     * Each constant passes arity 0 to match Function0, and its second argument is the switch case
     * it selects.
     */
    public static final ErrorMessages RUM_SESSION_ENDED_MESSAGE = new ErrorMessages(0, 0);
    public static final ErrorMessages SHA256_FAILURE_MESSAGE = new ErrorMessages(0, 1);
    public static final ErrorMessages UTF8_TRUNCATE_MESSAGE = new ErrorMessages(0, 2);
    /**
     * This constant yields a serializer rather than a String, so callers must not cast its result
     * to String.
     */
    public static final ErrorMessages SURVEY_LOGIC_CONDITIONS = new ErrorMessages(0, 3);
    public static final ErrorMessages TLV_LENGTH_MESSAGE = new ErrorMessages(0, 4);
    public static final ErrorMessages TELEMETRY_LIMIT_MESSAGE = new ErrorMessages(0, 5);
    public static final ErrorMessages GLOBAL_TRACER_MESSAGE = new ErrorMessages(0, 6);
    public static final ErrorMessages THREAD_INTERRUPT_MESSAGE = new ErrorMessages(0, 7);
    public static final ErrorMessages UNCAUGHT_TASK_MESSAGE = new ErrorMessages(0, 8);
    public static final ErrorMessages THREAD_INTERRUPT_SET_MESSAGE = new ErrorMessages(0, 9);
    public static final ErrorMessages NEGATIVE_SLEEP_MESSAGE = new ErrorMessages(0, 10);
    public static final ErrorMessages OFFSET_REMOVE_MESSAGE = new ErrorMessages(0, 11);
    public static final ErrorMessages FIRST_PARTY_HOSTS_MESSAGE = new ErrorMessages(0, 12);
    public static final ErrorMessages NO_TRACER_MESSAGE = new ErrorMessages(0, 13);
    public static final ErrorMessages TRACING_FEATURE_MESSAGE = new ErrorMessages(0, 14);
    public static final ErrorMessages NOT_INITIALIZED_MESSAGE = new ErrorMessages(0, 15);
    /**
     * This constant returns Unit.INSTANCE, giving a lambda with no message at all.
     */
    public static final ErrorMessages UNIT_RESULT = new ErrorMessages(0, 16);
    public static final ErrorMessages VIEW_ENDED_REPEAT_MESSAGE = new ErrorMessages(0, 17);
    public static final ErrorMessages RUM_VIEW_ENDED_MESSAGE = new ErrorMessages(0, 18);
    /**
     * Seven distinct instances (ids 19–25) that all produce the same web log text.
     */
    public static final ErrorMessages WEB_LOG_DESERIALIZE_FAILURE_1 = new ErrorMessages(0, 19);
    public static final ErrorMessages WEB_LOG_DESERIALIZE_FAILURE_2 = new ErrorMessages(0, 20);
    public static final ErrorMessages WEB_LOG_DESERIALIZE_FAILURE_3 = new ErrorMessages(0, 21);
    public static final ErrorMessages WEB_LOG_DESERIALIZE_FAILURE_4 = new ErrorMessages(0, 22);
    public static final ErrorMessages WEB_LOG_DESERIALIZE_FAILURE_5 = new ErrorMessages(0, 23);
    public static final ErrorMessages WEB_LOG_DESERIALIZE_FAILURE_6 = new ErrorMessages(0, 24);
    public static final ErrorMessages WEB_LOG_DESERIALIZE_FAILURE_7 = new ErrorMessages(0, 25);
    /**
     * Ids 26–29 have no explicit case and fall to the default branch.
     */
    public static final ErrorMessages WEB_REPLAY_DESERIALIZE_FAILURE_1 = new ErrorMessages(0, 26);
    public static final ErrorMessages WEB_REPLAY_DESERIALIZE_FAILURE_2 = new ErrorMessages(0, 27);
    public static final ErrorMessages WEB_REPLAY_DESERIALIZE_FAILURE_3 = new ErrorMessages(0, 28);
    public static final ErrorMessages WEB_REPLAY_DESERIALIZE_FAILURE_4 = new ErrorMessages(0, 29);
    /**
     * Any value outside the listed cases, negative ones included, falls to the default replay
     * message.
     */
    public final int messageId;

    public ErrorMessages(int arity, int messageId) {
        super(arity);
        this.messageId = messageId;
    }

    @Override
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                return "[Mobile Metric] RUM Session Ended";
            case 1:
                return "Cannot generate SHA-256 hash.";
            case 2:
                return "Failed to truncate string to UTF-8 byte limit";
            case 3:
                // The serial names pair by index with SurveyLogicMultipleCondition.values(), so
                // the enum's declaration order and this five-element array must stay aligned. The
                // all-null annotation array means no entry carries extra annotations.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition", SurveyLogicMultipleCondition.values(), new String[]{"is_exactly", "includes_all_of_the_following", "includes_any_of_the_following", "doesnt_include_any_of_the_following", "has_any_value"}, new Annotation[][]{null, null, null, null, null});
            case 4:
                return "Failed to deserialize TLV data length";
            case 5:
                return "Max number of telemetry events per session reached, rejecting.";
            case 6:
                return "GlobalDatadogTracer class exists in the runtime classpath, but there is an error invoking getOrNull method";
            case 7:
                return "Thread was unable to set its own interrupted state";
            case 8:
                return "Uncaught exception during the task execution";
            // This text is identical to case 7, so the two ids cannot be told apart by message.
            case 9:
                return "Thread was unable to set its own interrupted state";
            case 10:
                return "Thread tried to sleep for a negative amount of time";
            case 11:
                return "Trying to remove offset from an empty map.";
            case 12:
                return "You added a TracingInterceptor to your OkHttpClient, but you did not specify any first party hosts. Your requests won't be traced.\nTo set a list of known hosts, you can use the Configuration.Builder.setFirstPartyHosts() method.";
            case 13:
                return "You added a TracingInterceptor to your OkHttpClient, but you didn't register any DatadogTracer. We automatically created a local tracer for you.";
            case 14:
                return "You added a TracingInterceptor to your OkHttpClient, but you did not enable the TracingFeature. Your requests won't be traced.";
            case 15:
                return "Datadog has not been initialized.";
            case 16:
                // Returning Unit lets this lambda stand in where a side-effect-free Function0 is
                // expected.
                return Unit.INSTANCE;
            case 17:
                return "Trying to send 'view ended' more than once";
            case 18:
                return "[Mobile Metric] RUM View Ended";
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                return "The bundled web log event could not be deserialized";
            // Catches ids 26–29 and every unlisted id.
            default:
                return "The bundled web Replay event could not be deserialized";
        }
    }
}
