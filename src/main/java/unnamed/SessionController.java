/*
 * Session controller that starts READY with pending false. Constructing one resets the owner's
 * shared session state through its component, which must be a SessionComponent, so each new
 * controller begins a new session.
 */
package unnamed;

import java.util.UUID;

public final class SessionController {
    public final boolean enabled;
    public boolean pending;
    public final GenericRoleHandler owner;
    public SessionStatus state;

    public SessionController(boolean enabled, GenericRoleHandler owner) {
        this.enabled = enabled;
        this.owner = owner;
        state = SessionStatus.READY;
        // Start a fresh session: new id and cleared records.
        SessionState sessionState = ((SessionComponent) owner.component).sessionState();
        SessionIdStore idStore = sessionState.idStore;
        idStore.setId(UUID.randomUUID());
        sessionState.primaryEntries.clear();
        sessionState.secondaryEntries.clear();
        sessionState.started = false;
    }
}
