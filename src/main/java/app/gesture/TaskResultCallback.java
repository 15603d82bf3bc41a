/*
 * Completion handler with two uses picked by constructor: the ReportSource form resolves a
 * TaskCompletionSource in onComplete, and the Uploader form releases a CountDownLatch and may
 * start an upload in handleFile. Each method casts the shared Object fields to one constructor's
 * types, so calling it on an instance built with the other constructor throws ClassCastException.
 */
package app.gesture;

import app.callback.CompletionListener;
import app.crash.ReportSource;
import app.dispatch.DispatchRunnable;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskResultCallback implements CompletionListener {
    public final Object source;
    public final Object completion;
    public final Object result;
    public final boolean waitForSignal;

    public TaskResultCallback(Uploader source, CountDownLatch completion, String result, boolean waitForSignal) {
        this.source = source;
        this.completion = completion;
        this.result = result;
        this.waitForSignal = waitForSignal;
    }

    public TaskResultCallback(ReportSource source, TaskCompletionSource completion, boolean waitForSignal, com.google.firebase.crashlytics.internal.common.a_2 result) {
        this.source = source;
        this.completion = completion;
        this.waitForSignal = waitForSignal;
        this.result = result;
    }

    @Override
    public void onComplete(Exception exception) {
        ReportSource source = (ReportSource) this.source;
        // getClass() only dereferences source, throwing NullPointerException when it is null.
        source.getClass();
        TaskCompletionSource completionSource = (TaskCompletionSource) this.completion;
        if (exception != null) {
            // trySetException and trySetResult do nothing if the task is already complete, so a
            // second completion does not throw.
            completionSource.trySetException(exception);
            return;
        }
        if (this.waitForSignal) {
            // The new thread gets this latch; the wait ends early only when something counts it
            // down, otherwise after two seconds.
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new DispatchRunnable(5, source, latch)).start();
            TimeUnit unit = TimeUnit.SECONDS;
            ExecutorService executor = com.google.firebase.crashlytics.internal.common.x_2.a;
            boolean status = false;
            // Wait up to two seconds for the signal, restoring the interrupt flag afterwards.
            try {
                long timeout = unit.toNanos(2L);
                long deadline = System.nanoTime() + timeout;
                while (true) {
                    try {
                        // The boolean from await is discarded, so the result is set whether the
                        // latch opened or the time ran out.
                        latch.await(timeout, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ex) {
                        // Each retry waits only the time left before the fixed deadline, so an
                        // interrupt after 0.5 s leaves 1.5 s.
                        timeout = deadline - System.nanoTime();
                        status = true;
                    }
                }
            } finally {
                if (status) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        completionSource.trySetResult((com.google.firebase.crashlytics.internal.common.a_2) this.result);
    }

    public void handleFile(File file) {
        Uploader uploader = (Uploader) this.source;
        uploader.getClass();
        Logger.forTag("gn").getClass();
        ((CountDownLatch) this.completion).countDown();
        String d = (String) this.result;
        // The upload runs only when the stored string is empty.
        if (d.isEmpty()) {
            uploader.upload(file, d, waitForSignal);
        }
    }
}
