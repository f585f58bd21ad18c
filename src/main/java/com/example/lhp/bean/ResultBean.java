/*
 * Holds one string field, result, read back through its only getter.
 */
package com.example.lhp.bean;

/**
 * Plain result answer (e.g. usermsg/activateTicket): "true" or "false".
 */
public class ResultBean {
    private String result;

    public String getResult() {
        return result;
    }
}
