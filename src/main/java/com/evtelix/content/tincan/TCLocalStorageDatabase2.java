package com.evtelix.content.tincan;

import android.net.Uri;

/**
 * Column names and content URIs of the local xAPI tables that DocumentContentProvider keeps:
 * the states (localState) and the statements not yet sent (localStatements).
 */
public class TCLocalStorageDatabase2 {

    public static class LocalState {
        public static final String STATE_CONTENTS = "stateContents";

        public static Uri getURIbySingleParameter(String value) {
            return uri("localState", value);
        }

        public static Uri getURIbyDoubleParameter(String first, String second) {
            return uri("localState", first, second);
        }

        public static Uri getQueryStringURI(String querystring) {
            return uri("localstateByqueryString", querystring);
        }

        public static Uri getEtagURI(String etag) {
            return uri("localstateByeTag", etag);
        }
    }

    public static class LocalStatements {
        public static final String STATEMENT_JSON = "statementJson";

        public static Uri getURIbyStatementId(String statementId) {
            return uri("localStatements", statementId);
        }
    }

    /**
     * Each value is one path segment, encoded, so an id holding '/' (an activity IRI) stays one
     * segment for the provider's UriMatcher.
     */
    private static Uri uri(String... segments) {
        Uri.Builder builder = DocumentContentProvider.getContentAUTHORITYUri("").buildUpon();
        for (String segment : segments) {
            builder.appendPath(segment);
        }
        return builder.build();
    }
}
