/*
 * Keeps PdfDownloadWorker.writeContent's working values between suspensions: the input and
 * encrypting output streams, the buffers, page count and index, progress, bytes written and the
 * current offset and length. Resuming hands this same object back to writeContent.
 */
package unnamed;

import com.solvirel.data.downloadv2.workers.PdfDownloadWorker;

import java.io.Closeable;
import java.io.InputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PdfDownloadContinuation2 extends ContinuationImpl {
   public InputStream input;
   public EncryptingOutputStream fileHandle;
   public int pageCount;
   public Closeable stream;
   public byte[] buffer;
   public byte[] scratch;
   public float progress;
   public int pageIndex;
   public long bytesWritten;
   public int offset;
   public int length;
   public Object resultValue;
   public int label;
   public final PdfDownloadWorker worker;


   public PdfDownloadContinuation2(PdfDownloadWorker worker, Continuation completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resume result is kept in resultValue, and label's sign bit is set before this object
      // goes back to writeContent.
      this.resultValue = result;
      this.label |= Integer.MIN_VALUE;
      return this.worker.writeContent(null, this);
   }
}
