/*
 * Read-only answer to the version check: a success flag with code and message, two update flags,
 * and the latest version with its update text.
 */
package com.example.lhp.bean;

/**
 * account/getCurrentAppVersion 的返回.
 */
public class UpdateAppBean {
    private boolean result;
    private String resultCode;
    private String resultMsg;
    private boolean alertUpdate;
    /**
     * Nothing here ties this flag to alertUpdate; callers decide how the two combine.
     */
    private boolean mandatoryUpdate;
    private String latestVersion;
    private String updateMsg;

    public boolean isResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isAlertUpdate() {
        return alertUpdate;
    }

    public boolean isMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }
}
