/*
 * Plain serializable carrier of one booking's inputs, passed whole in an Intent extra; every field
 * is public and set directly.
 */
package com.example.lhp.bean;

import java.io.Serializable;

/**
 * 预约编辑页的输入: filled by the home, appointment and main screens, passed as the
 * "appointmentEditInput" extra.
 */
public class AppointmentEditInput implements Serializable {
    public int IsChangeAppointment;
    public String customerId;
    public String storeId;
    public String token;
    public String cardType;
    public int accountSetmealId;
    public int accountType;
    public double cunsumePrice;
    public String reserveDateString;
    public int serviceId;
    public String serviceName;
    public String serviceStaffId;
    public String setmealId;
    public String setmealName;
    /**
     * A whole number here, while ClientUserServiceState12 keeps lengthServiceTime as a double.
     */
    public int lengthServiceTime;
    public String selectedTime;
}
