/* Stand-in for TinCanJava's TCAPIVersion (see JSONBase): the xAPI versions the stand-in speaks. */
package com.rusticisoftware.tincan;

public enum TCAPIVersion {
    /**
     * TinCanJava's enum also has V095 ("0.95"), so fromString("0.95") throws here.
     */
    V103("1.0.3"), V102("1.0.2"), V101("1.0.1"), V100("1.0.0");

    private final String text;

    TCAPIVersion(String text) {
        this.text = text;
    }

    public static TCAPIVersion latest() {
        return V103;
    }

    public static TCAPIVersion fromString(String version) {
        for (TCAPIVersion v : values()) {
            if (v.text.equals(version)) return v;
        }
        throw new IllegalArgumentException("unsupported xAPI version: " + version);
    }

    @Override
    public String toString() {
        return text;
    }
}
