/*
 * Passes every field write through to a delegate writer and also records the latest value for each
 * field in a list. Field identifiers are one-based, and each maps to list position identifier
 * minus one. clear empties both the list and the delegate. execute copies the list, launches a
 * coroutine with that copy in the given scope, and then tells the delegate to execute.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Decorates a {@link ProtocolWriter}, keeping the value bound to each field index and handing a
 * snapshot of them to a coroutine on {@link #execute()}.
 */
public final class BufferedFieldWriter implements ProtocolWriter {
	public final ProtocolWriter delegate;
	public final String label;
	public final DocumentSinkHolder validator;
	public final CoroutineScope3 scope;
	public final ArrayList values;

	{
		this.values = new ArrayList();
	}

	/**
	 * Pads the list with nulls until the slot exists, then overwrites it. Example: with 2 values
	 * stored, identifier 5 adds 3 nulls at indices 2 to 4 and then sets index 4. Writing the same
	 * identifier again replaces the earlier value. An identifier below 1 gives a negative index
	 * and throws.
	 */
	public final void storeValue(int fieldIdentifier, Object value) {
		int indexToSetIn = fieldIdentifier - 1;
		if (indexToSetIn >= this.values.size()) {
			int numValuesToAdd = (indexToSetIn - this.values.size()) + 1;
			for (int added = 0; added < numValuesToAdd; added++) {
				this.values.add(null);
			}
		}
		this.values.set(indexToSetIn, value);
	}

	@Override
	public void close() throws IOException {
		this.delegate.close();
	}

	@Override
	public void writeDouble(double value, int fieldIdentifier) {
		// The primitive is boxed before storing, so the list holds a Double here and a Long in
		// writeLong.
		this.storeValue(fieldIdentifier, (Object) value);
		this.delegate.writeDouble(value, fieldIdentifier);
	}

	@Override
	public void writeLong(int fieldIdentifier, long value) {
		this.storeValue(fieldIdentifier, (Object) value);
		this.delegate.writeLong(fieldIdentifier, value);
	}

	@Override
	public void writeNull(int fieldIdentifier) {
		this.storeValue(fieldIdentifier, null);
		this.delegate.writeNull(fieldIdentifier);
	}

	@Override
	public void writeString(int fieldIdentifier, String value) {
		this.storeValue(fieldIdentifier, value);
		this.delegate.writeString(fieldIdentifier, value);
	}

	@Override
	public void writeBytes(byte[] value, int fieldIdentifier) {
		this.storeValue(fieldIdentifier, value);
		this.delegate.writeBytes(value, fieldIdentifier);
	}

	@Override
	public void clear() {
		this.values.clear();
		this.delegate.clear();
	}

	@Override
	public void execute() {
		// The copy keeps later writes or a clear from changing what the coroutine receives.
		List snapshot = CollectionsKt.toList(this.values);
		ReaderStateCoroutine coroutine = new ReaderStateCoroutine(this, snapshot, null, 18);
		CoroutineLauncher.launch(this.scope, null, null, coroutine, 3);
		this.delegate.execute();
	}

	public BufferedFieldWriter(ProtocolWriter delegate, String label, CoroutineScope3 scope,
	                    DocumentSinkHolder validator) {
		super();
		this.delegate = delegate;
		this.label = label;
		this.validator = validator;
		this.scope = scope;
	}
}
