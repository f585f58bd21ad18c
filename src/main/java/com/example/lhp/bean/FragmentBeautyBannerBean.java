/*
 * Banner list model. Only PicList is Serializable, so a single banner can travel as the
 * "fragmentBeautyBannerBean" extra to ActivityWebViewShare.
 */
package com.example.lhp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * beautyClass/showSlidePic 的返回: the store's banners (活动).
 */
public class FragmentBeautyBannerBean {
    public ArrayList<PicList> shareList;

    public static class PicList implements Serializable {
        public String activityID;
        public String activityName;
        public String picPath;
        public String activityDetailsUrl;
        public String formUrl;
        public String shareTitle;
        public String shareContent;
        public String sharePic;
    }
}
