package com.example.lhp.mzbanner.a;

/**
 * 轮播页 holder 的创建者：每一页调用一次 b()
 */
public interface a_2 {
    b_2 b();
}
