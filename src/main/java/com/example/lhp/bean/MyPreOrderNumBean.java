/*
 * Holds a result flag and the service counts list handed on to MyMakeActivity; the fields have
 * getters only.
 */
package com.example.lhp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待确认预约数: the service counts passed on to MyMakeActivity as "preDatas".
 */
public class MyPreOrderNumBean {
    private boolean result;
    /**
     * Null unless set; its elements are Serializable, which a Bundle needs when the list is put in
     * it.
     */
    private List<ServiceCountsBean> serviceCounts;

    public boolean isResult() {
        return result;
    }

    public List<ServiceCountsBean> getServiceCounts() {
        return serviceCounts;
    }

    // No first-commit code reads its fields; it is only handed on in a Bundle.
    public static class ServiceCountsBean implements Serializable {
    }
}
