/*
 * Decides which actions a book page offers for a document and the current user. create() walks
 * availability, subscriber status, canonical, user-generated, library membership, download state,
 * credit cost and restrictions to pick a primary action, a secondary action and a set of extra
 * action kinds. The kinds are kept as BookPageActionFactory values, which can be parceled and
 * later turned into action objects by createFromFactories through reflection.
 */
package com.solvirel.app.bookpage.actions;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.SubscriptionInfo;
import unnamed.Logger;
import com.solvirel.app.UserSession;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.download.DownloadManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class BookPageActions {

    private BookPageAction primaryAction;
    private BookPageAction secondaryAction;
    private ArrayList<BookPageActionFactory> actionFactories = new ArrayList<BookPageActionFactory>();

    /**
     * A null factory list yields an empty list. Entries keep the list's order, and a factory that
     * fails to instantiate adds null.
     */
    public static List<BookPageAction> createFromFactories(FragmentActivity activity, Document document, boolean canOpenDocument, BookPageAction.ActionListener listener, List<BookPageActionFactory> actionFactories) {
        List<BookPageAction> actions;
        if (actionFactories == null) {
            actions = new ArrayList<>();
        } else {
            actions = new ArrayList<>(actionFactories.size());
            for (BookPageActionFactory actionFactory : actionFactories) {
                actions.add(actionFactory.instantiate(activity, document, canOpenDocument, listener));
            }
        }
        return actions;
    }

    /**
     * Built only through this method, since the constructor is private. ADD_TO_COLLECTION and
     * MARK_UNMARK_FINISHED are added in every case. For example, a subscriber with a non-canonical
     * document in the library, a cost of 0 and restrictions gets OpenReaderAction and a device
     * action, with kinds MARK_UNMARK_FINISHED, ADD_TO_COLLECTION and REMOVE_FROM_LIBRARY.
     */
    public static BookPageActions create(FragmentActivity activity, Document document, BookPageFragment fragment, boolean canOpenDocument, BookPageAction.ActionListener listener) {
        BookPageActions actions = new BookPageActions();
        UserSession userSession = UserSession.getInstance();
        // An EnumSet ignores duplicate adds, and the list made from it at the end follows
        // declaration order, not the order of adding.
        EnumSet<BookPageActionFactory> factories = EnumSet.noneOf(BookPageActionFactory.class);

        // An unavailable document gets only related titles plus a library toggle, and none of the
        // credit or device kinds.
        if(!document.isAvailable(userSession.isSubscriber())) {
            actions.primaryAction = new SeeRelatedTitlesAction(activity, document, fragment, listener);
            // Called before the fragment's library state is read.
            fragment.refreshActions();
            if (fragment.isInLibrary()) {
                actions.secondaryAction = new RemoveFromLibraryAction(activity, document, canOpenDocument, listener);
            } else {
                actions.secondaryAction = new AddToLibraryAction(activity, document, canOpenDocument, listener);
            }
        } else {
            if(userSession.isSubscriber()) {
                // Canonical documents get the series listing instead of the reader, and no extra
                // kinds beyond the two added for all documents.
                if(document.isCanonical()) {
                    actions.primaryAction = new SeeTitlesInSeriesAction(activity, document, fragment, listener);
                    if (fragment.isInLibrary()) {
                        actions.secondaryAction = new RemoveFromLibraryAction(activity, document, canOpenDocument, listener);
                    } else {
                        actions.secondaryAction = new AddToLibraryAction(activity, document, canOpenDocument, listener);
                    }
                } else {
                    actions.primaryAction = OpenReaderAction.create(activity, document, fragment, canOpenDocument, listener);
                    factories.add(BookPageActionFactory.STORE_ON_DEVICE);

                    SubscriptionInfo subscription = userSession.getSubscription();
                    // Automatic credit spending is applied only to books with a subscription that
                    // has it enabled; in that case the get-full-title choices are skipped.
                    boolean automaticCreditExpenditure = (subscription != null) && subscription.hasAutomaticCreditExpenditure() && document.isBook();

                    if (fragment.isInLibrary()) {
                        // A non-zero cost without automatic spending puts GetFullTitleAction in
                        // the secondary slot. Otherwise the secondary slot gets the device action,
                        // and STORE_ON_DEVICE is removed so it is not offered twice.
                        if (document.getCostInCredits() != 0 && !automaticCreditExpenditure) {
                            actions.secondaryAction = new GetFullTitleAction(activity, document, canOpenDocument, listener);
                        } else {
                            final DownloadManager dm = DownloadManager.getInstance();
                            if (dm.isDownloaded(document)) {
                                actions.secondaryAction = new RemoveFromDeviceAction(activity, document, canOpenDocument, listener);
                            } else {
                                actions.secondaryAction = new StoreOfflineAction(activity, document, canOpenDocument, listener);
                            }
                            factories.remove(BookPageActionFactory.STORE_ON_DEVICE);
                        }
                        factories.add(BookPageActionFactory.REMOVE_FROM_LIBRARY);
                    } else {
                        actions.secondaryAction = new AddToLibraryAction(activity, document, canOpenDocument, listener);
                        // Unlike the check above, only a positive cost adds GET_FULL_TITLE here.
                        if (document.getCostInCredits() > 0 && !automaticCreditExpenditure) {
                            factories.add(BookPageActionFactory.GET_FULL_TITLE);
                        }
                    }
                }
            } else {
                // Non-subscribers viewing non-user-generated content are led to subscribe; the
                // secondary slot shows the series, an audio sample or the reader, in that order of
                // preference.
                if (document.isNonUgc()) {
                    actions.primaryAction = new SubscribeAction(activity, document, canOpenDocument, listener);
                    if (document.isCanonical()) {
                        actions.secondaryAction = new SeeTitlesInSeriesAction(activity, document, fragment, listener);
                    } else if (document.isAudioBook()) {
                        actions.secondaryAction = new AudioBookSampleAction(activity, document, fragment, listener);
                    } else {
                        actions.secondaryAction = OpenReaderAction.create(activity, document, fragment, canOpenDocument, listener);
                    }

                    if (!document.isCanonical()) {
                        factories.add(BookPageActionFactory.GET_FULL_TITLE);
                        factories.add(BookPageActionFactory.STORE_ON_DEVICE);
                    }
                    if (fragment.isInLibrary()) {
                        factories.add(BookPageActionFactory.REMOVE_FROM_LIBRARY);
                    } else {
                        factories.add(BookPageActionFactory.ADD_TO_LIBRARY);
                    }
                } else {
                    // User-generated content opens in the reader directly and gets the library and
                    // device actions.
                    actions.primaryAction = OpenReaderAction.create(activity, document, fragment, canOpenDocument, listener);
                    if (fragment.isInLibrary()) {
                        final DownloadManager dm = DownloadManager.getInstance();
                        if (dm.isDownloaded(document)) {
                            actions.secondaryAction = new RemoveFromDeviceAction(activity, document, canOpenDocument, listener);
                        } else {
                            actions.secondaryAction = new StoreOfflineAction(activity, document, canOpenDocument, listener);
                        }
                        factories.add(BookPageActionFactory.REMOVE_FROM_LIBRARY);
                    } else {
                        actions.secondaryAction = new AddToLibraryAction(activity, document, canOpenDocument, listener);
                        factories.add(BookPageActionFactory.STORE_ON_DEVICE);
                    }
                }
            }
        }

        if (document.getRestrictions() == null) {
            // Without restrictions the document is not offered for storing on the device
            factories.remove(BookPageActionFactory.STORE_ON_DEVICE);
        }

        // These two actions are always offered
        factories.add(BookPageActionFactory.ADD_TO_COLLECTION);
        factories.add(BookPageActionFactory.MARK_UNMARK_FINISHED);

        // Iterating the EnumSet gives declaration order, for example MARK_UNMARK_FINISHED before
        // ADD_TO_COLLECTION before REMOVE_FROM_LIBRARY.
        actions.actionFactories = new ArrayList<BookPageActionFactory>(factories);

        return actions;
    }

    private BookPageActions() {}

    public BookPageAction getPrimaryAction() {
        return primaryAction;
    }

    public BookPageAction getSecondaryAction() {
        return secondaryAction;
    }

    public ArrayList<BookPageActionFactory> getActionFactories() { return actionFactories; }

    /**
     * Action kinds that can be parceled and built later. The parcel holds only the ordinal, so
     * reordering the constants changes which kind a stored number maps to.
     */
    public static enum BookPageActionFactory implements Parcelable {
        ADD_TO_LIBRARY(AddToLibraryAction.class),
        GET_FULL_TITLE(GetFullTitleAction.class),
        STORE_ON_DEVICE(StoreOfflineAction.class),
        MARK_UNMARK_FINISHED(MarkUnmarkFinishedAction.class),
        ADD_TO_COLLECTION(AddToCollectionAction.class),
        REMOVE_FROM_LIBRARY(RemoveFromLibraryAction.class);

        private static BookPageActionFactory[] VALUES = BookPageActionFactory.values();

        /**
         * Each class listed must declare a constructor taking exactly (FragmentActivity, Document,
         * boolean, ActionListener), as instantiate looks it up by those types.
         */
        private Class <? extends BookPageAction> actionClass;

        private BookPageActionFactory(Class<? extends BookPageAction> clazz) {
            actionClass = clazz;
        }

        /**
         * Boolean.TYPE matches a primitive boolean parameter; the boolean is boxed in the argument
         * array and unboxed by newInstance. On any exception the stack trace is printed, an error
         * is logged and null is returned.
         */
        private BookPageAction instantiate(FragmentActivity activity, Document document, boolean canOpenDocument, BookPageAction.ActionListener listener) {
            BookPageAction result = null;
            try {
                Class[] constructorTypes = new Class[] { FragmentActivity.class, Document.class, Boolean.TYPE, BookPageAction.ActionListener.class };
                Constructor constructor = actionClass.getDeclaredConstructor(constructorTypes);
                result = (BookPageAction) constructor.newInstance((Object[]) (new Object[] { activity, document, canOpenDocument, listener }));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("Error instantiating library panel item class. This should never actually happen");
            }
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Creator<BookPageActionFactory> CREATOR = new Creator<BookPageActionFactory>() {

            @Override
            public BookPageActionFactory createFromParcel(Parcel source) {
                // Indexes the cached values() array with the ordinal written by writeToParcel.
                return BookPageActionFactory.VALUES[source.readInt()];
            }

            @Override
            public BookPageActionFactory[] newArray(int size) {
                return new BookPageActionFactory[size];
            }
        };
    }

}
