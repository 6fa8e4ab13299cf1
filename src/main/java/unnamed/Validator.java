package unnamed;

/**
 * A yes/no check on one app object (a user, a document, a collection); each implementer casts
 * the value to the type it checks (MultiFacade, CompatHelper, TypedDispatcher).
 */
public interface Validator {
    boolean isValid(Object value);
}
