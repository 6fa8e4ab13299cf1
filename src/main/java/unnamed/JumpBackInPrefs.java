package unnamed;

/**
 * The stored state of the home screen's "jump back in" reminders: whether they are wanted, the
 * titles already shown and how often the card was closed. The app binds JumpBackInPrefsImpl.
 */
public interface JumpBackInPrefs {
}
