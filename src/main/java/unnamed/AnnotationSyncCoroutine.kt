/*
 * Sends one annotation to the server as a coroutine body: caseIndex 0 creates it, 1 deletes it,
 * and any other value updates it. invoke casts its first argument to CoroutineScope, gets a fresh
 * instance with the same annotation, client and caseIndex from create, and runs that instance's
 * invokeSuspend with Unit. Each branch builds a JsonApiRequest on documents/annotations, executes
 * it and passes the response to ApiClient.unwrap with a label. Create and update return the
 * unwrapped Annotation copied with sync_status 0, and delete returns Unit.
 */
package unnamed

import com.solvirel.api.ApiClient

import kotlinx.coroutines.CoroutineScope

import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType

import java.io.IOException

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * caseIndex selects the branch in create, invoke and invokeSuspend, and annotation and syncService
 * are carried into every copy that create makes.
 */
class AnnotationSyncCoroutine(
    val annotation: Annotation,
    val syncService: ApiClient,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion) {

    /**
     * Any caseIndex other than 0 or 1 gives a copy with caseIndex 2, so it runs the update branch;
     * the as? cast turns a non-Continuation completion into null.
     */
    override fun create(value: Any?, completion: Continuation<*>) = when (caseIndex) {
        0 -> AnnotationSyncCoroutine(annotation, syncService, completion as? Continuation<Any?>, 0)
        1 -> AnnotationSyncCoroutine(annotation, syncService, completion as? Continuation<Any?>, 1)
        else -> AnnotationSyncCoroutine(annotation, syncService, completion as? Continuation<Any?>, 2)
    }

    override fun invoke(value: Any?, completion: Any?): Any? = when (caseIndex) {
        0 -> (create(value as CoroutineScope, completion as Continuation<*>) as AnnotationSyncCoroutine).invokeSuspend(Unit)
        1 -> (create(value as CoroutineScope, completion as Continuation<*>) as AnnotationSyncCoroutine).invokeSuspend(Unit)
        else -> (create(value as CoroutineScope, completion as Continuation<*>) as AnnotationSyncCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // The resume value is checked before any request is built, in every branch.
            ResultFailures.throwOnFailure(value)
            val annotation = annotation
            // A null document_id is sent as doc_id 0.
            val docId = annotation.document_id?.toInt() ?: 0
            val sz: ApiRequest3 = JsonApiRequest("documents/annotations", Annotation::class.java, false)
            sz.params.put("doc_id", docId)
            sz.params.put("page_num", annotation.page_number)
            sz.params.put("first_block", annotation.first_block)
            sz.params.put("preview_text", annotation.preview_text)
            sz.params.put("start_offset", annotation.start_offset)
            sz.params.put("end_offset", annotation.end_offset)
            sz.params.put("type", annotation.type.toStringForApi())
            val gson = GsonProvider.mapper
            val rectsJson = annotation.pdf_rects
            val sb = StringBuilder()
            try {
                // pdf_rects is written as Array<PdfRect> JSON text into sb, and an IOException
                // from writing is rethrown wrapped in ProxyException.
                gson.writeTo(rectsJson, Array<PdfRect>::class.java, gson.newWriter(DocumentMapper.writerFor(sb)))
            } catch (io: IOException) {
                throw ProxyException(io)
            }
            // The rectangle JSON goes in as a field named pdf_annotation_rectangles, not into
            // params.
            sz.putField(sb.toString(), "pdf_annotation_rectangles")
            // Only NOTE and PDF_NOTE annotations carry note text; other types are created with no
            // note field.
            if (annotation.type == AnnotationType.NOTE || annotation.type == AnnotationType.PDF_NOTE) {
                sz.putField(annotation.note, "note")
            }
            val resp = ApiUtils.post(sz).execute()
            val payload = ApiClient.unwrap(resp, "Annotations Create")
            (payload as Annotation).copy(sync_status = 0)
        }
        1 -> {
            ResultFailures.throwOnFailure(value)
            val annotation = annotation
            val sz: ApiRequest3 = JsonApiRequest("documents/annotations", Void::class.java, false)
            // Delete passes document_id and server_id as they are, with no default for null.
            sz.params.put("doc_id", annotation.document_id)
            sz.params.put("object_id", annotation.server_id)
            sz.putField(annotation.type.toStringForApi(), "type")
            val payload = ApiClient.unwrap(ApiUtils.delete(sz).execute(), "Annotation Delete")
            Unit
        }
        else -> {
            // Update sends only type and note as params and server_id as the object_id field.
            ResultFailures.throwOnFailure(value)
            val annotation = annotation
            val type = annotation.type.toStringForApi()
            val sz: ApiRequest3 = JsonApiRequest("documents/annotations", Annotation::class.java, false)
            sz.params.put("type", type)
            val note = annotation.note
            sz.params.put("note", note)
            sz.putField(annotation.server_id, "object_id")
            // The request runs through ObjectCreatorHolderMap with HttpMethod.PUT, and its params
            // are set to the same map so the type and note values go with it.
            val job = ObjectCreatorHolderMap(sz, HttpMethod.PUT)
            job.params = sz.params
            val resp = job.execute()
            val payload = ApiClient.unwrap(resp, "Annotation Update")
            (payload as Annotation).copy(sync_status = 0)
        }
    }
}
