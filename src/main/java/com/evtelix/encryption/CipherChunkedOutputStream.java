/*
 * Encrypts everything written to it in fixed-size segments and writes the result to the wrapped
 * stream. Input is split so that no call to realWrite crosses a segment boundary. Each segment
 * goes through cipher.update until its last byte, which goes through doFinal. The encrypted
 * segment is then zero-padded to dstSegmentSize. close ends the trailing partial segment, then
 * appends the cipher's IV and an 8-byte plaintext length. The src and dst counters are shared
 * between write, realWrite and close, and newSrcSegment/newDstSegment reset them.
 */
package com.evtelix.encryption;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class CipherChunkedOutputStream extends OutputStream {
    /**
     * Target plaintext bytes per segment; init rounds this down to a whole number of cipher
     * blocks.
     */
    private static  int segmentSize = 100 * 1024;
    public CipherChunkedOutputStream(OutputStream out, Cipher cipher) {
        this.out = out;
        this.cipher = cipher;
        // Needs out and cipher already set, because init reads the cipher's block size.
        init();
    }

    protected Cipher cipher;
    private OutputStream out;
    protected int blockSize;

    //final bytes size for the current src segment

    protected int srcSegmentSize;
    protected int srcCurrentSegment = 0;
    /**
     * Total plaintext bytes over all segments; close writes it as the trailer length.
     */
    protected long srcBytesReaded = 0;

    //number bytes readed from the buffer current segment
    protected int srcCurrentSegmentBytesReaded;
    //number bytes remaining for the current segment
    protected int srcCurrentSegmentBytesToRead;


    //final bytes size for the current dst segment
    protected int dstSegmentSize;
    protected int dstCurrentSegment = 0;
    /**
     * Counts ciphertext, zero padding and the trailer long; the IV written by close goes straight
     * to out and is not counted here.
     */
    protected long dstBytesWritten = 0;
    protected int dstCurrentSegmentBytesWritten;
    protected int dstCurrentSegmentBytesToWrite;

    public void init() {
        blockSize = cipher.getBlockSize();
        // With 102400 and a 16-byte block: 6400 blocks, so srcSegmentSize is 102400.
        int numBlocks = segmentSize / blockSize;
        srcSegmentSize = numBlocks * blockSize;
        // One extra block, because PKCS5 padding of block-aligned input adds a whole block: 102400
        // plaintext bytes give 102416 encrypted bytes.
        dstSegmentSize = srcSegmentSize + blockSize;
        // Segment numbers start at 1, since both counters begin at 0 and are incremented here.
        newSrcSegment();
        newDstSegment();
    }

    private void newSrcSegment() {
        srcCurrentSegment++;
        srcCurrentSegmentBytesReaded =0;
        srcCurrentSegmentBytesToRead = srcSegmentSize;
    }

    private void newDstSegment() {
        dstCurrentSegment++;
        dstCurrentSegmentBytesWritten = 0;
        dstCurrentSegmentBytesToWrite = dstSegmentSize;
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Delegates to the three-argument form, so every path uses the same segment splitting.
        write(b, 0, b.length);
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b});
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Example from a fresh segment: 250000 bytes are written as 102400 and 102400 (each closed
        // with doFinal), then 45200 through update.
        try {
            while (true) {
                // remaining bytes of the segment before realWrite starts a new one
                int bytesToRead = srcCurrentSegmentBytesToRead;
                // When len equals the bytes left, the loop exits and the final realWrite closes
                // the segment with doFinal.
                if (len <= bytesToRead) {
                    break;
                }
                realWrite(b, off, bytesToRead);
                off += bytesToRead;
                len -= bytesToRead;
            }
            realWrite(b, off, len);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            // Cipher padding errors are printed and swallowed, so the caller sees no exception.
            e.printStackTrace();
        }
    }

    /**
     * Relies on l never exceeding srcCurrentSegmentBytesToRead, which write guarantees.
     */
    private void realWrite(byte[] b, int off, int l) throws IOException, IllegalBlockSizeException, BadPaddingException {
        srcBytesReaded += l;
        srcCurrentSegmentBytesReaded += l;
        srcCurrentSegmentBytesToRead -= l;
        boolean doFinal = srcCurrentSegmentBytesToRead == 0;

        byte[] bytesThrowCipher = null;
        // doFinal resets the cipher to its initialised state, so every segment is encrypted from
        // the same IV, the one close writes out.
        if (doFinal)
            bytesThrowCipher =  cipher.doFinal( b, off, l);
        else
            bytesThrowCipher = cipher.update(b, off, l);

        // update may return null when it has no output yet.
        if (bytesThrowCipher != null)
            dstWrite(bytesThrowCipher);

        if (doFinal) {
            // Zero padding keeps every full segment at dstSegmentSize bytes, so segments sit at
            // fixed offsets. Output larger than the slot makes the count negative and fails with
            // an IOException.
            if (dstCurrentSegmentBytesToWrite > 0) {
                // Pad the segment with zeros up to its fixed encrypted size
                out.write(new byte[dstCurrentSegmentBytesToWrite]);
                dstBytesWritten += dstCurrentSegmentBytesToWrite;
            } else if (dstCurrentSegmentBytesToWrite < 0) {
                throw new IOException("Bad bytes");
            }

            newSrcSegment();
            newDstSegment();
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // Flushes the last partial segment with padding but without zero fill: 45200 leftover
            // bytes give 45216. If the input ended exactly on a segment boundary, this yields one
            // 16-byte padding block.
            dstWrite(cipher.doFinal());
            out.write(cipher.getIV());
            dstWriteLong(srcBytesReaded);

        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        } finally {
            // Closes the wrapped stream even if finishing the cipher fails.
            out.close();
        }
    }

    private final void dstWrite(byte[] b) throws IOException {
        out.write(b);
        dstCountBytes(b.length);
    }

    private void dstCountBytes(int bytes) {
        dstBytesWritten += bytes;
        dstCurrentSegmentBytesWritten += bytes;
        dstCurrentSegmentBytesToWrite -= bytes;
    }

    /**
     * Big-endian, most significant byte first; the 8 bytes are added to the dst counters.
     */
    private final void dstWriteLong(long v) throws IOException {
        out.write((int)(v >> 56) & 0xFF);
        out.write((int)(v >> 48) & 0xFF);
        out.write((int)(v >> 40) & 0xFF);
        out.write((int)(v >> 32) & 0xFF);
        out.write((int)(v >> 24) & 0xFF);
        out.write((int)(v >> 16) & 0xFF);
        out.write((int)(v >>  8) & 0xFF);
        out.write((int)(v >>  0) & 0xFF);
        dstCountBytes(8);
    }
}
