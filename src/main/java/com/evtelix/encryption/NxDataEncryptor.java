/*
 * Encrypting provider. It derives a 32-byte AES key from the password once, at construction. Each
 * output stream gets a newly initialised AES/CBC/PKCS5 cipher with its own random IV, wrapped in
 * CipherChunkedOutputStream. Files are read through CipherChunkedFileReader with the same key,
 * scheme and block size. Both factory methods return null when construction fails.
 */
package com.evtelix.encryption;

import java.io.File;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NxDataEncryptor implements NxDataBaseProvider {
    private static final String AES_ENCRYPTION_SCHEME = "AES/CBC/PKCS5Padding";
    private static final String AES_KEY_ENCRYPTION_SCHEME = "AES";
    private static final String LOG_TAG = "NxDataEncryption";

    private SecretKeySpec secretKey;
    /**
     * Passed to the reader; this matches the 16-byte AES block that the writer reads from
     * cipher.getBlockSize().
     */
    private static final int BLOCK_SIZE = 16;


    public NxDataEncryptor(String password) {
        this.secretKey = NxEncryptionHelper.createKey(password);
    }

    private Cipher createCipher(int mode, SecretKeySpec secretKey) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(AES_ENCRYPTION_SCHEME);
            IvParameterSpec iv = createVector(cipher.getBlockSize());

            cipher.init(mode, secretKey, iv);
        } catch (Exception e) {
            e.printStackTrace();
            // A null cipher makes the stream constructor throw when it reads the block size, and
            // getOutputStream turns that into null.
            return null;
        }
        return cipher;
    }

    @Override
    public OutputStream getOutputStream(OutputStream out) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, secretKey);
            return new CipherChunkedOutputStream(out, cipher);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ChunkedFileReader getChunkedFileReader(File file) {
        try {
            return new CipherChunkedFileReader(file, secretKey, AES_ENCRYPTION_SCHEME, BLOCK_SIZE);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new random IV for each cipher, so each stream carries its own IV, which the stream appends
     * on close.
     */
    private IvParameterSpec createVector(int blockSize) {
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[blockSize];
        random.nextBytes(iv);
        return new IvParameterSpec(iv);
    }
}
