/*
 * Supplies file readers and output-stream wrappers, with or without encryption.
 */
package com.evtelix.encryption;

import java.io.File;
import java.io.OutputStream;

public interface NxDataBaseProvider {
    ChunkedFileReader getChunkedFileReader(File file);

    OutputStream getOutputStream(OutputStream out);
}
