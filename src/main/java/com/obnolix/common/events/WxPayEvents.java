package com.obnolix.common.events;

/**
 * The WeChat pay result: errCode 0 success, -1 failure.
 */
public class WxPayEvents {
    private int errCode;

    public WxPayEvents(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
