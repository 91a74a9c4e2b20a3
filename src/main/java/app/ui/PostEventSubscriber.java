/*
 * Runs each time a Completable built from it is subscribed. It posts the event's action and its
 * params, converted to a tags bundle, to Pushwoosh in-app. PostEventCallback then completes or
 * fails the emitter.
 */
package app.ui;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import com.pushwoosh.function.Callback;
import com.pushwoosh.inapp.PushwooshInApp;

final class PostEventSubscriber implements CompletableOnSubscribe {
    final Event event;

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        Intrinsics.checkNotNullParameter((Object) completableEmitter, "emitter");
        // Each subscription posts the event again; nothing is cached between subscriptions.
        PushwooshInApp.getInstance().postEvent(this.event.getAction(), AttributeMapper.INSTANCE.toTagsBundle(this.event.getParams()), (Callback) new PostEventCallback(completableEmitter));
    }

    PostEventSubscriber(Event analyticsEvent) {
        this.event = analyticsEvent;
    }
}
