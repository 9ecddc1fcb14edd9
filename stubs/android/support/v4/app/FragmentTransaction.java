// Stand-in for android.support.v4.app.FragmentTransaction (support library 25): add, replace,
// remove, show and hide operations, optionally put on the back stack so a pop reverses them.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction implements FragmentManager.BackStackEntry {
    public static final int TRANSIT_NONE = 0;
    public static final int TRANSIT_FRAGMENT_OPEN = 0x1001;
    public static final int TRANSIT_FRAGMENT_CLOSE = 0x2002;
    public static final int TRANSIT_FRAGMENT_FADE = 0x1003;

    private static final int OP_ADD = 1;
    private static final int OP_REMOVE = 2;
    private static final int OP_SHOW = 3;
    private static final int OP_HIDE = 4;

    private static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    private final ArrayList<Op> mDone = new ArrayList<>();
    private boolean mAddToBackStack;
    private boolean mCommitted;
    String mName;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    @Override
    public String getName() {
        return mName;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        // Overwrites the tag and container id without any check. The library throws
        // IllegalStateException when the fragment already has a different tag or container id.
        fragment.mContainerId = containerViewId;
        if (tag != null) {
            fragment.mTag = tag;
        }
        mOps.add(new Op(OP_ADD, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    // Removes what the container holds when the transaction runs, then adds the fragment.
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Op(-containerViewId, null));
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /**
     * The animation arguments are ignored here, as they are in the overload below and in
     * setTransition. The library records them for the transaction and for its pop.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public boolean isEmpty() {
        return mOps.isEmpty();
    }

    public int commit() {
        return commitInternal(false);
    }

    /**
     * This is the same as commit because the stub makes no saved-state check. In the library,
     * commit throws IllegalStateException after the host has saved its state, and this variant
     * does not.
     */
    public int commitAllowingStateLoss() {
        return commitInternal(false);
    }

    public void commitNow() {
        commitInternal(true);
    }

    public void commitNowAllowingStateLoss() {
        commitInternal(true);
    }

    private int commitInternal(boolean now) {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.enqueue(this, now);
        return mAddToBackStack ? mManager.getBackStackEntryCount() : -1;
    }

    void run() {
        for (Op op : mOps) {
            if (op.cmd < 0) {
                int containerId = -op.cmd;
                for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                    if (old.mContainerId == containerId) {
                        mManager.removeFragment(old);
                        mDone.add(new Op(OP_REMOVE, old));
                    }
                }
                continue;
            }
            switch (op.cmd) {
                case OP_ADD:
                    mManager.addFragment(op.fragment);
                    break;
                case OP_REMOVE:
                    mManager.removeFragment(op.fragment);
                    break;
                case OP_SHOW:
                    mManager.showFragment(op.fragment, true);
                    break;
                default:
                    mManager.showFragment(op.fragment, false);
                    break;
            }
            mDone.add(op);
        }
        if (mAddToBackStack) {
            mManager.addToBackStack(this);
        }
    }

    // Undoes the operations in reverse order, as a back stack pop does.
    void reverse() {
        for (int i = mDone.size() - 1; i >= 0; i--) {
            Op op = mDone.get(i);
            switch (op.cmd) {
                case OP_ADD:
                    mManager.removeFragment(op.fragment);
                    break;
                case OP_REMOVE:
                    mManager.addFragment(op.fragment);
                    break;
                case OP_SHOW:
                    mManager.showFragment(op.fragment, false);
                    break;
                default:
                    mManager.showFragment(op.fragment, true);
                    break;
            }
        }
        mDone.clear();
    }
}
