/*
 * Attaches a close-on-click listener to the fragment's container when run; it reads the fragment's
 * binding, so it must run after onCreateView has set it.
 */
package com.yahoo.iris.sdk.settings;

final class ShowEasterEggRunnable implements Runnable {
    private final BoomEasterEggFragment fragment;

    @Override
    public final void run() {
        fragment.binding.container.setOnClickListener(new CloseEasterEggClickListener(fragment));
    }

    ShowEasterEggRunnable(BoomEasterEggFragment boomEasterEggFragment) {
        this.fragment = boomEasterEggFragment;
    }
}
