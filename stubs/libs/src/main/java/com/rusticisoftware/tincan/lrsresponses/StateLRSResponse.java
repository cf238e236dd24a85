/* Stand-in for TinCanJava's StateLRSResponse (see RemoteLRS): the state document that was read. */
package com.rusticisoftware.tincan.lrsresponses;

import com.rusticisoftware.tincan.documents.StateDocument;

public class StateLRSResponse extends LRSResponse {
    private StateDocument content;

    public StateDocument getContent() { return content; }
    public void setContent(StateDocument content) { this.content = content; }
}
