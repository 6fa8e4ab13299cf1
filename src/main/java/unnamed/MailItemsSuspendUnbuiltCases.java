package unnamed;

// Unbuilt cases (decision 36), kept out like a twin: the members of unnamed/MailItemsSuspend that
// only AppComponentUnbuiltCases (kept out) uses, the constructors that take a MultiHolder (a class
// in no file) and its field, moved here word for word. (The all-arguments constructor lost its
// holder parameter with them.)
final class MailItemsSuspendUnbuiltCases {
    public final MultiHolder holder;
    public MailItemsSuspend(Navigator navigator, MultiHolder holder, Repository repository, Logger logger) {
        this(repository, navigator, null, logger, holder, null, null, null, null, 0);
    }

    public MailItemsSuspend(Navigator navigator, Repository repository, MultiHolder holder, Logger logger) {
        this(repository, navigator, null, logger, holder, null, null, null, null, 0);
    }

        this.holder = holder;
}
