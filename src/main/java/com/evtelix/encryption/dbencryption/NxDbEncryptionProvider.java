package com.evtelix.encryption.dbencryption;

/**
 * Implemented by the host application: it names the database of the signed-in user and says
 * whether that database is to be encrypted.
 */
public interface NxDbEncryptionProvider {
    /**
     * The key the database file name is built from (see NxEncryptContentProvider).
     */
    String provideEncryptionDbKey();

    boolean encryptDb();
}
