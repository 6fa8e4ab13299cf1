package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The view-model initializer ModuleViewFactory registers for its article rows: the argument is
 * the CreationExtras, target the factory.
 */
public final class ArticleModuleCallback implements Function1 {
    public final int kind;
    public final ModuleViewFactory factory;

    public ArticleModuleCallback(int kind, ModuleViewFactory factory) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object extras) {
        return new ArticleViewModel(factory.repository);
    }
}
