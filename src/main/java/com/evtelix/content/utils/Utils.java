/*
 * Static helpers for finding a course start page from its manifest, splitting URL query strings
 * into maps, and converting between Joda date-times, epoch millis and ISO strings. They also read
 * device identity, hashing and connectivity from Android services. Several methods catch their own
 * failures and return null, an empty map or a fallback value, while the date parsers let
 * exceptions propagate.
 */
package com.evtelix.content.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.utils.xml.IMSManifestParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.xml.sax.SAXException;

public class Utils {

    private static final String APP_CONFIGURATION_FILE = "configuration.properties";

    /**
     * Looks for imsmanifest.xml first, then tincan.xml, under path joined directly with packageId,
     * so path must end with a separator. Returns null when neither file exists or parsing fails;
     * otherwise it returns the parser's start page.
     */
    public static String getStartPage(String path, String packageId) {
        Logger.d("Utils", "startPage folderName: %s", packageId);
        File courseManifestFile = new File(path + packageId + "/imsmanifest.xml");

        if (!courseManifestFile.exists()) {
            courseManifestFile = new File(path + packageId + "/tincan.xml");
            if (!courseManifestFile.exists()) {
                return null;
            }
        }

        IMSManifestParser imsParser = new IMSManifestParser();
        try {
            imsParser.parse(new FileInputStream(courseManifestFile));
        } catch (SAXException e) {
            Logger.e("Utils", "Can't parse course manifest (badly formatted)", e);
            imsParser = null;
        } catch (IOException e) {
            Logger.e("Utils", "Can't read course manifest", e);
            imsParser = null;
        }
        if (imsParser != null) {
            String startPage = imsParser.getIMSManifest().getStartPage();
            Logger.d("Utils", "startPage: %s", startPage);
            return startPage;
        }
        return null;


    }

    public static Map<String, String> splitQuery(String query) {
        // Keys compare ignoring case, so "?A=1&a=2" yields one entry with value 2 that get("a")
        // finds. Everything after the first '=' is the value, so "k=a=b" maps k to "a=b".
        Map<String, String> query_pairs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        if (!TextUtils.isEmpty(query)) {

            try {
                // Only the first "?" is removed. A pair without "=" is skipped and parsing
                // continues with the later pairs.
                String[] pairs = query.replaceFirst("\\?", "").split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    if (idx < 0) {
                        continue;
                    }
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return query_pairs;
    }

    public static Map<String, String> splitQueryWithoutDecode(String query) {
        // Keys stay case-sensitive and in query order, and values stay percent-encoded; a null
        // query throws inside the try and yields an empty map.
        Map<String, String> query_pairs = new LinkedHashMap<>();

        try {
            String[] pairs = query.replaceFirst("\\?", "").split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                if (idx < 0) {
                    continue;
                }
                query_pairs.put(pair.substring(0, idx), pair.substring(idx + 1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return query_pairs;
    }

    /**
     * Returns null both for null input and for a malformed URL.
     */
    public static URL parseUrl(String url) {
        URL finalURL = null;
        try {
            if (url != null)
                finalURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return finalURL;
    }


    public static long parse(String dateVal) {
        // Accepts ISO-8601 dates with optional time and offset; the parser's exception propagates
        // on unparseable text.
        DateTimeFormatter dateStringFormat = ISODateTimeFormat.dateTimeParser();
        DateTime dt = dateStringFormat.parseDateTime(dateVal);
        return dt.getMillis();
    }

    /**
     * Formats as ISO-8601 in the default time zone.
     */
    public static String getDate(long dateLong) {
        DateTime dt = new DateTime(dateLong);
        return dt.toString();
    }

    public static String getNowDateString() {
        // Uses UTC, unlike getDate and getDateString, which use the default zone.
        DateTime now = new DateTime(DateTimeZone.UTC);
        return now.toString();
    }

    public static String getDateString(long dateLong) {
        DateTime dt = new DateTime(dateLong);
        return "" + dt;
    }

    public static long getMillisByDateString(String dateString) {
        // Null or empty text yields 0; other text goes to Joda's DateTime constructor, which
        // throws if it cannot parse it.
        if (TextUtils.isEmpty(dateString)) {
            return 0;
        }

        DateTime dt = new DateTime(dateString);
        return dt.getMillis();
    }

    public static String getDateString() {
        DateTime dt = new DateTime();
        return "" + dt;
    }

    public static DateTime getNowDateTime() {
        return new DateTime();
    }

    public static long getNowDateMillis() {
        return new DateTime().getMillis();
    }

    public static DateTime getDateTime(long dateLong) {
        return new DateTime(dateLong);
    }

    /**
     * Null str gives null and times of zero or less give an empty string; "ab" with 3 gives
     * "ababab".
     */
    public static String repeat(String str, int times) {
        if (str == null) return null;
        StringBuilder returnValue = new StringBuilder();
        for (int i = 0; i < times; i++)
            returnValue.append(str);
        return returnValue.toString();
    }

    /**
     * Prefers the telephony device id and falls back to the ANDROID_ID setting when that is null,
     * as on devices without telephony.
     */
    public static String findDeviceId(Context pContext) {
        String deviceId = getIMEI(pContext);
        if (deviceId == null)
            deviceId = Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;

    }

    public static String getPackageName(Context pContext) {
        return pContext.getApplicationContext().getPackageName();
    }

    private static String getIMEI(Context context) {
        String val = null;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    val = telephonyManager.getDeviceId();
                }
            } catch (Exception ignored) {
            }
        }

        return val;
    }

    /**
     * Computes a SHA-256 digest of the text's default-charset bytes as 64 lowercase hex characters
     * via Tools.string.toHex; if the algorithm is unavailable, the literal "default_value" is
     * returned.
     */
    public static String getMD5Value(String pValue) {
        String result = "default_value";
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(pValue.getBytes());
            result = Tools.string.toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            Logger.e("Utils", "This shouldn't ever happen. The sha-256 digest is not working", e);
        }
        return result;
    }

    public static boolean isOnline(Context pContext) {
        ConnectivityManager connMgr = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as online; no active network means offline.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
