/*
 * Shared keys, limits, contact addresses and host names, with addresses and host chosen once, at
 * class load, from the build type.
 */
package unnamed;

import com.solvirel.app.build.BuildConfig;

public abstract class FeedbackConstants {

    /**
     * Beta builds send support and feedback to one shared address; other builds use separate ones.
     */
    public static final String SUPPORT_EMAIL = BuildConfig.isBeta() ? "beta-testers@app.example" : "support@app.example";
    public static final String FEEDBACK_EMAIL = BuildConfig.isBeta() ? "beta-testers@app.example" : "feedback@app.example";

    public static final String DOC_ID_KEY = "doc_id";
    public static final String SELECTED_TEXT_KEY = "selected_text";
    public static final String IS_QUOTE_TRUNCATED_KEY = "is_quote_truncated";
    public static final Integer QUOTE_LIMIT = 95;
    public static final String DOC_AUTHOR_KEY = "doc_author";
    public static final String DOC_TITLE_KEY = "doc_title";
    /**
     * Dev is tested before QA, so a build reporting both gets the dev host; any other build gets
     * the last value.
     */
    public static final String SITE_HOST = (BuildConfig.isDev()) ? "dev.app.example" : BuildConfig.isQA() ? "qa.app.example" : "solvirel.main_type";
}
