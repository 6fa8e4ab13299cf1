package unnamed;

public final class AccountTab extends TabKey {
    /**
     * Shared account tab constant; all three values pass unchanged to TabKey.
     */
    public static final AccountTab ACCOUNT = new AccountTab("ACCOUNT", "TAB_SELECTED_ACCOUNT", 12);

    public AccountTab(String str, String str2, int i) {
        super(str, str2, i);
    }
}
