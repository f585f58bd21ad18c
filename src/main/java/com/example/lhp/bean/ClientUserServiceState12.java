/*
 * Public-field model of the service list answer: result flags plus the services.
 */
package com.example.lhp.bean;

import java.util.List;

/**
 * usermsg/listUserService 的返回: the user's bookable services.
 */
public class ClientUserServiceState12 {
    public boolean result;
    public String resultCode;
    public String resultMsg;
    public List<ServiceData> serviceData;

    public static class ServiceData {
        public String serviceName;
        public int serviceId;
        public String setmealName;
        public int setmealId;
        public int accountSetmealId;
        public int accountType;
        public String cardType;
        public double cunsumePrice;
        /**
         * A double here, so copying it into AppointmentEditInput's int field needs a cast that
         * drops the fraction; 1.5 becomes 1.
         */
        public double lengthServiceTime;
        public String reserveDateString;
        public boolean isStop;
    }
}
