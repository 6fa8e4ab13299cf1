/*
 * Decides which reminder card the home screen's header row shows: a jump-back-in card for the last
 * document of the home model's card, or a one-time reading-history intro after the first
 * dismissal. The constructor joins the home model's listeners and passes an already loaded card to
 * updateCard. Shown document ids and the close count persist in the SharedPreferences behind
 * JumpBackInPrefsImpl. Every card change reaches each CardListener's host through notifyListeners,
 * and a main-thread visibility event clears the jump-back-in card once its document is reported in
 * the library.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.content.SharedPreferences;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.MembershipInfo;
import com.solvirel.api.models.UserAccountInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class JumpBackInController implements JumpBackInCallbacks {
    public final UserManager2 userManager;
    public final HomeLoadState homeModel;

    public final JumpBackInPrefs preferences;

    /**
     * Starts as client_jump_back_in; onDismiss counts closes only while the current type is this
     * one.
     */
    public CarouselData.HomeModuleType currentCardType = CarouselData.HomeModuleType.client_jump_back_in;

    public CarouselData currentCard;

    /**
     * LinkedHashSet keeps insertion order and ignores a listener added twice; notifyListeners
     * casts every entry to HomeCardListener.
     */
    public final LinkedHashSet<CardListener> listeners = new LinkedHashSet<>();

    public JumpBackInController(HomeLoadState homeModel, UserManager2 userManager, JumpBackInPrefs preferences) {
        this.homeModel = homeModel;
        this.userManager = userManager;
        this.preferences = preferences;

        JumpBackInPrefsImpl prefs = (JumpBackInPrefsImpl) preferences;
        // With reminders switched off or prefs disabled the constructor stops here: no model
        // listener, no session subscription and no EventBus registration, so this controller never
        // shows a card.
        if (!prefs.sharedPreferences.getBoolean("show_reminders", true) || prefs.disabled) {
            return;
        }

        homeModel.listeners.add(this);

        // A model that is already loaded hands its current card over at once and is refreshed;
        // otherwise a background task is queued and loaded is set right away, not when the task
        // ends.
        if (homeModel.loaded) {
            CarouselData card = homeModel.currentCard;
            if (card != null) {
                updateCard(card);
            }

            homeModel.refresh();
        } else {
            BackgroundExecutor.execute(new TaskRunner2(6, homeModel));
            homeModel.loaded = true;
        }

        // Each session change (login, logout) reloads the home model on the main thread: a logged-in
        // user's load also asks the server, so a card waiting for API data (updateCard) comes again.
        Observable observable = userManager.stateHolder.relay.observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(session -> homeModel.refresh(), error -> { });

        // Needed for onEventMainThread below to receive ScreenVisibilityEvent.
        EventBus.getDefault().register(this);
    }

    public final void onDismiss() {
        // Dismissing always drops the card, but listeners are only notified when the intro card
        // replaces it.
        currentCard = null;

        if (currentCardType == CarouselData.HomeModuleType.client_jump_back_in) {
            JumpBackInPrefsImpl prefs = (JumpBackInPrefsImpl) preferences;
            SharedPreferences sharedPreferences = prefs.sharedPreferences;
            // apply updates the in-memory value at once, so the getInt below already sees the new
            // count.
            sharedPreferences.edit().putInt("close_count", sharedPreferences.getInt("close_count", 0) + 1).apply();

            // Worked example: first dismissal moves close_count from 0 to 1 and shows the intro;
            // the second makes it 2 and shows nothing. The flag check keeps the intro from coming
            // back.
            if (prefs.sharedPreferences.getBoolean("show_reading_history_intro", true)
                    && prefs.sharedPreferences.getInt("close_count", 0) == 1) {
                currentCard = new CarouselData();
                currentCard.setType("client_reading_history_intro");
                currentCardType = CarouselData.getTypeFromString(currentCard.getType());
                notifyListeners();

                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putBoolean("show_reading_history_intro", false);
                editor.apply();
            }
        }
    }

    public final void updateCard(CarouselData card) {
        UserAccountInfo accountInfo = userManager.getAccountInfo();
        MembershipInfo membershipInfo;
        boolean isUserDunning = accountInfo != null && (membershipInfo = accountInfo.getMembershipInfo()) != null && membershipInfo.isDunning();
        boolean needToUpdateApiInfo = userManager.isLoggedIn() && card != null && !card.getAuxDataAsBoolean("updatedFromApiSinceAppLaunch");
        if (isUserDunning || needToUpdateApiInfo) {
            return;
        }

        // Past the dunning and API-freshness checks the controller stops listening, so only this
        // one card is evaluated; the early return above keeps it registered for a later card.
        homeModel.listeners.remove(this);

        // Null or empty cards leave currentCard unchanged and notify nobody.
        if (card == null || card.getDocuments().length == 0) {
            return;
        }

        Document doc = ArrayUtils.last(card.getDocuments());

        boolean isUserOwnDoc = doc.isInLibrary();
        // A library status that parses to filter 2 counts as having no content.
        boolean isDocWithContent = ReadingFilter.parseFilter(doc.getLibraryStatus()) != 2;

        int docId = doc.getServerId();
        JumpBackInPrefsImpl prefs = (JumpBackInPrefsImpl) preferences;
        String shownTitles = prefs.sharedPreferences.getString("shown_titles", "");
        boolean isShown = false;
        // shown_titles is a comma-separated id list; an empty string means none. Example: "12,45"
        // with docId 45 gives isShown true, by exact string match.
        if (shownTitles.length() > 0) {
            isShown = StringsKt.split(shownTitles, new String[]{","}, false, 0).contains(String.valueOf(docId));
        }

        // Owned documents, those without content and already shown ones never get a card.
        if (isUserOwnDoc || !isDocWithContent || isShown) {
            return;
        }

        int serverId = doc.getServerId();

        // Records the id so the same document is offered at most once; an existing list is parsed,
        // extended with serverId and rejoined through StringUtils2.
        SharedPreferences sharedPreferences = prefs.sharedPreferences;
        String storedTitles = sharedPreferences.getString("shown_titles", "");
        if (storedTitles.length() == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("shown_titles", String.valueOf(serverId));
            editor.apply();
        } else {
            ArrayList<Integer> shownIds = StringUtils2.parseIntList(storedTitles);
            shownIds.add(serverId);
            String joinedIds = StringUtils2.joinIntList(shownIds);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("shown_titles", joinedIds);
            editor.apply();
        }

        // The new card holds only the chosen document.
        currentCard = new CarouselData();
        currentCard.setType("client_jump_back_in");
        currentCard.setDocuments(new Document[]{doc});
        currentCardType = CarouselData.getTypeFromString(currentCard.getType());
        notifyListeners();
    }

    /**
     * Hosts get the type and the card, which can be null after a clear.
     */
    public final void notifyListeners() {
        for (CardListener listener : listeners) {
            ((HomeCardListener) listener).host.setHeaderRow(currentCardType, currentCard);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ScreenVisibilityEvent event) {
        boolean cardJumpBackIn = currentCard != null && CarouselData.getTypeFromString(currentCard.getType()) == CarouselData.HomeModuleType.client_jump_back_in;
        Document[] documents = currentCard != null ? currentCard.getDocuments() : null;

        // Null and length checks come first so ArrayUtils.last never sees a missing or empty
        // array; the card is cleared only when the event's document id matches and the event
        // reports it in the library.
        boolean sameDoc = documents != null &&
                documents.length != 0 &&
                event.getDocumentId() == ArrayUtils.last(currentCard.getDocuments()).getServerId() &&
                event.getInLibrary();

        if (cardJumpBackIn && sameDoc) {
            currentCard = null;
            notifyListeners();
        }
    }
}
