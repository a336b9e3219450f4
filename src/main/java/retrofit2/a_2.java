/*
 * Runnable that holds a call, a callback and a payload, and on run hands all three to a static
 * method of the call class. The kind picks which one: kind 0 casts the payload to Response and
 * calls b, and any other kind casts it to Throwable and calls a.
 */
package retrofit2;

public final class a_2 implements Runnable {
    public final int kind;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Object payload;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 defaultCallAdapterFactory$ExecutorCallbackCall$1, Callback callback, Object obj, int i) {
        this.kind = i;
        this.call = defaultCallAdapterFactory$ExecutorCallbackCall$1;
        this.callback = callback;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 delivers a response, any other kind delivers a failure
        switch (this.kind) {
            case 0:
                // A payload whose type does not match the kind throws ClassCastException when the
                // task runs; a null payload passes either cast.
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(this.call, this.callback, (Response) this.payload);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(this.call, this.callback, (Throwable) this.payload);
                return;
        }
    }
}
