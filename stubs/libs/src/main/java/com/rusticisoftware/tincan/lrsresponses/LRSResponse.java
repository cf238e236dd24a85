/* Stand-in for TinCanJava's LRS responses (see RemoteLRS): whether a request succeeded, and why not. */
package com.rusticisoftware.tincan.lrsresponses;

public class LRSResponse {
    private boolean success;
    private int status;
    private String errMsg;

    public boolean getSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    /** The HTTP status, or 0 when no answer came. */
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
}
