/*
 * Cursor visitor that walks an item's media and sets the shared helper's flag when it meets a
 * media of kind "file".
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Collation;
import com.yahoo.iris.lib.ItemMedia;

final class FileMediaDetector implements Collation.CursorVisitor {

    private final ReplyItemHelper helper;

    FileMediaDetector(ReplyItemHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean visit(Object object) {
        if ("file".equals(((ItemMedia) object).getMedia().getKind())) {
            // This only ever sets the flag; getMediaIcon resets it to false before each forEach
            // pass.
            helper.fileMediaFound = true;
            return false;
        }
        return true;
    }
}
