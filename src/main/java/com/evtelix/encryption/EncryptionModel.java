/*
 * Contract for keyed string encryption and decryption, set up through init.
 */
package com.evtelix.encryption;

public interface EncryptionModel {
    void init(String key, boolean useRandomIv);

    String decryptString(String encryptedText);

    String encryptString(String plainText);
}
