/*
 * Supplies a new MZViewHolder for each banner page, so each page can have its own holder.
 */
package com.example.lhp.mzbanner.holder;

/**
 * 轮播页 holder 的创建者：每一页调用一次 createViewHolder()
 */
public interface MZHolderCreator {
    MZViewHolder createViewHolder();
}
