/*
 * Runs one blocking operation on a captured File as a coroutine body, with kind choosing the
 * operation: reading all bytes, reading the media duration in milliseconds, or deleting the file.
 * invoke builds a fresh copy through create with the caller's continuation and returns whatever
 * invokeSuspend produces, so the operation's value reaches the caller directly. No branch
 * suspends. Each checks the incoming result first and then does its work inside the same call,
 * blocking the calling thread until the file operation ends.
 */
package app.home;

import android.media.MediaMetadataRetriever;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MediaFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;  // 0, 2, 4, other = read file, 1 = media duration, 3 = delete file
    public final File file;

    /**
     * typeId becomes kind unchanged here; only create narrows out-of-range values. The 2 passed to
     * super is the arity of invoke.
     */
    public MediaFileTask(File file, Continuation completion, int typeId) {
        super(2, completion);
        this.kind = typeId;
        this.file = file;
    }

    /**
     * Kinds 0 to 4 are copied as they are, and every other value becomes 5. For example, a kind of
     * 9 or -1 is copied as 5, which then reads the file through the default branch.
     */
    public Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new MediaFileTask(this.file, continuation, 0);
            case 1:
                return new MediaFileTask(this.file, continuation, 1);
            case 2:
                return new MediaFileTask(this.file, continuation, 2);
            case 3:
                return new MediaFileTask(this.file, continuation, 3);
            case 4:
                return new MediaFileTask(this.file, continuation, 4);
            default:
                return new MediaFileTask(this.file, continuation, 5);
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) arg1;
        Continuation continuation = (Continuation) arg2;
        // The value from invokeSuspend is returned to the caller in every kind: the readBytes
        // value, an Integer, or a Boolean.
        switch (kind) {
            case 0:
                return ((MediaFileTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((MediaFileTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((MediaFileTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((MediaFileTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((MediaFileTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MediaFileTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons;
        switch (this.kind) {
            case 0:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception held in a failed Result. The Unit passed
                // in by invoke is not a failure, so it returns normally.
                kotlin.ResultKt.throwOnFailure(result);
                // Kinds 0, 2, 4 and the default all return this same readBytes call on the file.
                return kotlin.io.FilesKt.readBytes(this.file);
            case 1:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // The duration metadata is parsed as an integer. A null, a non-integer string, or any
                // exception from setDataSource or extraction leaves the result at 0, so a failure
                // looks the same as a real 0.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                int durationMs = 0;
                try {
                    retriever.setDataSource(this.file.getAbsolutePath());
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (duration != null) {
                        // toIntOrNull turns "183000" into 183000 but gives null for "183.5", in
                        // which case durationMs keeps its starting 0.
                        Integer intOrNull = kotlin.text.StringsKt.toIntOrNull(duration);
                        if (intOrNull != null) {
                            durationMs = intOrNull.intValue();
                        }
                    }
                } catch (Exception unused) {
                } finally {
                    // release runs in finally, so the retriever is freed both on success and after
                    // a swallowed exception. An IOException from release itself is ignored and
                    // does not change the returned duration.
                    try { retriever.release(); } catch (java.io.IOException ignored) { }
                }
                return new Integer(durationMs);
            case 2:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // readBytes throws if the file is missing or unreadable, and nothing here catches
                // it, so the exception leaves through invoke.
                return kotlin.io.FilesKt.readBytes(this.file);
            case 3:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // delete reports failure by returning false rather than by throwing, for instance
                // when the file no longer exists, and that Boolean is what invoke returns.
                boolean bDelete = this.file.delete();
                return Boolean.valueOf(bDelete);
            case 4:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                return kotlin.io.FilesKt.readBytes(this.file);
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                return kotlin.io.FilesKt.readBytes(this.file);
        }
    }
}
