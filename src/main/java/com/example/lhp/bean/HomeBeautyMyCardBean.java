/*
 * Read-only card model: outer counts as strings, a list of cards, and each card's services.
 * FragmentBeautyNewRecyclerAdapter reads useable and setmealId, and each service's name and
 * cardType.
 */
package com.example.lhp.bean;

import java.util.List;

/**
 * usermsg/listUserEffictivity 的返回: the user's cards (卡项) with their services.
 */
public class HomeBeautyMyCardBean {
    /**
     * Both counts arrive as strings and are not parsed here.
     */
    private String unconfirmed;
    private String unconfirmedCount;
    /**
     * Null unless set; the adapter indexes it with currentPosition, so that index has to lie
     * within it.
     */
    private List<SetmealListBean> setmealList;

    public String getUnconfirmed() {
        return unconfirmed;
    }

    public String getUnconfirmedCount() {
        return unconfirmedCount;
    }

    public List<SetmealListBean> getSetmealList() {
        return setmealList;
    }

    public static class SetmealListBean {
        private int bstid;
        private int setmealId;
        private String setmealName;
        private int setmealType;
        private int typeId;
        /**
         * 0 makes the adapter show 激活 (type 1); any other value shows 预约 (type 2).
         */
        private int useable;
        private int checked;
        private int isGift;
        private int isStop;
        private String stopTime;
        private String setmealEndTime;
        /**
         * Not read by the adapter, whose effective month comes from setEffectiveMonth instead.
         */
        private int effectiveMonth;
        private String detail;
        /**
         * The adapter does not read this list; its rows come from the list passed to its
         * constructor.
         */
        private List<ServiceListBean> serviceList;

        public int getBstid() {
            return bstid;
        }

        public int getSetmealId() {
            return setmealId;
        }

        public String getSetmealName() {
            return setmealName;
        }

        public int getSetmealType() {
            return setmealType;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getUseable() {
            return useable;
        }

        public int getChecked() {
            return checked;
        }

        public int getIsGift() {
            return isGift;
        }

        public int getIsStop() {
            return isStop;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getSetmealEndTime() {
            return setmealEndTime;
        }

        public int getEffectiveMonth() {
            return effectiveMonth;
        }

        public String getDetail() {
            return detail;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public static class ServiceListBean {
            private int serviceId;
            private String serviceName;
            /**
             * Passed through unchanged as the last onCardAction argument.
             */
            private String cardType;
            private double cunsumePrice;
            /**
             * A double, unlike the int lengthServiceTime in AppointmentEditInput.
             */
            private double lengthServiceTime;

            public int getServiceId() {
                return serviceId;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getCardType() {
                return cardType;
            }

            public double getCunsumePrice() {
                return cunsumePrice;
            }

            public double getLengthServiceTime() {
                return lengthServiceTime;
            }
        }
    }
}
