/*
 * Reads from a shared seekable channel at an absolute offset; seeking and reading happen under the
 * channel's lock, so callers can't move each other's position, then the buffer is flipped.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

import lombok.SneakyThrows;

public final class ChannelBackedSource extends RangedSource {
	public final SeekableByteChannel channel;

	public ChannelBackedSource(long createdAtOffset, long length, SeekableByteChannel channel) {
		super(createdAtOffset, length);
		this.channel = channel;
	}

	@SneakyThrows
	@Override
	public final int read(long offset, ByteBuffer buffer) {
		int read;
		synchronized (channel) {
			channel.position(offset);
			read = channel.read(buffer);
		}
		((Buffer) buffer).flip();
		return read;
	}
}
