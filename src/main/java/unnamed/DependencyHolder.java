/*
 * View model whose constructor pulls the page list, repository and logger from the app container's
 * component providers, so AppContainer.component must be set before one is created.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class DependencyHolder extends ViewModel {

    public final PageList pageList;

    public final Repository repository;

    public final Logger logger;

    public DependencyHolder() {
        AppComponent component = AppContainer.component;
        this.pageList = (PageList) component.pageList.get();
        this.repository = (Repository) component.repositoryProvider.get();
        ModuleTypeFilter moduleTypeFilter = (ModuleTypeFilter) component.moduleTypeFilter.get();
        this.logger = (Logger) component.logger.get();
    }
}
