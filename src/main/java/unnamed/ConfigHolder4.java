package unnamed;

import androidx.lifecycle.ViewModel;

public final class ConfigHolder4 extends ViewModel {
    public final NotesNavigationCase container;
    public final Logger descriptor;
    public final StopAlternateSampleCase firstCase;
    public final DependencyContainer logger;
    public final StopAlternateSampleCase scope;

    public ConfigHolder4(StopAlternateSampleCase scope, StopAlternateSampleCase firstCase, NotesNavigationCase logger, DependencyContainer javaTypeResolver, Logger descriptor) {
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
