/*
 * Holds coroutine, Rx-style, file, permission and arithmetic helpers that mostly stand alone.
 * launch and withContext pick a start path (dispatched, atomic, lazy or undispatched) and build
 * their continuations with createCoroutineUnintercepted and intercepted. Every path that runs code
 * on the caller's thread wraps it in updateThreadContext and restoreThreadContext, with the
 * restore in finally. dispatchResume turns a DispatchedTask's state into a Result before it
 * resumes the delegate. blockingSubscribe drives a subscriber on the calling thread from a queue
 * that BlockingSubscriber fills, until the subscription is disposed or a terminal item arrives.
 */
package app.coroutine

import android.app.AppOpsManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.provider.MediaStore
import androidx.appcompat.widget.UndispatchedStart
import app.appops.AppOpsHelper
import app.camera.ErrorInfo
import app.camera.state.MappedError
import app.coroutines.DispatchedContinuation
import app.coroutines.ScopeCoroutine
import app.coroutines.restoreThreadContext
import app.coroutines.updateThreadContext
import app.coroutines.core.AbstractCoroutine
import app.coroutines.core.CompletedExceptionally
import app.coroutines.core.DispatchedCoroutine
import app.coroutines.core.DispatchedTask
import app.coroutines.core.LazyStandaloneCoroutine
import app.coroutines.core.StandaloneCoroutine
import app.coroutines.core.UndispatchedCoroutine
import app.coroutines.core.handleUncaughtCoroutineException
import app.coroutines.core.unboxState
import app.coroutines.intrinsics.ContextContinuation
import app.coroutines.intrinsics.RestrictedContinuation
import app.coroutines2.BaseContinuationImpl
import app.coroutines2.ContinuationImpl
import app.io.ExposingByteArrayOutputStream
import app.rx.FlowableSubscriber
import app.rx.ObservableSource
import app.rx.disposables.DisposableHelper
import app.rx.functions.Action
import app.rx.functions.Consumer
import app.rx.internal.FlowableInternalHelper
import app.rx.observers.BlockingSubscriber
import app.rx.observers.CallbackSubscriber
import app.rx.util.QueueHelper
import app.util.startCoroutineCancellable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingQueue

/**
 * A compiled suspend lambda (BaseContinuationImpl) builds its own state machine through create.
 * Any other lambda is wrapped: RestrictedContinuation when the completion context is
 * EmptyCoroutineContext, ContextContinuation otherwise. Nothing is intercepted or started here, so
 * the caller must resume the returned continuation.
 */
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    return if (this is BaseContinuationImpl) {
        create(receiver, completion)
    } else {
        val context: CoroutineContext = completion.context
        if (context === EmptyCoroutineContext) RestrictedContinuation(completion, this, receiver)
        else ContextContinuation(completion, context, this, receiver)
    }
}

fun <T> dispatchResume(
    task: DispatchedTask<T>,
    delegate: Continuation<T>,
    useMode: Boolean
) {
    // The state is taken once and checked for an exception first, so a failed state never reaches
    // getSuccessfulResult.
    val state: Any? = task.takeState()
    val exception: Throwable? = task.getExceptionalResult(state)
    val result: Result<T>
    if (exception != null) result =
        Result.failure(exception) else result = Result.success(task.getSuccessfulResult(state))
    // When useMode is true, the delegate must be a DispatchedContinuation or the cast throws. Its
    // context elements are installed for the resume and restored in finally, even if resumeWith
    // throws.
    if (useMode) {
        val dispatched: DispatchedContinuation<T> = delegate as DispatchedContinuation<T>
        val context: CoroutineContext = dispatched.context
        val oldValue: Any? = updateThreadContext(context, dispatched.countOrElement)
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}

/**
 * Null, non-content schemes and other authorities all return false.
 */
fun isMediaUri(uri: Uri?): Boolean {
    return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
}
/**
 * The self-check is needed because java.lang.Throwable.addSuppressed throws
 * IllegalArgumentException when a throwable is given itself.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception)
        (this as java.lang.Throwable).addSuppressed(exception)
}

// Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
fun checkPermission(context: Context, permission: String): Int {
    val pid: Int = Process.myPid()
    val uid: Int = Process.myUid()
    var packageName: String? = context.packageName
    // The check uses this process's own pid and uid. A result of -1 (PERMISSION_DENIED) returns at
    // once, before any app op lookup.
    val permissionResult: Int = context.checkPermission(permission, pid, uid)
    if (permissionResult == -1) {
        return -1
    }
    // permissionToOp gives null for a permission that has no app op, and such a permission is then
    // granted on the permission check alone.
    val op: String? = AppOpsManager.permissionToOp(permission)
    if (op != null) {
        if (packageName == null) {
            // With no package name, the first package for the uid is used. A null or empty list
            // counts as denied (-1).
            val packages: Array<String>? = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) {
                return -1
            }
            packageName = packages[0]
        }
        val currentUid: Int = Process.myUid()
        val currentPackage: String? = context.packageName
        val mode: Int
        if (currentUid == uid && currentPackage == packageName) {
            // On API 29 and later the op is checked for the calling uid first. Only if that gives
            // 0 (MODE_ALLOWED) is it checked again for the own uid and op package name, so the
            // first non-allowed mode decides.
            if (Build.VERSION.SDK_INT >= 29) {
                val manager: AppOpsManager? = AppOpsHelper.getSystemService(context)
                var result: Int = AppOpsHelper.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName)
                if (result == 0) {
                    result = AppOpsHelper.checkOpNoThrow(manager, op, uid, AppOpsHelper.getOpPackageName(context))
                }
                mode = result
            } else {
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }
        } else {
            mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
        }
        // Any mode other than 0 (MODE_ALLOWED) yields -2, whether the op is ignored, errored or
        // defaulted.
        if (mode != 0) {
            return -2
        }
    }
    return 0
}

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Dispatchers.Default is added only when the merged context has no ContinuationInterceptor. A
    // dispatcher supplied by the scope or by the caller is kept.
    var newContext: CoroutineContext = this.coroutineContext.plus(context)
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
    if (newContext !== dispatcher && newContext[ContinuationInterceptor] == null) {
        newContext = newContext.plus(dispatcher)
    }
    val coroutine: AbstractCoroutine<Unit> =
        if (start == CoroutineStart.LAZY) LazyStandaloneCoroutine(newContext, block)
        else StandaloneCoroutine(newContext, true)
    // The parent job is attached before any start mode runs the body, so cancelling the parent
    // also reaches a child that has already started. LAZY creates the coroutine but leaves it
    // unstarted.
    coroutine.initParentJob()
    when (start) {
        CoroutineStart.DEFAULT -> block.startCoroutineCancellable(coroutine, coroutine)
        CoroutineStart.LAZY -> Unit
        // ATOMIC dispatches through the interceptor with no cancellation check before the body
        // begins.
        CoroutineStart.ATOMIC ->
            block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resumeWith(Result.success(Unit))
        CoroutineStart.UNDISPATCHED -> {
            // UNDISPATCHED runs the body on the current thread up to its first suspension. A
            // thrown exception completes the coroutine as failed. A direct value completes it at
            // once. COROUTINE_SUSPENDED leaves the coroutine to be resumed later.
            val value: Any? = try {
                val coroutineContext: CoroutineContext = coroutine.context
                val oldValue: Any? = updateThreadContext(coroutineContext, null)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(coroutine, coroutine)
                } finally {
                    restoreThreadContext(coroutineContext, oldValue)
                }
            } catch (e: Throwable) {
                coroutine.resumeWith(Result.failure(e))
                return coroutine
            }
            if (value !== COROUTINE_SUSPENDED) {
                @Suppress("UNCHECKED_CAST")
                (coroutine as Continuation<Any?>).resumeWith(Result.success(value))
            }
        }
    }
    return coroutine
}

/**
 * Codes 1 to 5 keep their value and 10001 becomes 6. Every other code maps to 0; for example, 7
 * gives MappedError(0, error).
 */
fun mapErrorCode(error: ErrorInfo): MappedError {
    val code: Int = when (error.code) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        10001 -> 6
        else -> 0
    }
    return MappedError(code, error)
}

/**
 * Only a ContinuationImpl can be intercepted. Any other continuation is returned unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this

/**
 * The byte is sign-extended to Long, so a negative byte reports its high bits as set: for
 * (-1).isBitSet(10) the result is true.
 */
fun Byte.isBitSet(position: Int): Boolean =
    ((1L shl position) and this.toLong()) != 0L

/**
 * Only 1 and 2 are accepted.
 */
fun isValidStrategy(cutStrategy: Int): Boolean = cutStrategy == 1 || cutStrategy == 2
/**
 * Int.MIN_VALUE is rejected in either dimension and the upper bounds are 512 by 384. Other
 * negative values pass.
 */
fun isValidSize(width: Int, height: Int): Boolean =
    width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384

/**
 * Returns the last element a progression actually reaches, and returns endInclusive when the range
 * is empty. Taking each bound's mod separately keeps endInclusive - start from overflowing.
 * Example: start 0, end 10, step 3 gives mod(10,3)=1, mod(0,3)=0 and 10 - mod(1,3) = 9, matching
 * 0,3,6,9.
 */
public fun coerceToProgression(start: Int, endInclusive: Int, step: Int): Int {
    if (step > 0) {
        // last = endInclusive - (endInclusive - start).mod(step)
        if (start < endInclusive) {
            val endInclusiveMod = mod(endInclusive, step)
            val startMod = mod(start, step)
            val apply2 = endInclusive - mod(endInclusiveMod - startMod, step)
            return apply2
        }
        else
            return endInclusive
    }
    else if (step < 0) {
        // last = endInclusive + (start - endInclusive).mod(-step)
        if (start > endInclusive) {
            // Example: start 10, end 0, step -3 gives mod(0,3)=0, mod(10,3)=1 and 0 + mod(1,3) =
            // 1, matching 10,7,4,1.
            val endInclusiveMod = mod(endInclusive, -step)
            val startMod = mod(start, -step)
            val intDiff = startMod - endInclusiveMod
            val apply = mod(intDiff, -step)
            return endInclusive + apply

        }
        else
            return endInclusive
    }
    else {
        // A zero step would never advance, so it is rejected.
        throw kotlin.IllegalArgumentException("Step is zero.")
    }
}

/**
 * Result is always in 0 until b for positive b, unlike %. For example, mod(-1, 3) is -1 + 3 = 2.
 */
public fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

/**
 * A CoroutineExceptionHandler in the context takes the exception and ends handling. If that
 * handler throws something else, the failure is wrapped with the original added as suppressed and
 * sent to the global handler. If it rethrows the same throwable, that throwable goes on unchanged.
 */
public fun CoroutineContext.handleCoroutineException(exception: Throwable) {
    var error: Throwable = exception
    try {
        get(CoroutineExceptionHandler)?.run {
            // The return leaves handleCoroutineException itself, so once a context handler
            // succeeds the global handler is skipped.
            handleException(this@handleCoroutineException, error)
            return
        }
    } catch (t: Throwable) {
        if (error !== t) {
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
            wrapped.addSuppressed(error)
            error = wrapped
        }
        handleUncaughtCoroutineException(this, error)
        return
    }
    // if a handler is not present in the context, fallback to the global handler
    handleUncaughtCoroutineException(this, error)
}
/**
 * The buffer is sized from length(), and the loop reads until it is full or EOF. A file that
 * shrank is cut to the bytes actually read. A file that grew is detected by the one-byte probe,
 * and its rest is appended from an ExposingByteArrayOutputStream. use closes the stream on every
 * path.
 */
fun File.readBytes(): ByteArray {
    return FileInputStream(this).use { input ->
        val fileLength: Long = length()
        if (fileLength > Int.MAX_VALUE)
            throw OutOfMemoryError("File " + this + "" + fileLength + " bytes) to fit in memory.")
        val size: Int = fileLength.toInt()
        var result = ByteArray(size)
        var remaining = size
        var offset = 0
        while (remaining > 0) {
            val read = input.read(result, offset, remaining)
            if (read < 0) break
            remaining -= read
            offset += read
        }
        if (remaining > 0) {
            result = result.copyOf(offset)
        } else {
            val oneByte = input.read()
            if (oneByte != -1) { // an EOF was not yet encountered
                val extra = ExposingByteArrayOutputStream(DEFAULT_BUFFER_SIZE + 1)
                extra.write(oneByte)
                input.copyTo(extra)
                val newSize = extra.size() + size
                // A negative sum means the Int size overflowed.
                if (newSize < 0)
                    throw OutOfMemoryError("File " + this + " is too big to fit in memory.")
                val buffer: ByteArray = extra.getBuffer()
                result = result.copyOf(newSize)
                System.arraycopy(buffer, 0, result, size, extra.size())
            }
        }
        result
    }
}
/**
 * Creates the file or truncates it before writing, and closes the stream even on failure.
 */
fun File.writeBytes(data: ByteArray): Unit = FileOutputStream(this).use { it.write(data) }

fun <T> blockingSubscribe(source: ObservableSource<out T>, subscriber: FlowableSubscriber<in T>) {
    val queue = LinkedBlockingQueue<Any>()
    val observer = BlockingSubscriber<T>(queue)
    // The subscriber gets the observer before the source subscribes, so it can dispose before any
    // item arrives.
    subscriber.onSubscribe(observer)
    source.subscribe(observer)
    while (true) {
        if (observer.get() === DisposableHelper.DISPOSED) {
            return
        }
        // poll avoids blocking when an item is already queued. take blocks otherwise, and an
        // interrupt disposes the observer and reports the InterruptedException as an error.
        var v: Any? = queue.poll()
        if (v == null) {
            try {
                v = queue.take()
            } catch (ex: InterruptedException) {
                observer.dispose()
                subscriber.onError(ex)
                return
            }

        }
        // The loop ends on disposal or when QueueHelper.checkTerminated returns true for the
        // dequeued item.
        if (observer.get() === DisposableHelper.DISPOSED || source === BlockingSubscriber.TERMINATED ||
            QueueHelper.checkTerminated(v, subscriber)) {
            break
        }
    }
}
fun <T> blockingSubscribeWith(source: ObservableSource<out T>, onNext: Action<in T>, onError: Action<in Throwable>, onComplete: Consumer) {
    // The callbacks are wrapped in a CallbackSubscriber, with FlowableInternalHelper.emptyConsumer
    // as its fourth argument.
    blockingSubscribe(source, CallbackSubscriber<T>(onNext, onError, onComplete, FlowableInternalHelper.emptyConsumer))
}

infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)

@OptIn(InternalCoroutinesApi::class)
suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldContext: CoroutineContext = uCont.context
    // A merged context whose Job is inactive throws its cancellation exception before any work
    // starts. An unchanged context runs the block undispatched in a ScopeCoroutine. A different
    // interceptor takes the dispatched path. Any other change runs undispatched with its thread
    // context installed.
    val newContext: CoroutineContext = oldContext.plus(context)
    val job: Job? = newContext[Job]
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
    if (newContext === oldContext) {
        val coroutine = ScopeCoroutine(newContext, uCont)
        return@suspendCoroutineUninterceptedOrReturn UndispatchedStart.startUndispatchedOrReturn(coroutine, coroutine, block)
    }
    if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
        val coroutine = DispatchedCoroutine(newContext, uCont)
        coroutine.initParentJob()
        block.startCoroutineCancellable(coroutine, coroutine)
        // Try to mark the coroutine as suspended before reading its result.
        decision@ while (true) {
            when (coroutine._decision) {
                0 -> if (DispatchedCoroutine.decisionUpdater.compareAndSet(coroutine, 0, 1)) {
                    return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
                }
                2 -> break@decision
                else -> throw IllegalStateException("Already suspended".toString())
            }
        }
        // Exceptional completion is rethrown to the caller; otherwise the unboxed state is the
        // result.
        val state: Any? = unboxState(coroutine.state)
        if (state is CompletedExceptionally) {
            throw state.cause
        }
        return@suspendCoroutineUninterceptedOrReturn state
    }
    val coroutine = UndispatchedCoroutine(newContext, uCont)
    // Thread context elements of newContext stay installed only while the block runs on the
    // caller's thread, and are restored in finally.
    val oldValue: Any? = updateThreadContext(newContext, null)
    try {
        UndispatchedStart.startUndispatchedOrReturn(coroutine, coroutine, block)
    } finally {
        restoreThreadContext(newContext, oldValue)
    }
}
