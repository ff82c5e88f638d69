// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, JitPack only; Central has only the androidx 3.x/4.x):
// a row that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
