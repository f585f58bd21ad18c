/*
 * Public-field model holding a list of integer ids.
 */
package com.example.lhp.bean;

import java.util.List;

/**
 * beautyClass/listMainStairByStoreid 的返回: the ids of the store's four main project classes.
 */
public class GetListBen {
    public List<Integer> dataList;
}
