/*
 * Reads every row of one table into a list of model objects, and queryType picks the table: 0
 * reads Transactions in ascending _id order, 1 reads Notifications newest timestamp first, and any
 * other value reads Annotations not marked deleted, newest created_at first. invoke takes the
 * SqlDatabase as its only argument and prepares one statement. It resolves each column index by
 * name before stepping, then converts each row field by field, turning SQL NULL into Java null.
 * The statement is closed in a finally block whether mapping returns or throws.
 */
package unnamed;

import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.AnnotationType;
import com.solvirel.dataia.room.model.DbNotification;
import com.solvirel.dataia.room.model.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Applied to a SqlDatabase, it returns an ArrayList of Transaction, DbNotification or Annotation,
 * depending on queryType.
 */
public final class DbRowMapper implements Function1 {
   /**
    * 0 and 1 select transactions and notifications; every other value falls through to the
    * annotations branch.
    */
   public final int queryType;
   public final RoomRelationLoader database;

   public DbRowMapper(int type, RoomRelationLoader database) {
      this.queryType = type;
      this.database = database;
   }

   @Override
   public final Object invoke(Object param) {
      // Each case is its own block that returns directly, so no case falls through into another.
      switch (this.queryType) {
         case 0:
            {
               final SqlDatabase db = (SqlDatabase) param;
               final SqlStatement cursor = db.prepare("SELECT * FROM Transactions ORDER BY _id");
               try {
                  // Column indices are looked up by name once, before the row loop, so each row is
                  // read by position and the column order in the table does not matter.
                  final int iId = ComposeUtils.getColumnIndexOrThrow(cursor, "_id");
                  final int iEndpoint = ComposeUtils.getColumnIndexOrThrow(cursor, "endpoint_name");
                  final int iResponseClass = ComposeUtils.getColumnIndexOrThrow(cursor, "response_class");
                  final int iMethod = ComposeUtils.getColumnIndexOrThrow(cursor, "method");
                  final int iTransactionObjectClass = ComposeUtils.getColumnIndexOrThrow(cursor, "transaction_object_class");
                  final int iTransactionObjectId = ComposeUtils.getColumnIndexOrThrow(cursor, "transaction_object_id");
                  final int iOperation = ComposeUtils.getColumnIndexOrThrow(cursor, "operation");
                  final int iNumFailures = ComposeUtils.getColumnIndexOrThrow(cursor, "num_failures");
                  final int iNumConnFailures = ComposeUtils.getColumnIndexOrThrow(cursor, "num_conn_failures");
                  final int iParams = ComposeUtils.getColumnIndexOrThrow(cursor, "params");
                  final ArrayList<Transaction> list = new ArrayList<>();
                  // step advances to the next row and returns false after the last one, so an
                  // empty table yields an empty list, not null.
                  while (cursor.step()) {
                     // Every nullable column is checked with isNull first, so SQL NULL becomes
                     // Java null rather than a zero or empty default.
                     Long id = cursor.isNull(iId) ? null : cursor.getLong(iId);
                     String endpointName = cursor.isNull(iEndpoint) ? null : cursor.getText(iEndpoint);
                     String responseClassName = cursor.isNull(iResponseClass) ? null : cursor.getText(iResponseClass);
                     ClassConverter classConverter = database.classConverter;
                     Class<?> responseClass = null;
                     if (responseClassName != null) {
                        try {
                           // A stored class name that cannot be loaded leaves responseClass null
                           // instead of failing the row; transactionObjectClass below is handled
                           // the same way.
                           responseClass = Class.forName(responseClassName);
                        } catch (ClassNotFoundException ignored) {}
                     }
                     HttpMethod method = null;
                     String methodName = cursor.isNull(iMethod) ? null : cursor.getText(iMethod);
                     if (methodName != null) {
                        // Unlike the class names, the method name goes through enum valueOf, which
                        // throws IllegalArgumentException for an unknown name and aborts the whole
                        // read; the finally block still closes the statement. TransactionOperation
                        // below behaves the same.
                        method = HttpMethod.valueOf(methodName);
                     }
                     String transactionObjectClassName = cursor.isNull(iTransactionObjectClass) ? null : cursor.getText(iTransactionObjectClass);
                     Class<?> transactionObjectClass = null;
                     if (transactionObjectClassName != null) {
                        try {
                           transactionObjectClass = Class.forName(transactionObjectClassName);
                        } catch (ClassNotFoundException ignored2) {}
                     }
                     Long transactionObjectId = cursor.isNull(iTransactionObjectId) ? null : cursor.getLong(iTransactionObjectId);
                     TransactionOperation operation = null;
                     String operationName = cursor.isNull(iOperation) ? null : cursor.getText(iOperation);
                     if (operationName != null) {
                        operation = TransactionOperation.valueOf(operationName);
                     }
                     // Counts are read as 64-bit values and narrowed with an int cast, which keeps
                     // only the low 32 bits; for example 4294967297 becomes 1.
                     Integer numFailures = cursor.isNull(iNumFailures) ? null : (int) cursor.getLong(iNumFailures);
                     Integer numConnFailures = cursor.isNull(iNumConnFailures) ? null : (int) cursor.getLong(iNumConnFailures);
                     String paramsJson = cursor.isNull(iParams) ? null : cursor.getText(iParams);
                     HashMap<String, String> params = null;
                     // If parseJsonMap throws IllegalStateException for the params text, params
                     // stays null and the row is still added.
                     try {
                        params = ViewAlphaHelper.parseJsonMap(paramsJson);
                     } catch (IllegalStateException ignored3) {}
                     list.add(new Transaction(id, endpointName, responseClass, method, transactionObjectClass, transactionObjectId, operation, numFailures, numConnFailures, params));
                  }
                  return list;
               } finally {
                  // Closing in finally releases the statement on both the normal return and any
                  // exception thrown while mapping rows.
                  cursor.close();
               }
            }
         case 1:
            {
               final SqlDatabase db = (SqlDatabase) param;
               // Sorting by timestamp DESC puts the newest notifications at the start of the
               // returned list.
               final SqlStatement cursor = db.prepare("SELECT * FROM Notifications ORDER BY timestamp DESC");
               try {
                  final int iId = ComposeUtils.getColumnIndexOrThrow(cursor, "_id");
                  final int iAnalyticsId = ComposeUtils.getColumnIndexOrThrow(cursor, "analytics_id");
                  final int iType = ComposeUtils.getColumnIndexOrThrow(cursor, "type");
                  final int iTitle = ComposeUtils.getColumnIndexOrThrow(cursor, "title");
                  final int iMessage = ComposeUtils.getColumnIndexOrThrow(cursor, "message");
                  final int iDocuments = ComposeUtils.getColumnIndexOrThrow(cursor, "documents");
                  final int iTimestamp = ComposeUtils.getColumnIndexOrThrow(cursor, "timestamp");
                  final int iRead = ComposeUtils.getColumnIndexOrThrow(cursor, "read");
                  final ArrayList<DbNotification> list = new ArrayList<>();
                  while (cursor.step()) {
                     Long id = cursor.isNull(iId) ? null : cursor.getLong(iId);
                     String analyticsId = cursor.isNull(iAnalyticsId) ? null : cursor.getText(iAnalyticsId);
                     String type = cursor.isNull(iType) ? null : cursor.getText(iType);
                     String title = cursor.isNull(iTitle) ? null : cursor.getText(iTitle);
                     String message = cursor.isNull(iMessage) ? null : cursor.getText(iMessage);
                     String documentsList = cursor.isNull(iDocuments) ? null : cursor.getText(iDocuments);
                     DocumentListConverter queue = database.queue;
                     Collection<Integer> documentsCollection;
                     Iterable parts;
                     // A NULL documents column, or a null result from the comma-separated parsing,
                     // gives an empty collection. Otherwise only parts that toIntOrNull can parse
                     // are kept, so non-numeric parts are dropped instead of failing the row.
                     if (documentsList != null && (parts = StringsKt.S(documentsList, new String[]{","}, 0, 6)) != null) {
                        ArrayList<Integer> ints = new ArrayList<>();
                        for (String part : (Iterable<String>) parts) {
                           Integer intValue = StringsKt.toIntOrNull(part);
                           if (intValue != null) {
                              ints.add(intValue);
                           }
                        }
                        documentsCollection = ints;
                     } else {
                        documentsCollection = EmptyList.INSTANCE;
                     }
                     // The collected integers become the int[] that the DbNotification constructor
                     // takes.
                     int[] documents = AppUtils.toIntArray(documentsCollection);
                     // The timestamp is narrowed to int the same way as the other integer columns.
                     Integer timestamp = cursor.isNull(iTimestamp) ? null : (int) cursor.getLong(iTimestamp);
                     Integer readRaw = cursor.isNull(iRead) ? null : (int) cursor.getLong(iRead);
                     // read is stored as an integer flag: NULL stays null, 0 becomes false, and
                     // any other value, such as 1 or 2, becomes true.
                     list.add(new DbNotification(id, analyticsId, type, title, message, documents, timestamp, readRaw == null ? null : (readRaw == 0 ? false : true)));
                  }
                  return list;
               } finally {
                  cursor.close();
               }
            }
         default:
            {
               final SqlDatabase db = (SqlDatabase) param;
               // The WHERE clause returns only rows with deleted=0, newest created_at first; the
               // deleted column is still read into each Annotation.
               final SqlStatement cursor = db.prepare("SELECT * FROM Annotations WHERE deleted=0 ORDER BY created_at DESC");
               try {
                  final int iId = ComposeUtils.getColumnIndexOrThrow(cursor, "_id");
                  final int iServerId = ComposeUtils.getColumnIndexOrThrow(cursor, "server_id");
                  final int iCreatedAt = ComposeUtils.getColumnIndexOrThrow(cursor, "created_at");
                  final int iDocumentId = ComposeUtils.getColumnIndexOrThrow(cursor, "document_id");
                  final int iPageNumber = ComposeUtils.getColumnIndexOrThrow(cursor, "page_number");
                  final int iOffset = ComposeUtils.getColumnIndexOrThrow(cursor, "offset");
                  final int iEndOffset = ComposeUtils.getColumnIndexOrThrow(cursor, "end_offset");
                  final int iPreviewText = ComposeUtils.getColumnIndexOrThrow(cursor, "preview_text");
                  final int iFirstBlock = ComposeUtils.getColumnIndexOrThrow(cursor, "first_block");
                  final int iType = ComposeUtils.getColumnIndexOrThrow(cursor, "type");
                  final int iDeleted = ComposeUtils.getColumnIndexOrThrow(cursor, "deleted");
                  final int iNote = ComposeUtils.getColumnIndexOrThrow(cursor, "note");
                  final int iPdfRects = ComposeUtils.getColumnIndexOrThrow(cursor, "pdf_rects");
                  final ArrayList<Annotation> list = new ArrayList<>();
                  while (cursor.step()) {
                     Long id = cursor.isNull(iId) ? null : cursor.getLong(iId);
                     Integer serverId = cursor.isNull(iServerId) ? null : (int) cursor.getLong(iServerId);
                     Integer createdAt = cursor.isNull(iCreatedAt) ? null : (int) cursor.getLong(iCreatedAt);
                     Integer documentId = cursor.isNull(iDocumentId) ? null : (int) cursor.getLong(iDocumentId);
                     Integer pageNumber = cursor.isNull(iPageNumber) ? null : (int) cursor.getLong(iPageNumber);
                     Integer offset = cursor.isNull(iOffset) ? null : (int) cursor.getLong(iOffset);
                     Integer endOffset = cursor.isNull(iEndOffset) ? null : (int) cursor.getLong(iEndOffset);
                     String previewText = cursor.isNull(iPreviewText) ? null : cursor.getText(iPreviewText);
                     String firstBlock = cursor.isNull(iFirstBlock) ? null : cursor.getText(iFirstBlock);
                     String typeStr = cursor.isNull(iType) ? null : cursor.getText(iType);
                     AnnotationTypeConverter typeConverter = database.cache;
                     // typeStr may be null here; it is passed unchanged to the static converter.
                     AnnotationType type = AnnotationTypeConverter.toAnnotationType(typeStr);
                     Integer deleted = cursor.isNull(iDeleted) ? null : (int) cursor.getLong(iDeleted);
                     String note = cursor.isNull(iNote) ? null : cursor.getText(iNote);
                     String pdfRectsJson = cursor.isNull(iPdfRects) ? null : cursor.getText(iPdfRects);
                     // The pdf_rects text, possibly null, goes to parseRanges to build the PdfRect
                     // array stored on the Annotation.
                     PdfRect[] pdfRects = DefaultPlatformHooks.parseRanges(pdfRectsJson);
                     list.add(new Annotation(id, serverId, createdAt, documentId, pageNumber, offset, endOffset, previewText, firstBlock, type, deleted, note, pdfRects));
                  }
                  return list;
               } finally {
                  cursor.close();
               }
            }
      }
   }
}
