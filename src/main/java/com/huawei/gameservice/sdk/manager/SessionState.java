/*
 * Process-wide singleton holding per-session values shared by the managers. BuoyManager reads the
 * notice flag to skip the buoy-info query once a notice has been shown. The token check reports a
 * change until a token is stored. reset clears the agreement flag, the notice flag and the token
 * but leaves the timestamp and status untouched.
 */
package com.huawei.gameservice.sdk.manager;

public final class SessionState {
    
    private static SessionState instance;
    
    private long timestamp;
    
    private int status;
    
    private boolean userAgreed = false;
    
    private boolean noticeShown = false;
    
    // compared with the given token in isTokenChanged
    private String token = null;
    
    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }
    
    public long getTimestamp() {
        return timestamp;
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void clearStatus() {
        // The only writer of status, so it reads 0 until this sets it to -1.
        status = -1;
    }
    
    public boolean isUserAgreed() {
        return userAgreed;
    }
    
    public void setUserAgreed(boolean userAgreed) {
        this.userAgreed = userAgreed;
    }
    
    public boolean isNoticeShown() {
        return noticeShown;
    }

    public void markNoticeShown() {
        this.noticeShown = true;
    }
    
    /**
     * True when no token is stored yet or the stored one differs, including a null argument
     * against a stored token; for example, stored "a" and given "a" returns false.
     */
    public boolean isTokenChanged(String token) {
        if (this.token == null) {
            return true;
        } else if (!this.token.equals(token)) {
            return true;
        }
        return false;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public void reset() {
        userAgreed = false;
        noticeShown = false;
        token = null;
    }
}
