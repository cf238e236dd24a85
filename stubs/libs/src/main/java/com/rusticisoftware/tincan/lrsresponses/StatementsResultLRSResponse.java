/* Stand-in for TinCanJava's StatementsResultLRSResponse (see RemoteLRS): the statements that were saved. */
package com.rusticisoftware.tincan.lrsresponses;

import com.rusticisoftware.tincan.Statement;

import java.util.List;

public class StatementsResultLRSResponse extends LRSResponse {
    private List<Statement> content;

    public List<Statement> getContent() { return content; }
    public void setContent(List<Statement> content) { this.content = content; }
}
