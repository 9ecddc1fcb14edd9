package com.yahoo.iris.sdk.utils;

/**
 * Maps a sectioned list's sections to item counts, header ids and positions.
 */
public interface SectionedAdapterCalls {

    int getSectionCount();

    int getSectionItemCount(int section);

    long getSectionHeaderId(int section, ItemIdProvider idProvider);

    int getSectionForPosition(int position);

}
