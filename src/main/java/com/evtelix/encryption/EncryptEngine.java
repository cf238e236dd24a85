/*
 * Tags map keys with the "_encrypt" suffix and tests whether an entry has that suffix and a
 * non-null value.
 */
package com.evtelix.encryption;

import java.util.Map;

public class EncryptEngine {
    public static final String ENCRYPT_MARKER = "_encrypt";

    public static String markEncrypted(String key) {
        return key + ENCRYPT_MARKER;
    }

    public static boolean shouldBeEncrypted(Map.Entry<String, Object> entry) {
        return entry != null && entry.getKey().endsWith(EncryptEngine.ENCRYPT_MARKER) && entry.getValue() != null;
    }
}
