/*
 * Decrypts a file stored as independently encrypted chunks, followed by a trailer holding the IV
 * and the plain data size, and serves it as random-access streams. Each chunk of chunkDataSize
 * plain bytes is stored as chuckSize = chunkDataSize + blockSize bytes, and the cipher is
 * re-initialised with the same key and IV at every chunk start, so any position is reached by
 * jumping to its chunk and decrypting forward. Decrypted bytes pass through a 240-byte buffer, and
 * dataPointer tracks the plain position of the next buffered byte. CCFRInputStream instances keep
 * their own positions and trigger a seek when the shared pointer is elsewhere.
 */
package com.evtelix.encryption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherChunkedFileReader extends ChunkedFileReader {

	private static int segmentSize = 102400;
	File file;
	RandomAccessFile rfile;
	long fileSize;
	protected SecretKeySpec key;
	protected IvParameterSpec iv;
	long dataSize;
	protected int chuckSize;
	protected Cipher cipher;
	protected int currentChunk;
	protected int currentChunkDataPosition;
	protected int currentChunkDataLeft;
	protected int chunkDataSize;
	protected int blockSize;
	protected ByteBuffer buff;
	private String algorithm;
	/**
	 * init stores failures here instead of throwing, and the constructor ignores init's result, so
	 * a caller learns of a bad file or key only by checking this field.
	 */
	public Exception error = null;
	protected int srcBytesToNextChunk;
	protected long srcReadPoint;
	protected int srcCurrentChunk;
	long dataPointer;

	public CipherChunkedFileReader(File file, SecretKeySpec key, String algorithm,
			int blockSize) {
		super();
		this.file = file;
		this.fileSize = file.length();
		this.key = key;
		this.algorithm = algorithm;
		this.blockSize = blockSize;
		init();
	}

	private boolean init() {
		// With a 16-byte block this gives chunkDataSize = (102400 / 16) * 16 = 102400 and
		// chuckSize = 102416 stored bytes per chunk.
		this.chunkDataSize = (segmentSize / blockSize) * blockSize;
		this.chuckSize = chunkDataSize + blockSize;
		// Holds decrypted bytes between reads; a limit of 0 means empty, so the first read
		// triggers fillBuffer.
		this.buff = ByteBuffer.allocate(240);
		this.buff.limit(0);

		try {
			rfile = new RandomAccessFile(this.file, "r");

			// The last 8 bytes hold the plain data size
			rfile.seek(fileSize - 8);
			this.dataSize = this.readLong();
			
			// The IV is stored 24 bytes before the end of the file
			byte [] ivBytes = new byte[this.blockSize];
			rfile.seek(fileSize - 24);
			rfile.read(ivBytes);
			
			cipher = createCipher(Cipher.DECRYPT_MODE,this.key,ivBytes);

			if (this.dataSize < 0) {
				throw new IOException("Read data size is negative ("
						+ this.dataSize + ")");
			}
			if (this.dataSize > this.fileSize) {
				throw new IOException("Read data size is bigger than file size ("
						+ this.dataSize + ")");
			}

			// The first read fills the buffer.
			jumpToChunk(0);
			return true;

		} catch (FileNotFoundException e) {
			error = e;
			return false;
		} catch (IOException e) {
			error = e;
			return false;
		}
	}

	public long getSize() {
		return dataSize;
	}

	public int getBlockSize() {
		return blockSize;
	}

	public int getChunkDataSize() {
		return chunkDataSize;
	}

	private int[] solvePosition(long position) {
		int p[] = new int[2];
		// e.g. position 250000 with chunkDataSize 102400 gives chunk 2 and offset 45200.
		p[0] = (int) (position / chunkDataSize);
		p[1] = (int) (position % chunkDataSize);
		return p;
	}

	public boolean moveTo(long position) throws IOException {

		return position == rfile.getFilePointer();
	}

	/**
	 * Keeps the IvParameterSpec in iv so resetCipher can re-initialise with it; on failure error
	 * is set and null is returned.
	 */
	private Cipher createCipher(int opmode, SecretKeySpec key, byte[] vector) {
		try {
			iv = new IvParameterSpec(vector);
			Cipher cipher = Cipher.getInstance(this.algorithm);
			cipher.init(opmode, key, iv);
			return cipher;
		} catch (Exception e) {
			this.error = e;
			return null;
		}
	}
	
	/**
	 * Puts the cipher back to its initial state, as at the start of every chunk.
	 */
	private boolean resetCipher() {
		try {
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			return true;
		} catch (Exception e) {
			this.error = e;
			return false;
		}
	}

	/**
	 * Builds a big-endian long from two ints; the low int is masked to unsigned, so high 0 and low
	 * -1 give 4294967295 instead of -1.
	 */
	private long readLong() throws IOException {
		return ((long) rfile.readInt() << 32) + (rfile.readInt() & 0xFFFFFFFFL);
	}

	@Override
	public long getFileSize() {
		return this.dataSize;
	}

	@Override
	public InputStream getInputStream() {
		return new CCFRInputStream(0);
	}

	@Override
	public InputStream getInputStream(long chunkStart, long chunkEnd) {
		return new CCFRInputStream(chunkStart, chunkEnd);
	}

	/**
	 * Synchronized on the reader, so concurrent _readByte calls run one at a time; it seeks only
	 * when the requested position differs from dataPointer.
	 */
	private synchronized int _readByte(long position) throws IOException {

		if (position >= this.dataSize)
			return -1;

		if (position != this.dataPointer) {
			seekTo(position);
		}

		if (this.buff.remaining() == 0) {
			if (fillBuffer() == -1)
				return -1;
		}

		int b = this.buff.get() & 0xFF;
		this.dataPointer++;
		this.currentChunkDataPosition++;
		this.currentChunkDataLeft--;
		return b;
	}

	public int _readArray(long position, byte[] b, int offset, int length) throws IOException {

		if (position >= this.dataSize)
			return -1;

		if (position != this.dataPointer)
			seekTo(position);

		// A request running past the data end is cut to what is left, e.g. 4096 bytes requested
		// 1000 bytes before the end reads 1000.
		if (dataSize - position < length) {
			return _readArray(position, b, offset, (int) (dataSize - position));
		}

		int buffRemaining = 0;
		int readBytes = 0;
		buffRemaining = this.buff.remaining();

		while (buffRemaining < length) {
			
			if (buffRemaining > 0) {
				// Here position equals dataPointer and length equals what is buffered, so this
				// call drains the buffer without seeking or refilling.
				_readArray(position, b, offset, buffRemaining);
				position += buffRemaining;
				offset += buffRemaining;
				length -= buffRemaining;
				readBytes+=buffRemaining;
			}

			// A 0 return, when the cipher holds back all its input, just loops again; -1 means the
			// stored file has ended.
			if (fillBuffer() == -1){
				return readBytes == 0 ? -1 : readBytes;
			}
			
			buffRemaining = this.buff.remaining();
		}

		realRead(b, offset, length);
		return readBytes+length;
	}

	private void seekTo(long position) throws IOException {

		// With a 16-byte block, position 250000 starts decrypting at stored offset 2 * 102416 =
		// 204832 and then discards 45200 bytes.
		int[] pos = solvePosition(position);

		int chunk = pos[0];
		int chunkPosition = pos[1];

		// Decryption only runs forward from a chunk start, so every move restarts at the start of
		// its chunk.
		jumpToChunk(chunk);
		skip(chunkPosition);

	}

	/**
	 * Discards n decrypted bytes by stepping through the buffer and refilling it, advancing
	 * dataPointer by the same count.
	 */
	private void skip(int n) throws IOException {

		if (n >= this.currentChunkDataLeft) {
			long position = this.currentChunkDataPosition + n;
			seekTo(position);
		} else {
			int read = 0;
			int buffLeft = this.buff.remaining();

			while (n > buffLeft) {
				n -= buffLeft;
				read += buffLeft;
				fillBuffer();
				buffLeft = this.buff.remaining();
			}

			if (n > 0) {
				this.buff.position(this.buff.position() + n);
				read += n;
			}
			this.dataPointer += read;
		}
	}

	/**
	 * Reads from wherever dataPointer is, with no position argument, unlike _readArray.
	 */
	public int read(byte[] b, int offset, int length) throws IOException {

		int buffRemaining = this.buff.remaining();
		int readBytes = 0;
		while (buffRemaining < length) {
			if (buffRemaining > 0) {
				realRead(b, offset, buffRemaining);
				readBytes += buffRemaining;
				offset += buffRemaining;
				length -= buffRemaining;
			}

			if (fillBuffer() == -1){
				return readBytes == 0 ? -1 : readBytes;
			}

			buffRemaining = this.buff.remaining();
		}

		realRead(b, offset, length);
		return readBytes + length;
	}

	/**
	 * Keeps currentChunk in step with dataPointer after each copy.
	 */
	private void realRead(byte[] b, int offset, int length) throws IOException {
		this.buff.get(b, offset, length);

		this.dataPointer += length;
		int pos = (int) (this.dataPointer / this.chunkDataSize);

		if (pos != this.currentChunk) {
			this.currentChunk = pos;
		}

	}

	/**
	 * Called after doFinal ends a chunk; the file pointer already sits at the next chunk's first
	 * stored byte, so only the cipher and the remaining byte count are reset.
	 */
	private void nextChunk() throws IOException {
		resetCipher();

		this.srcCurrentChunk++;
		this.srcReadPoint = (long) this.currentChunk * this.chuckSize;
		this.srcBytesToNextChunk = chuckSize;

	}

	private void jumpToChunk(int chunk) throws IOException {
		resetCipher();

		this.currentChunk = chunk;
		// A chunk's plain start is chunk * chunkDataSize, while its stored start is chunk *
		// chuckSize, because each stored chunk carries one extra block.
		this.dataPointer = (long) this.currentChunk * this.chunkDataSize;
		this.currentChunkDataPosition = 0;
		this.currentChunkDataLeft = this.chunkDataSize;

		this.srcCurrentChunk = this.currentChunk;
		this.srcReadPoint = (long) this.currentChunk * this.chuckSize;
		this.srcBytesToNextChunk = chuckSize;

		// The buffer is emptied, so the next read fills it from the chunk start.
		rfile.seek(this.srcReadPoint);
		this.buff.limit(0);
	}

	private int fillBuffer() throws IOException {

		boolean doFinal = false;

		// Asks for two blocks less than the buffer holds, so the output, which can include a block
		// held back by an earlier update, fits in 240 bytes; with a 16-byte block this reads 208
		// bytes.
		int readLength = this.buff.capacity() - (2 * this.blockSize);
		// When fewer stored bytes remain in the chunk, the read stops exactly at the chunk
		// boundary and doFinal closes it; e.g. 102416 = 492 * 208 + 80, so the 493rd read takes 80
		// bytes.
		if (readLength > this.srcBytesToNextChunk) {
			doFinal = true;
			readLength = this.srcBytesToNextChunk;
		}

		byte[] src = new byte[readLength];
		int read = rdfRead(src);
		if (read == -1) {
			return -1;
		}

		byte[] deb = src;
		if (doFinal) {
			try {
				deb = cipher.doFinal(src, 0, read);
				nextChunk();
			} catch (IllegalBlockSizeException | BadPaddingException e) {
				throw new IOException(e);
			}
		} else {
			deb = cipher.update(src, 0, read);
		}
		// Can be 0 when update holds back all of its input; callers then fill again.
		int si = deb.length;
		
		fillDecryptionBuffer(deb, si);

		return si;
	}

	private void fillDecryptionBuffer(byte[] src, int size) {
		// Overwrites the buffer with src, then rewinds so get starts at the first decrypted byte.
		buff.position(0);
		buff.limit(size);
		buff.put(src, 0, size);
		buff.position(0);
	}

	private int rdfRead(byte[] src) throws IOException {

		// Only positive reads move the source counters, so -1 at end of file leaves them
		// unchanged.
		int read = rfile.read(src);
		if (read > 0) {
			this.srcReadPoint += read;
			this.srcBytesToNextChunk -= read;
		}
		return read;

	}

	/**
	 * Tracks its own next position, so several streams can share one reader; each read passes that
	 * position, and the reader seeks when its pointer is elsewhere.
	 */
	public class CCFRInputStream extends InputStream {
		private long mStartPosition;
		private long mEndPosition;
		private long bytesLeft;
		private boolean hasEnded = false;

		public CCFRInputStream(long startPosition) {
			super();
			this.mStartPosition = startPosition;
			this.mEndPosition = dataSize;
			bytesLeft = mEndPosition - mStartPosition;
		}

		public CCFRInputStream(long startPosition, long endPosition) {
			super();
			this.mStartPosition = startPosition;
			this.mEndPosition = endPosition;
			bytesLeft = mEndPosition - mStartPosition;
		}

		@Override
		public int read(byte[] b) throws IOException {
			int length = b.length;
			if (hasEnded)
				return -1;
			// When the request reaches the bytes left, it is cut to them and the stream is marked
			// ended, so the next call returns -1 without reading; e.g. a 1000-byte range read into
			// a 4096-byte array returns 1000, then -1.
			if (bytesLeft <= length) {
				length = (int) bytesLeft;
				hasEnded = true;
			} else {
				bytesLeft -= length;
			}
			int readed = _readArray(mStartPosition, b, 0, length);
			if (readed!=-1)
				this.mStartPosition += readed;
			return readed;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (hasEnded)
				return -1;
			if (bytesLeft <= len) {
				len = (int) bytesLeft;
				hasEnded = true;
			} else {
				bytesLeft -= len;
			}
			int readed = _readArray(mStartPosition, b, off, len);
			if (readed!=-1)
				this.mStartPosition += readed;
			return readed;
		}

		@Override
		public int read() throws IOException {
			if (hasEnded)
				return -1;
			if (bytesLeft == 1) {
				hasEnded = true;
			}
			bytesLeft--;
			int result =_readByte(mStartPosition);
			if (result!=-1)
				this.mStartPosition += 1;
			
			return result;
		}

		@Override
		public int available() throws IOException {
			// Reports every byte left in the range, cast to int.
			return (int) bytesLeft;
		}

		@Override
		public void close() throws IOException {
			super.close();
		}
	}

	/**
	 * Writes two lowercase hex digits per byte, for length bytes starting at d[start]; e.g. byte
	 * 0x3C becomes "3c".
	 */
	public static String toHex(byte[] d, int start, int length) {
		final String hex = "0123456789abcdef";
		StringBuilder sb = new StringBuilder(d.length * 2);
		for (int i = 0; i < length; i++) {
			int v = d[i + start] & 0xFF;
			sb.append(hex.charAt(v >> 4));
			sb.append(hex.charAt(v & 0x0F));
		}
		return sb.toString();
	}

	public static String toHex(byte[] d) {
		return toHex(d, 0, d.length);
	}

}
