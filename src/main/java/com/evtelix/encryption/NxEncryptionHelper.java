/*
 * String and key helpers built on AES/CBC/PKCS5. An instance keeps one cipher and a 16-byte key
 * made from a SHA-1 hash of the given string. Its encryptString and decryptString produce and read
 * Base64 text holding the IV followed by the ciphertext. The static two-argument variants derive a
 * PBKDF2 key from a random salt and put the salt first, giving salt, IV, ciphertext.
 * getDataProvider picks an encrypting or a pass-through provider. Most failures are printed or
 * swallowed and surface as null results.
 */
package com.evtelix.encryption;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class NxEncryptionHelper {
    private static final String LOG_TAG = NxEncryptionHelper.class.getSimpleName();
    private Cipher cipher = null;
    private SecretKey secretKey = null;
    IvParameterSpec ivParameterSpec;

    private static final String AES_ENCRYPTION_SCHEME = "AES/CBC/PKCS5Padding";
    private static final String AES_KEY_ENCRYPTION_SCHEME = "AES";

    private static final String PBK_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final String SHA_ALGORITHM = "SHA";

    public NxEncryptionHelper(String key) {
        try {
            cipher = Cipher.getInstance(AES_ENCRYPTION_SCHEME);
            // Key length equals the 16-byte block size, so the SHA-1 digest is truncated to 16
            // bytes.
            secretKey = createKey(key, cipher.getBlockSize());
            ivParameterSpec = createVector(cipher.getBlockSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isRemoteOn is true, the password is all friend strings joined; otherwise nothing is
     * encrypted.
     */
    public static NxDataBaseProvider getDataProvider(boolean isRemoteOn, String... friends) {
        if (isRemoteOn) {
            return new NxDataEncryptor(generateKey(friends));
        } else {
            return new NxDataProvider();
        }
    }

    private static String getAlgorithm(int id) {
        // For example, id 1 gives "SHA-1".
        return SHA_ALGORITHM + "-" + id;
    }

    private static byte[] getKeyBytes(String key, int blockLength) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");
        MessageDigest digest = MessageDigest.getInstance(getAlgorithm(1));
        digest.update(keyBytes);
        // copyOf truncates or zero-fills the 20-byte SHA-1 digest: length 16 drops the last 4
        // bytes, and length 32 appends 12 zero bytes.
        return Arrays.copyOf(digest.digest(), blockLength);
    }

    private static SecretKeySpec createKey(String key, int blockLength) {
        SecretKeySpec key1 = null;
        try {
            byte[] keyBytes = getKeyBytes(key, blockLength);
            key1 = new SecretKeySpec(keyBytes, AES_KEY_ENCRYPTION_SCHEME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key1;
    }

    protected static SecretKeySpec createKey(String key) {
        SecretKeySpec key1 = null;
        try {
            // A 32-byte key spec; this is the key that NxDataEncryptor uses.
            byte[] keyBytes = getKeyBytes(key, 32);
            key1 = new SecretKeySpec(keyBytes, AES_KEY_ENCRYPTION_SCHEME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key1;
    }

    private static SecretKey createPBEKey(String key, byte[] salt) {
        SecretKey key1 = null;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(PBK_ALGORITHM);
            // 300 iterations and 256-bit output; decryption must use the same salt, which it reads
            // from the head of the message.
            KeySpec keySpec = new PBEKeySpec(key.toCharArray(), salt, 300, 256);
            SecretKey tmp = factory.generateSecret(keySpec);
            key1 = new SecretKeySpec(tmp.getEncoded(), AES_KEY_ENCRYPTION_SCHEME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key1;
    }

    private IvParameterSpec createVector(int blockSize) {
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[blockSize];
        random.nextBytes(iv);
        return new IvParameterSpec(iv);
    }

    private static byte[] generateSalt(int blockSize) {
        // SecureRandom generator
        SecureRandom random = new SecureRandom();
        // creating array for salt
        byte[] salt = new byte[blockSize];
        // generating salt
        random.nextBytes(salt);
        return salt;
    }

    /**
     * Joins the strings in order without separators, so {"ab","c"} and {"a","bc"} both give "abc";
     * a null or empty array gives "default".
     */
    private static String generateKey(String... friends) {
        String key = "default";
        if (friends != null && friends.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String f : friends) {
                builder.append(f);
            }
            key = builder.toString();
        }
        return key;
    }

    public String encryptString(String text) {

        // Null or empty input is returned as is, not encrypted.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // A fresh random IV on each call, so the same text encrypts differently each time; the IV
        // travels in the output.
        return encrypt(text, cipher, secretKey, createVector(cipher.getBlockSize()), null);
    }

    private static String encrypt(String text, Cipher cipher, Key secretKey, IvParameterSpec ivParameterSpec, byte[] salt) {
        String encryptedText = null;
        // Offset of the IV in the output buffer; zero when there is no salt.
        int base = salt == null ? 0 : salt.length;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            AlgorithmParameters algorithmParameters = cipher.getParameters();
            IvParameterSpec ivParamSpec = algorithmParameters.getParameterSpec(IvParameterSpec.class);
            byte[] iv = ivParamSpec.getIV();
            byte[] encryptedTextBytes = cipher.doFinal(text.getBytes("UTF-8"));
            // Layout is salt, IV, ciphertext. For example, "hello" without salt gives 16 IV bytes
            // plus 16 ciphertext bytes, 32 bytes before Base64.
            byte[] buffer = new byte[base + iv.length + encryptedTextBytes.length];
            if (salt != null) {
                System.arraycopy(salt, 0, buffer, 0, salt.length);
            }
            System.arraycopy(iv, 0, buffer, base, iv.length);
            System.arraycopy(encryptedTextBytes, 0, buffer, base + iv.length, encryptedTextBytes.length);
            // Android's DEFAULT flag adds line breaks, which decode accepts.
            encryptedText = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return encryptedText;
    }

    public String decryptString(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return decrypt(text, cipher, secretKey, null);
    }

    private static String decrypt(String text, Cipher cipher, SecretKey secretKey, String key) {
        // When a key is given, the salt is one block long, matching generateSalt(blockSize).
        int base = key == null ? 0 : cipher.getBlockSize();
        String decrypted = null;
        try {
            ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(text, Base64.DEFAULT));
            byte[] saltBytes = null;
            if (key != null) {
                saltBytes = new byte[base];
                buffer.get(saltBytes, 0, saltBytes.length);
            }
            byte[] ivBytes = new byte[cipher.getBlockSize()];
            buffer.get(ivBytes, 0, ivBytes.length);
            // Whatever follows the salt and IV is ciphertext. Input too short for salt and IV
            // throws, and the method returns null.
            byte[] encryptedTextBytes = new byte[buffer.capacity() - base - ivBytes.length];
            buffer.get(encryptedTextBytes);
            cipher.init(Cipher.DECRYPT_MODE, key != null ? createPBEKey(key, saltBytes) : secretKey, new IvParameterSpec(ivBytes));
            byte[] decryptedBytes = cipher.doFinal(encryptedTextBytes);
            decrypted = new String(decryptedBytes);
        } catch (Exception e) {
            // Wrong keys, bad padding or bad Base64 all return null without printing.
            return null;
        }
        return decrypted;
    }

    public static String encryptString(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance(AES_ENCRYPTION_SCHEME);
            byte[] salt = generateSalt(cipher.getBlockSize());
            SecretKey secretKey = createPBEKey(key, salt);

            // The salt also serves as the IV, so the first two blocks of the output hold the same
            // bytes.
            return encrypt(text, cipher, secretKey, new IvParameterSpec(salt), salt);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptString(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance(AES_ENCRYPTION_SCHEME);
            // A null secret key makes decrypt read the salt and build the PBKDF2 key from it.
            return decrypt(text, cipher, null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key is SHA-256 of the password cut to blockSize bytes, and the IV is blockSize zero
     * bytes. AES/CBC needs a 16-byte IV, so only blockSize 16 gets past init; other values return
     * null.
     */
    public static String decryptCertPublicKey(String password, String encryptedText, int blockSize) {
        String decrypted = null;
        try {
            byte[] keyBytes = password.getBytes("UTF-8");
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(keyBytes);
            keyBytes = Arrays.copyOf(digest.digest(), blockSize);

            SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
            byte[] arr = new byte[blockSize];
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(arr));
            byte[] decryptedcipherText = cipher.doFinal(Base64.decode(encryptedText, 0));
            decrypted = new String(decryptedcipherText);
        } catch (Exception e) {
            return null;
        }
        return decrypted;
    }
}
