package unnamed;

import androidx.lifecycle.ViewModel;

public final class ConfigHolder4 extends ViewModel {
    public final NotesNavigationCase container;
    public final Logger descriptor;
    public final CaseImpl firstCase;
    public final DependencyContainer logger;
    public final CaseImpl scope;

    public ConfigHolder4(CaseImpl scope, CaseImpl firstCase, NotesNavigationCase logger, DependencyContainer javaTypeResolver, Logger descriptor) {
        super();
        // getClass() works as a null check: a null descriptor throws NullPointerException before
        // any field is assigned.
        descriptor.getClass();
        this.scope = scope;
        this.firstCase = firstCase;
        this.container = logger;
        this.logger = javaTypeResolver;
        this.descriptor = descriptor;
    }
}
