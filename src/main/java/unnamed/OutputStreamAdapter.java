/*
 * Presents one of four byte targets as an OutputStream: mode 0 is an okio Buffer, 1 a
 * RandomAccessFile, 2 a SinkWrapper and 3 a FileOutputStream. The mode is fixed at construction,
 * and every override switches on it and casts target to the matching type, so mode and target must
 * agree. Some bulk writes are handed to OutputStream's base methods, which route back into this
 * class's own write methods.
 */
package unnamed;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import okio.Buffer;
import okio.BufferedSink;

public final class OutputStreamAdapter extends OutputStream {
	public static final int DEFAULT_MODE;
	public final int mode;
	public final Closeable target;

	static {
		DEFAULT_MODE = 0;
	}

	private void releaseBuffer() {
	}

	private void resetState() {
	}

	private void ensureOpen() {
	}



	@Override
	public final void close() throws IOException {
		// Mode 1 closes the file and mode 2 the wrapper; other modes take no action here.
		switch(this.mode) {
			case 0:
				break;
			case 1:
				((RandomAccessFile)this.target).close();
				super.close();
				break;
			case 2:
				((SinkWrapper)this.target).close();
		}

	}

	@Override
	public final void flush() throws IOException {
		switch(this.mode) {
			case 0:
				break;
			case 1:
				((RandomAccessFile)this.target).getChannel().force(true);
				super.flush();
				break;
			case 2:
				SinkWrapper wrapped = (SinkWrapper)this.target;
				// Flush quietly skips a closed wrapper, unlike write, which reports "closed"
				// through ErrorReporter3.
				if (!wrapped.closed) {
					wrapped.flush();
				}
				break;
			default:
				((FileOutputStream)this.target).flush();
				break;
		}

	}

	@Override
	public String toString() {
		switch(this.mode) {
			case 0:
				return ((Buffer)this.target).toString() + ".outputStream()";
			case 1:
				return super.toString();
			case 2:
				return ((SinkWrapper)this.target).toString() + ".outputStream()";
		}
		return super.toString();
	}

	@Override
	public final void write(int b) throws IOException {
		switch(this.mode) {
			case 0:
				((Buffer)this.target).writeByte(b);
				return;
			case 1:
				((RandomAccessFile)this.target).write(b);
				return;
			case 2:
				SinkWrapper wrapped = (SinkWrapper)this.target;
				if (!wrapped.closed) {
					wrapped.buffer.writeByte((byte) b);
					wrapped.emitCompleteSegments();
				} else {
					ErrorReporter3.fail("closed");
				}
				return;
			default:
				break;
		}
		((FileOutputStream)this.target).write(b);
	}



	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		switch(this.mode) {
			case 0:
				((Buffer)this.target).write(b, off, len);
				return;
			case 1:
			default:
				// For mode 1 the base method writes each byte through write(int), so the
				// RandomAccessFile gets one write call per byte.
				super.write(b, off, len);
				return;
			case 2:
				SinkWrapper wrapped = (SinkWrapper)this.target;
				if (!wrapped.closed) {
					wrapped.buffer.write(b, off, len);
					wrapped.emitCompleteSegments();
				} else {
					ErrorReporter3.fail("closed");
				}
				return;
			case 3:
				((FileOutputStream)this.target).write(b, off, len);
		}
	}


	public OutputStreamAdapter(FileHandleProvider provider) throws IOException {
		super();
		this.mode = 1;
		RandomAccessFile file = provider.getRandomAccessFile();
		this.target = file;
	}

	public OutputStreamAdapter(FileOutputStream outputStream) {
		super();
		this.mode = 3;
		this.target = outputStream;
	}

	/**
	 * The sink is stored as is, so mode must be 0 when it is a Buffer or 2 when it is a
	 * SinkWrapper, matching the casts in the other methods.
	 */
	public OutputStreamAdapter(BufferedSink sink, int mode) {
		super();
		this.mode = mode;
		this.target = sink;
	}

	@Override
	public void write(byte[] b) throws IOException {
		// Modes other than 3 go through OutputStream.write(b), which calls write(b, 0, b.length)
		// and so reaches the switch above.
		switch(this.mode) {
			case 1:
			case 2:
			default:
				super.write(b);
				return;
			case 3:
				((FileOutputStream)this.target).write(b);
		}
	}

}
