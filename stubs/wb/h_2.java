// Stand-in for the task library's Task: completes once, then calls its listeners on the main thread.
package wb;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class h_2<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Listener calls in the order they were registered; each is posted once the task completes. */
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    /** Completes the task successfully; no caller reads the value back. */
    public void setResult(T value) {
        finish(null);
    }

    /** Completes the task as failed with e. */
    public void setException(Exception e) {
        finish(e);
    }

    /** Whether the task completed successfully. */
    public synchronized boolean d() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Called on the main thread once the task completes, whether it succeeded or failed. */
    public h_2<T> addOnCompleteListener(c_2<T> listener) {
        return add(() -> listener.a(this));
    }

    /** Called on the main thread with the exception if the task fails. */
    public h_2<T> addOnFailureListener(d_2 listener) {
        return add(() -> {
            Exception e = getException();
            if (e != null) {
                listener.a(e);
            }
        });
    }

    private synchronized h_2<T> add(Runnable call) {
        if (complete) {
            main.post(call);
        } else {
            listeners.add(call);
        }
        return this;
    }

    private synchronized void finish(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        exception = e;
        for (Runnable call : listeners) {
            main.post(call);
        }
        listeners.clear();
    }
}
