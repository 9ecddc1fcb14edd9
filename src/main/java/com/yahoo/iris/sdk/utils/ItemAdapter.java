package com.yahoo.iris.sdk.utils;

import android.view.ViewGroup;

/**
 * Creates and binds view holders and stores item data per position.
 */
public interface ItemAdapter<VH> {

    VH createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(VH holder, int position);

    void setItemData(int position, Object item);

}
