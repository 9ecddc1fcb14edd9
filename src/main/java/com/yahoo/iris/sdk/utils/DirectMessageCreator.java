package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Action1;
import dagger.Lazy;

/**
 * Starts a direct message with a contact through an ActionRunner: the run finds or creates the
 * contact's conversation and hands its key to the result handler. Failures are reported with a
 * toast, and the finish handler receives the runner.
 */
public final class DirectMessageCreator {
    /**
     * These fields are set by the members injector, and session is read in createDirectMessage, so
     * injection must happen before that call.
     */
    Application application;
    Lazy<ToastUtils> toastUtils;
    Lazy<Session> session;

    public final ActionRunner<Key> createDirectMessage(String str, Contact contact, Action1<Key> action1, Action1<ActionRunner<Key>> action12) {
        ActionRunner.ActionRunnerBuilder resultHandler = ActionRunner.withResult(this.session.get()).setResultFunction(new GetOrCreateGroupFunc(contact)).setResultHandler(action1);
        // The string argument becomes the log tag of the error handler.
        resultHandler.errorHandler = new DirectMessageErrorAction(this, str);
        resultHandler.finishHandler = action12;
        return resultHandler.build();
    }

    public static Contact createUserLookup(User user) {
        if (user == null) {
            return null;
        }
        return new Contact("yguid", user.getUserId(), user.getFullDisplayName());
    }
}
