/*
 * Static helpers in two nested classes with no shared state. One class joins and searches lists;
 * the other formats byte sizes, hex and arrays, reads streams into text and parses loose booleans.
 * The array formatter relies on list.join.
 */
package com.evtelix.content.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Tools {

    public static final class list {

        /**
         * Renders elements with toString and puts delim only between them, so [a, b, c] with ", "
         * gives "a, b, c"; an empty list gives an empty string.
         */
        public static String join(List list, String delim) {
            int len = list.size();

            if (len == 0)
                return "";
            if (len == 1)
                return list.get(0).toString();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len - 1; i++) {
                sb.append(list.get(i).toString());
                sb.append(delim);
            }
            sb.append(list.get(len - 1));
            return sb.toString();
        }

        public static boolean has(String[] list, String value) {
            int len = list.length;

            for (String a : list) {
                if (a.equals(value)) return true;
            }

            return false;
        }
    }

    public static final class string {
        public static final String NULL = "";
        private static final DecimalFormat megs = new DecimalFormat("#0.00 Mb");

        /**
         * Each long becomes decimal text joined by list.join, so {1, 2} gives "[ 1, 2 ]" and an
         * empty array gives "[  ]".
         */
        public static String valueOf(long[] value) {
            List<String> l = new ArrayList<String>();
            for (long i : value) {
                l.add(String.valueOf(i));
            }
            return "[ " + list.join(l, ", ") + " ]";
        }

        /**
         * The exponent is the floored logarithm of bytes in base 1000 or 1024 and indexes the
         * prefix letters; for 1536 bytes with si false, exp is 1 and the prefix is "Ki", giving
         * "1.5 KiB" in the default locale.
         */
        public static String humanReadableByteCount(long bytes, boolean si, boolean zeroAsMb) {
            // Zero or negative sizes give "0 MB" only when zeroAsMb is set; otherwise they fall
            // into the plain byte branch.
            if (bytes <= 0 && zeroAsMb) {
                return "0 MB";
            }

            int unit = si ? 1000 : 1024;
            if (bytes < unit) return bytes + " B";
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
            return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
        }

        public static String humanReadableByteCount(long bytes, boolean si) {
            return humanReadableByteCount(bytes, si, false);
        }

        /**
         * Masks away sign extension, then writes the high nibble before the low one, so byte -1
         * becomes "ff"; the output is twice the input length.
         */
        public static String toHex(byte[] bytes) {
            StringBuilder result = new StringBuilder(bytes.length * 2);
            final String hexArray = "0123456789abcdef";
            for (byte aByte : bytes) {
                int v = aByte & 0xFF;
                result.append(hexArray.charAt(v >> 4));
                result.append(hexArray.charAt(v & 0xF));
            }

            return result.toString();
        }

        /**
         * Decodes as UTF-8 only once all bytes are collected, so a multibyte character split
         * across 255-byte reads stays intact; the stream is left open.
         */
        public static String valueOf(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] data = new byte[0xff];
            int read;
            while ((read = in.read(data)) != -1) {
                bos.write(data, 0, read);
            }

            return new String(bos.toByteArray(), "UTF-8");
        }

        /**
         * Matches true or false in any case, then any integer, with nonzero meaning true: "2"
         * gives true, "yes" gives def.
         */
        public static boolean getBoolean(String value, boolean def) {
            if (value == null) return false;
            value = value.toLowerCase();
            if (value.equals("true")) return true;
            if (value.equals("false")) return false;

            try {
                int i = Integer.parseInt(value);
                return i != 0;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public static String[] add(String value, String[] array) {
            int i = array.length;
            final String[] copy = new String[i + 1];

            System.arraycopy(array, 0, copy, 0, i);
            copy[i] = value;

            return copy;
        }

        public static String valueOf(List<?> list) {
            StringBuilder r = new StringBuilder();
            r.append("[ ");

            for (Object aList : list) {
                r.append(aList);
                r.append(", ");
            }

            r.append(" ]");
            return r.toString();
        }
    }
}
