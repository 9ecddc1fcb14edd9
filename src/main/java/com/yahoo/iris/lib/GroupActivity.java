package com.yahoo.iris.lib;

/**
 * Tells the engine that a group is being shown, for as long as this object is open; closing it
 * ends that.
 */
public final class GroupActivity extends ScopedObject {

    public GroupActivity(Key group) {
        // The native activity starts here, and onDestroy ends it with the same ref.
        setNativeRef(Actions.nativeInitGroupActivity(group.getData()));
    }

    @Override
    protected void onDestroy(long ref) {
        Actions.nativeDestroyGroupActivity(ref);
    }
}
