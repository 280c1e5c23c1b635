package bytes;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helper class that manages a series of string chunks in a concurrent queue.
 */
public class CountingStringBuffer implements Iterable<String> {

	private static final String	TAG				= "b";

	private ConcurrentLinkedQueue<String> chunks			= null;
	private AtomicInteger				totalLength		= null;

	public CountingStringBuffer() {
		this.chunks = new ConcurrentLinkedQueue<String>();
		this.totalLength = new AtomicInteger(0);
	}

	/**
	 * Appends the string to the end of the chunk list and increases the total length.
	 * 
	 * @param s
	 * @return the total length of the buffer
	 */
	public int append(String s) {
		// A null s throws here, before anything is queued, so the chunks and the count stay in
		// step.
		int sLength = s.length();

		// The chunk is queued before the length is raised, so a concurrent reader may briefly see
		// it uncounted.
		this.chunks.add(s);

		return this.totalLength.addAndGet(sLength);
	}

	/**
	 * Returns the total length of the buffer (all string chunks combined)
	 */
	public int length() {
		return this.totalLength.get();
	}

	/**
	 * Completely removes all chunks and reset the total length.
	 */
	public void clear() {
		this.chunks.clear();
		this.totalLength.set(0);
	}

	/**
	 * Copies all string chunks through the given buffer to the writer and flushes it.
	 * 
	 * @param writer
	 * @param buffer
	 * @throws IOException
	 */
	public void writeTo(Writer writer, char[] buffer) throws IOException {
		// Does nothing for a null writer or a null or empty buffer.
		if ((writer == null) || (buffer == null) || (buffer.length == 0)) {
			return;
		}

		int chunkLength, numberOfBytes;
		int bufferLength = buffer.length;
		int remainingBuffer = bufferLength;
		int bufferStartIndex = 0;

		try {
			for (String chunk : this) {
				chunkLength = chunk.length();

				int chunkStartIndex = 0;

				while (chunkLength > 0) {
					// Copies the smaller of what is left in the chunk and the free buffer space.
					// Example: with a buffer of 4, a chunk of 10 goes out as 4, 4, then 2 wait for
					// the next chunk.
					numberOfBytes = (remainingBuffer > chunkLength) ? chunkLength : remainingBuffer;
					chunkStartIndex += numberOfBytes;

					// Copy from the chunk to the buffer (chunkStartIndex moves with each iteration)
					// so that index 0 is chunkStartIndex and index 1=chunkStartIndex+1 etc...
					chunk.getChars(chunkStartIndex - numberOfBytes, chunkStartIndex, buffer, bufferStartIndex);

					remainingBuffer -= numberOfBytes;
					bufferStartIndex += numberOfBytes;
					chunkLength -= numberOfBytes;

					if (remainingBuffer == 0) {
						// Buffer is full: write it out and start filling it again
						writer.write(buffer, 0, bufferLength);
						remainingBuffer = bufferLength;
						bufferStartIndex = 0;
					}
				}
			}

			// Writes the partly filled tail that never reached a full buffer.
			if (bufferStartIndex > 0) {
				writer.write(buffer, 0, bufferStartIndex);
			}

			writer.flush();
		} catch (Exception ex) {
			// Errors are printed and then passed on to the caller.
			ex.printStackTrace();
			throw ex;
		}
	}
	
	@Override
	public Iterator<String> iterator() {
		// The queue iterator is weakly consistent: it never throws ConcurrentModificationException
		// and may or may not see chunks appended during a write.
		return this.chunks.iterator();
	}
}
