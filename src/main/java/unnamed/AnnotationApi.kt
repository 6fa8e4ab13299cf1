package unnamed

import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import io.reactivex.Observable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

/**
 * The stored annotations as the reader's annotation lists read them (AnnotationDataBridge): a
 * document's annotations of one type, emitted again whenever the stored annotations change.
 */
class AnnotationApi(private val annotationDao: AnnotationDao) {

    fun observeAnnotationsByType(documentId: Int, type: AnnotationType): Observable<List<Annotation>> =
        annotationDao.getAllAnnotations()
            .map { annotations -> annotations.orEmpty().filter { it.document_id == documentId && it.type == type } }
            .asObservable()
}
