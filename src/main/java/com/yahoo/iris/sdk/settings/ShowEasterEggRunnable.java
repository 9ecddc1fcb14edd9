package com.yahoo.iris.sdk.settings;

/**
 * Delayed task that makes the easter egg screen closable by tapping.
 */
final class ShowEasterEggRunnable implements Runnable {
    private final BoomEasterEggFragment fragment;

    @Override
    public final void run() {
        BoomEasterEggFragment boomEasterEggFragment = this.fragment;
        // This replaces any click listener already on the frame holder.
        boomEasterEggFragment.binding.container.setOnClickListener(new CloseEasterEggClickListener(boomEasterEggFragment));
    }

    ShowEasterEggRunnable(BoomEasterEggFragment boomEasterEggFragment) {
        this.fragment = boomEasterEggFragment;
    }
}
