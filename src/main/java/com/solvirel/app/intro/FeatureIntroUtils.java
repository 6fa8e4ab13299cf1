/*
 * Decides which one-time feature introductions to show when a reader or app screen opens, and
 * records in shared preferences which ones were seen and how many openings to skip. showIntros
 * first consumes a per-reader-type cooldown on a background task. When that finishes, it builds
 * the list of features that support the reader type, fit the current document and are not yet
 * viewed, and starts FeatureIntroActivity with them. If any listed feature has alwaysShow set, the
 * user is fetched first and the list is presented only to subscribers. startCooldown, markViewed
 * and isViewed share the same preference keys with that flow.
 */
package com.solvirel.app.intro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.api.models.User2;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.ArrayUtils;
import com.solvirel.app.util.PrefsHelper;
import com.solvirel.app.util.TaskExecutor;
import com.solvirel.app.UserSession;
import com.solvirel.jscribd.resource.SolvirelDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class FeatureIntroUtils {

    /**
     * Each constant carries its intro title, description and image as resource ids, whether it
     * needs an open document, whether showIntros gates it on a subscription, and the reader types
     * it may appear in.
     */
    public enum Feature implements Parcelable {
        RIGHT_TO_LEFT(R.string.feature_right_to_left_title, R.string.feature_right_to_left_description, R.drawable.rtl_feature, true, false, ReaderType.EPUB_READER, ReaderType.PDF_READER);

        private final int titleRes;
        private final int descriptionRes;
        private final int drawableRes;
        private final boolean requiresDocument;
        private final boolean alwaysShow;
        private final ReaderType[] supportedReaders;

        // @formatter:off
        Feature(int titleRes, int descriptionRes, int drawableRes, boolean requiresDocument, boolean alwaysShow, ReaderType... supportedReaders) {
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.drawableRes = drawableRes;
            this.requiresDocument = requiresDocument;
            this.supportedReaders = supportedReaders;
            this.alwaysShow = alwaysShow;
        }
        // @formatter:on

        public int getTitleRes() {
            return titleRes;
        }

        public int getDescriptionRes() {
            return descriptionRes;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public boolean isAlwaysShow() {
            return alwaysShow;
        }

        public String getKeyName() {
            return toString().toLowerCase(Locale.US);
        }

        /**
         * With no document, a feature is offered only when it does not need one, so RIGHT_TO_LEFT
         * is never offered without a document. With a document, RIGHT_TO_LEFT depends on the
         * document being right-to-left, and any other constant stays available.
         */
        public boolean isAvailableFor(SolvirelDocument solvirelDocument) {
            boolean available = true;

            if (solvirelDocument == null) {
                available = !requiresDocument;
            } else {
                switch (this) {
                    case RIGHT_TO_LEFT:
                        available = solvirelDocument.isRightToLeft();
                        break;
                    default:
                        break;
                }
            }

            return available;
        }

        /**
         * Parcels carry only the constant's name and are read back with valueOf, so renaming a
         * constant makes older parcels fail with IllegalArgumentException.
         */
        public static final Creator<Feature> CREATOR = new Creator<Feature>() {
            @Override
            public Feature createFromParcel(Parcel in) {
                return Feature.valueOf(in.readString());
            }

            @Override
            public Feature[] newArray(int size) {
                return new Feature[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        // @formatter:off
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.toString());
        }
        // @formatter:on

    }

    public enum ReaderType {
        EPUB_READER, PDF_READER, MAIN_APP, LIBRARY;

        public String getKeyName() {
            return toString().toLowerCase(Locale.US);
        }
    }

    public static void showIntros(final Activity activity, final ReaderType readerType, final SolvirelDocument solvirelDocument) {
        AsyncTask<Void, Void, Boolean> findAndPresentFeatureTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs off the main thread because it reads and writes shared preferences; a true
                // result means this opening is skipped.
                return consumeCooldown(readerType);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                onCooldownChecked(aBoolean);
            }

            // Runs on the main thread after the cooldown check, and nothing is shown while a
            // cooldown is active.
            protected void onCooldownChecked(Boolean cooldownActive) {
                if (!cooldownActive) {
                    final boolean[] alwaysShow = {false};
                    final ArrayList<Feature> list = getEligibleFeatures(readerType, solvirelDocument);

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isAlwaysShow()) {
                            alwaysShow[0] = true;
                            break;
                        }
                    }

                    if (list.size() > 0) {
                        if (!alwaysShow[0]) {
                            FeatureIntroActivity.start(activity, readerType, list);
                        } else {
                            // these features are only shown to subscribers; others just get them marked as viewed
                            UserSession.getInstance().fetchUser(new UserSession.SessionListener() {
                                @Override
                                public void onUserLoaded(User2 user2) {
                                    boolean subscriber = isSubscriber(UserSession.getInstance());

                                    if (!subscriber) {
                                        // For non-subscribers every feature is removed from the
                                        // list and marked viewed, so the list ends empty and these
                                        // intros are excluded from later eligibility checks.
                                        for (Iterator<Feature> iterator = list.iterator(); iterator.hasNext(); ) {
                                            Feature feature = iterator.next();
                                            iterator.remove();
                                            markViewed(feature);
                                        }
                                    }

                                    if (list.size() > 0 && subscriber) {
                                        FeatureIntroActivity.start(activity, readerType, list);
                                    }
                                }
                            });

                        }
                    }
                }
            }
        };

        TaskExecutor.execute(findAndPresentFeatureTask, new Void[0]);
    }

    public static boolean isSubscriber(UserSession session) {
        User2 user2 = session.getUser();
        return user2 != null && user2.isSubscriber();
    }

    /**
     * Returns true and decrements the stored count while it is positive. Example: after
     * startCooldown stores 2, the next two calls for that reader type return true (2 to 1, then 1
     * to 0) and the third returns false. The key uses the uppercase enum name, e.g.
     * feature_intro_cooldown_EPUB_READER, not getKeyName.
     */
    private static boolean consumeCooldown(ReaderType readerType) {
        SharedPreferences sharedPreferences = PrefsHelper.getPreferences();
        String key = "feature_intro_cooldown_" + readerType.toString();
        int count = sharedPreferences.getInt(key, 0);

        if (count > 0) {
            sharedPreferences.edit().putInt(key, count - 1).apply();
            return true;
        }

        return false;
    }

    /**
     * Keeps the declaration order of Feature.values(). A feature qualifies only when the reader
     * type is among its supportedReaders, it is available for the document, and its viewed flag is
     * unset.
     */
    private static ArrayList<Feature> getEligibleFeatures(ReaderType readerType, SolvirelDocument solvirelDocument) {
        ArrayList<Feature> features = new ArrayList<>();

        for (Feature feature : Feature.values()) {
            if (ArrayUtils.indexOf(feature.supportedReaders, readerType) != -1 && feature.isAvailableFor(solvirelDocument) && !isViewed(feature)) {
                features.add(feature);
            }
        }
        return features;
    }

    /**
     * Sets the count that consumeCooldown counts down, so the next two showIntros calls for this
     * reader type show nothing.
     */
    static void startCooldown(ReaderType readerType) {
        PrefsHelper.getPreferences().edit().putInt("feature_intro_cooldown_" + readerType.toString(), 2).apply();
    }

    /**
     * The key is built from the uppercase constant name, e.g. feature_viewed_RIGHT_TO_LEFT, and it
     * is the same key isViewed reads, so a marked feature drops out of getEligibleFeatures.
     */
    public static void markViewed(Feature feature) {
        PrefsHelper.getPreferences().edit().putBoolean("feature_viewed_" + feature, true).apply();
    }

    static boolean isViewed(Feature feature) {
        return PrefsHelper.getPreferences().getBoolean("feature_viewed_" + feature, false);
    }
}
