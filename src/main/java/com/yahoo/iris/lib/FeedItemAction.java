/*
 * Immutable pair of actor and reaction keys that native code builds through create. Equality and
 * hashing use both keys, and the getters treat a key with empty data as absent.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Objects;

import org.chromium.base.CalledByNative;

@Keep
public final class FeedItemAction {

    public final Key actor;

    public final Key reaction;

    private FeedItemAction(Key actor, Key reaction) {
        this.actor = actor;
        this.reaction = reaction;
    }

    @CalledByNative
    public static FeedItemAction create(Key user, Key reaction) {
        return new FeedItemAction(user, reaction);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        FeedItemAction that = (FeedItemAction) obj;
        return Objects.equals(this.actor, that.actor) &&
               Objects.equals(this.reaction, that.reaction);
    }

    @Override
    public final int hashCode() {
        // With both keys null this gives (31 + 0) * 31 + 0 = 961.
        return (31 + Objects.hashCode(actor)) * 31 + Objects.hashCode(reaction);
    }

    public final Key getActor() {
        // Returns null for a null key or for a key whose data is zero bytes long. The public field
        // still holds the key as it was given.
        return this.actor == null || this.actor.getData().length == 0 ? null : actor;
    }

    public final Key getReaction() {
        return this.reaction == null || this.reaction.getData().length == 0 ? null : reaction;
    }
}
