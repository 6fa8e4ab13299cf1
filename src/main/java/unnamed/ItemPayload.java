package unnamed;

/**
 * An action a module row reports to its host through ModuleContext2.notifyItemAction (open a
 * module, share, sign-in prompt, ...). Each action type carries its own data.
 */
public interface ItemPayload {
}
