package com.evtelix.content.tincan;

/**
 * Rows of the local xAPI tables of DocumentContentProvider.
 */
public class TCOfflineStructures {

    /**
     * A state document of local_state_table.
     */
    public static class LocalStateItem {
        public int id;
        public String stateId;
        public long createDate;
        public byte[] stateContents;
        public long postDate;
        public String querystring;
        public String activityId;
        public String agentJson;
        public String eTag;
        public String titleId;
        public String registration;
        public String contentItemType;
        public boolean toDelete;
        public boolean synced;
    }

    /**
     * A statement of local_statements_table; postedDate stays 0 until it is sent to the LRS.
     */
    public static class LocalStatementsItem {
        public int id;
        public String statementId;
        public String statementJson;
        public long createDate;
        public long postedDate;
    }
}
