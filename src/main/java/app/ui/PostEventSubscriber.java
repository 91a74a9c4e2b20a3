package app.ui;

import com.pushwoosh.function.Callback;
import com.pushwoosh.inapp.PushwooshInApp;

final class PostEventSubscriber implements CompletableOnSubscribe {
    final AnalyticsEvent event;

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        KotlinIntrinsics.checkNotNullParameter((Object) completableEmitter, "emitter");
        PushwooshInApp.getInstance().postEvent(this.event.getAction(), AttributeMapper.map(this.event.getParams()), (Callback) new PostEventCallback(completableEmitter));
    }

    PostEventSubscriber(AnalyticsEvent analyticsEvent) {
        this.event = analyticsEvent;
    }
}
