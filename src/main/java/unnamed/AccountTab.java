/*
 * Defines the ACCOUNT tab key, handing its name, selection event string and flags value to TabKey.
 */
package unnamed;

public final class AccountTab extends TabKey {
    public static final AccountTab ACCOUNT = new AccountTab("ACCOUNT", "TAB_SELECTED_ACCOUNT", 12);

    public AccountTab(String name, String selectedEvent, int flags) {
        super(name, selectedEvent, flags);
    }
}
