/*
 * Abstract reader that gives input streams over a whole file or a range of it and reports its
 * size.
 */
package com.evtelix.encryption;

import java.io.InputStream;

public abstract class ChunkedFileReader {
	
	public abstract InputStream getInputStream();

	public abstract InputStream getInputStream(long chunkStart, long chunkEnd);

	public abstract long getFileSize();

}
