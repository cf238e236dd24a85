/*
 * Pass-through provider: output streams are returned unchanged, and files are read directly
 * through the inner FileReader. A missing file reports size 0, and a file that cannot be opened
 * yields a null stream.
 */
package com.evtelix.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NxDataProvider implements NxDataBaseProvider {

    @Override
    public ChunkedFileReader getChunkedFileReader(File file) {
        return new FileReader(file);
    }

    @Override
    public OutputStream getOutputStream(OutputStream out) {
        return out;
    }

    /**
     * Inner class that reads the plain file.
     */
    class FileReader extends ChunkedFileReader {
        private File file;

        public FileReader(File file) {
            this.file = file;
        }

        @Override
        public long getFileSize() {
            if (file.exists()) {
                return file.length();
            }
            // A missing file reports 0 rather than failing.
            return 0;
        }

        @Override
        public InputStream getInputStream() {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public InputStream getInputStream(long chunkStart, long chunkEnd) {
            try {
                InputStream in = new FileInputStream(file);
                // Positions the stream at chunkStart by skipping from the start of the file.
                in.skip(chunkStart);
                return in;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
