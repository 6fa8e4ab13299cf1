/*
 * Each method casts the single `target` field to the type its role expects and forwards to that
 * object. Library search calls go to a LibraryTabFragment's search controller, account info to a
 * HomeScreenController, and the HTTP callbacks to a Placeholder3. The scroll setting goes to a
 * DisplayOptionsController2's font listener, and doInBackground/onPostExecute read and apply a
 * document's pending value for a DocumentViewFragment. No method checks the type first, so a call
 * whose role does not match the target fails with ClassCastException at the cast.
 */
package unnamed;

/**
 * Unbuilt cases, kept out of the build: the roles of the union class
 * unnamed/NotificationDelegate.java whose target no file builds it with (no file constructs a
 * NotificationDelegate over a DisplayOptionsController2, LibraryTabFragment, HomeScreenController,
 * FrameScheduler, IdentityFlowNode or Placeholder3), moved word for word; okhttp's Callback went with
 * onFailure/onResponse. Kind 16 (DocumentViewFragment, a DatabaseTask) is built only by
 * DocumentViewConsumer, which no file constructs: its doInBackground/onPostExecute came here too, and
 * DatabaseTask with them. `target` is NotificationDelegate's field they read.
 */
final class NotificationDelegateUnbuiltCases {
    /**
     * Untyped on purpose: each method casts it to its own type, so one instance serves only the
     * methods whose cast matches.
     */
    public Object target;

    public BuiltFunction build() {
        // A null target passes the cast and is returned as null.
        return (IdentityFlowNode) this.target;
    }

    public void setScrollDirection(int i) {
        DisplayOptionsController2 displayOptionsController2 = (DisplayOptionsController2) this.target;
        OptionsListener optionsListener = displayOptionsController2.fontListener;
        if (optionsListener != null) {
            // Only 1 means vertical; any other value, e.g. 0 or 2, stores false under
            // "scrollVertically".
            boolean vertical = i == 1;
            DocumentViewFragment fragment = optionsListener.fragment;
            fragment.preferences.getBoolean("scrollVertically", false);
            fragment.preferences.edit().putBoolean("scrollVertically", vertical).apply();
        }
        boolean active = displayOptionsController2.optionsTracker.active;
    }

    /**
     * getClass throws NullPointerException on a null target and ClassCastException on a target
     * that is not a FrameScheduler.
     */
    public void checkTarget() {
        ((FrameScheduler) this.target).getClass();
    }

    public void enterSearchMode() {
        LibrarySearchController searchController = ((LibraryTabFragment) this.target).searchController;
        // The controller's delegate is cast back to a LibraryTabFragment, and that fragment is
        // switched into search mode.
        LibraryTabFragment libraryTabFragment = (LibraryTabFragment) searchController.delegate;
        libraryTabFragment.viewMode = LibraryViewMode.SEARCH;
        Menu menu = libraryTabFragment.optionsMenu;
        // The options menu may not exist yet; skipping keeps the mode switch and filter reset from
        // failing on null.
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.edit);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
        searchController.resetLibraryFilter();
    }

    public void clearSearch() {
        ((LibraryTabFragment) this.target).searchController.resetLibraryFilter();
    }

    public ks9Placeholder encryptProtoUnused() {
        return null;
    }

    public void onAccountInfo(UserAccountInfo userAccountInfo) {
        ((HomeScreenController) this.target).handleAccountInfo(userAccountInfo);
    }

    public void refreshLibrary() {
        ((LibraryTabFragment) this.target).searchController.updateLibrary(true);
    }

    public void searchFor(String str) {
        // Rejects a null query with NullPointerException before it reaches the filter;
        // onSearchTextChanged does the same.
        str.getClass();
        ((LibraryTabFragment) this.target).searchController.filterLibrary(str);
    }

    public void onSearchTextChanged(String str) {
        str.getClass();
        ((LibraryTabFragment) this.target).searchController.filterLibrary(str);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        ((Placeholder3) this.target).deliverFailure(iOException);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((Placeholder3) this.target).deliverResponse(response);
    }

    @Override
    public void onPostExecute(Object value) {
        // The value doInBackground returned: the document's pending value, or null when no
        // document was found.
        Integer integer = (Integer) value;
        DocumentViewFragment documentViewFragment = (DocumentViewFragment) this.target;
        // A detached fragment (no activity) or a missing value leaves the reader state and menu
        // untouched.
        if (documentViewFragment.getActivity() != null && integer != null) {
            documentViewFragment.readerState.pendingValue = integer;
            if (documentViewFragment.menuToggle != null) {
                PageSource pageSource = documentViewFragment.pageSource;
                int pageIndex = documentViewFragment.readerState.getPageIndex();
                // The toggle is enabled when the current page is an InterstitialPage or
                // isSpecialPage is true for it; both checks use the same page index.
                boolean interstitial = ((PageSourceImpl) pageSource).pageList.get(pageIndex) instanceof InterstitialPage;
                PageSource pageSource2 = documentViewFragment.pageSource;
                int pageIndex2 = documentViewFragment.readerState.getPageIndex();
                boolean special = ((PageSourceImpl) pageSource2).isSpecialPage(pageIndex2);
                documentViewFragment.menuToggle.setEnabled(interstitial || special);
            }
            // Runs whether or not a menu toggle exists, so the options menu is rebuilt with the
            // new value.
            documentViewFragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public Object doInBackground() {
        DocumentViewFragment documentViewFragment = (DocumentViewFragment) this.target;
        // Looked up by the fragment's docId; a missing document yields null, which onPostExecute
        // ignores.
        Document3 document = documentViewFragment.readerSession.findDocument(documentViewFragment.docId);
        if (document != null) {
            return document.pendingValue;
        }
        return null;
    }
}
