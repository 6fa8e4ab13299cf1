/*
 * Handles clicks on a reader document screen, with the action chosen by a variant number fixed at
 * construction. Every branch reads the current document from the view model's module entity and
 * launches one coroutine in the view model's scope. Variants 0 to 3 start a CacheLoadCoroutine2
 * with the document, its id and a flag. Variants 4 to 6, and any other value, start a
 * DocumentActionSuspendLambda with the id and an action code.
 */
package unnamed;

import android.view.View;

public final class ClickHandler5 implements View.OnClickListener
{
    public final int variant;
    public final ReaderDocumentViewModel viewModel;
    
    public ClickHandler5(final ReaderDocumentViewModel viewModel, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }
    
    @Override
    public final void onClick(final View view) {
        final int variant = this.variant;
        final ReaderDocumentViewModel viewModel = this.viewModel;
        // Any variant outside 0 to 6, negatives included, falls to default and runs action code 0.
        switch (variant) {
            default: {
                // The module entity must be a LibraryDocumentModuleEntity. Any other type throws
                // ClassCastException here, and the same holds in every branch.
                final int id = ((LibraryDocumentModuleEntity)viewModel.getModuleEntity()).document.getId();
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new DocumentActionSuspendLambda(viewModel, id, 0), 3);
                break;
            }
            case 6: {
                // Variant 6 launches nothing when the item holder has an owner whose value is
                // true. A null holder or a null owner lets the launch go ahead.
                final ItemHolder holder = viewModel.itemHolder;
                if (holder != null) {
                    final FontListConsumer owner = holder.getOwner();
                    if (owner != null && (boolean)owner.getValue()) {
                        break;
                    }
                }
                final int id2 = ((LibraryDocumentModuleEntity)viewModel.getModuleEntity()).document.getId();
                // Variants 6, 5 and 4 map to action codes 1, 2 and 3, and the default maps to 0.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new DocumentActionSuspendLambda(viewModel, id2, 1), 3);
                break;
            }
            case 5: {
                final int id3 = ((LibraryDocumentModuleEntity)viewModel.getModuleEntity()).document.getId();
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new DocumentActionSuspendLambda(viewModel, id3, 2), 3);
                break;
            }
            case 4: {
                final int id4 = ((LibraryDocumentModuleEntity)viewModel.getModuleEntity()).document.getId();
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new DocumentActionSuspendLambda(viewModel, id4, 3), 3);
                break;
            }
            case 3: {
                final ReaderDocumentViewModel viewModel2 = this.viewModel;
                // Variants 1 and 3 pass true and variants 0 and 2 pass false, so each pair starts
                // an identical load.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel2), null, null, new CacheLoadCoroutine2(viewModel2, ((LibraryDocumentModuleEntity)viewModel2.getModuleEntity()).document.getId(), ((LibraryDocumentModuleEntity)viewModel2.getModuleEntity()).document, true, null), 3);
                break;
            }
            case 2: {
                final ReaderDocumentViewModel viewModel3 = this.viewModel;
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel3), null, null, new CacheLoadCoroutine2(viewModel3, ((LibraryDocumentModuleEntity)viewModel3.getModuleEntity()).document.getId(), ((LibraryDocumentModuleEntity)viewModel3.getModuleEntity()).document, false, null), 3);
                break;
            }
            case 1: {
                final ReaderDocumentViewModel viewModel4 = this.viewModel;
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel4), null, null, new CacheLoadCoroutine2(viewModel4, ((LibraryDocumentModuleEntity)viewModel4.getModuleEntity()).document.getId(), ((LibraryDocumentModuleEntity)viewModel4.getModuleEntity()).document, true, null), 3);
                break;
            }
            case 0: {
                final ReaderDocumentViewModel viewModel5 = this.viewModel;
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel5), null, null, new CacheLoadCoroutine2(viewModel5, ((LibraryDocumentModuleEntity)viewModel5.getModuleEntity()).document.getId(), ((LibraryDocumentModuleEntity)viewModel5.getModuleEntity()).document, false, null), 3);
                break;
            }
        }
    }
}
