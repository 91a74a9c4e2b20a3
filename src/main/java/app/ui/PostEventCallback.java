/*
 * Bridges a Pushwoosh post-event result into an RxJava Completable. Success completes the emitter,
 * and failure signals an error on it.
 */
package app.ui;

import io.reactivex.CompletableEmitter;

import kotlin.jvm.internal.Intrinsics;

import com.pushwoosh.exception.PostEventException;
import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

final class PostEventCallback<T, E extends PushwooshException> implements Callback<Void, PostEventException> {
    final CompletableEmitter emitter;

    @Override
    public final void process(Result<Void, PostEventException> result) {
        Intrinsics.checkNotNullParameter((Object) result, "result");
        if (result.isSuccess()) {
            this.emitter.onComplete();
            return;
        }
        CompletableEmitter completableEmitter = this.emitter;
        Throwable exception = result.getException();
        // A failure without an exception still signals an error, using a generic Exception, so the
        // emitter always terminates.
        if (exception == null) {
            exception = new Exception("Unexpected error!");
        }
        completableEmitter.onError(exception);
    }

    PostEventCallback(CompletableEmitter completableEmitter) {
        this.emitter = completableEmitter;
    }
}
