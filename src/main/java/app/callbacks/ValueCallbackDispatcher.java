/*
 * Forwards a WebView value result to one of three handlers chosen by the kind fixed at
 * construction. The stored target and the value are cast to the types that handler needs, so a
 * target or value of the wrong type throws ClassCastException.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.network.ForwardingCookieHandler;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity;
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity$onCreate$1$1$3$1$1$1$1;

public final class ValueCallbackDispatcher
implements ValueCallback {
    public final int kind;
    public final Object target;

    public ValueCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            default: {
                IntercomArticleActivity$onCreate$1$1$3$1$1$1$1.a((IntercomArticleActivity)this.target, (String)value);
                return;
            }
            case 1: {
                ArticleFragment.p((ArticleFragment)this.target, (String)value);
                return;
            }
            case 0: 
        }
        // Only kind 0 reaches here, because its case is empty and leaves the switch. The value
        // must be a Boolean, and it becomes the sole argument passed to the bridge callback.
        Callback callback = (Callback)this.target;
        Object[] args = new Object[]{(Boolean)value};
        ForwardingCookieHandler.Companion companion = ForwardingCookieHandler.b;
        callback.invoke(args);
    }
}
