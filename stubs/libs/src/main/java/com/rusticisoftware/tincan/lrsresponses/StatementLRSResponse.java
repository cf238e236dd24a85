/* Stand-in for TinCanJava's StatementLRSResponse (see RemoteLRS): the statement that was saved. */
package com.rusticisoftware.tincan.lrsresponses;

import com.rusticisoftware.tincan.Statement;

public class StatementLRSResponse extends LRSResponse {
    private Statement content;

    public Statement getContent() { return content; }
    public void setContent(Statement content) { this.content = content; }
}
