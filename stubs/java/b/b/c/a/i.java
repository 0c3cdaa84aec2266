// Stand-in for the Huawei Mobile Services task class (b.b.c.a.i as the app imports it): no registry serves HMS.
package b.b.c.a;

/** A task that is already complete: listeners added later run at once. */
public class i<T> {
    private final T result;
    private final Exception exception;

    private i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> i<T> forResult(T result) {
        return new i<T>(result, null);
    }

    public static <T> i<T> forException(Exception e) {
        return new i<T>(null, e);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public i<T> addOnSuccessListener(g<? super T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public i<T> addOnFailureListener(f listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
