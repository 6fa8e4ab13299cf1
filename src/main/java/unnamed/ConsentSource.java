package unnamed;

/**
 * Where a stored consent setting came from (GenericRoleHandler maps the numeric source codes:
 * -10 MANIFEST, 0 API, 30 INITIALIZATION, anything else UNSET; TCF for the IAB TCF string).
 */
public enum ConsentSource {
    UNSET,
    MANIFEST,
    API,
    INITIALIZATION,
    TCF
}
