package unnamed

// Lines of LibraryAnnotationsViewModel moved word for word (kept out like a twin): its annotation
// loader built from AppComponent providers 268-272 (documentDao, documentMapper, apiManager,
// annotationsDataSource), which have no SwitchingProvider case, over classes no file holds
// (AnnotationsRepository, DocumentsDatabaseLoader, AnnotationsApiDataSource, AnnotationsModuleGenerator,
// AnnotationsDataSource, NetworkUtils.instance). The view model now loads its pages and documents
// itself (ApiRequests.UserAnnotations, DocumentsDbAdapter); kept until a job needs these.

/* fields:
    private lateinit var annotationsRepository: AnnotationsRepository
    private lateinit var modulesGenerator: AnnotationsModuleGenerator
    private val annotationsDataSource: AnnotationsDataSource
*/

/* init:
        val documentDao = component.documentDaoProvider.get()
        val annotationDaoForLoader = component.annotationDaoProvider.get()
        val documentMapper = component.documentMapperProvider.get()
        val databaseLoader = DocumentsDatabaseLoader(documentDao, annotationDaoForLoader, documentMapper)
        val apiManager = component.apiManagerProvider.get()
        val apiDataSource = AnnotationsApiDataSource()
        apiDataSource.apiManager = apiManager
        val networkUtils = Preconditions.checkNotNullFromProvides(NetworkUtils.instance)
        annotationsRepository = Preconditions.checkNotNullFromProvides(AnnotationsRepository(databaseLoader, apiDataSource, networkUtils))
        modulesGenerator = AnnotationsModuleGenerator()
        annotationsDataSource = component.annotationsDataSourceProvider.get()
*/
