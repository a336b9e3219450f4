package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RemoteSupportCallbacks {
    void setState(PermissionState state);



    void start();

    /**
     * Raw Function1, so argument and result types go unchecked by the compiler.
     */
    void setListener(Function1<EmptyBase, Unit> listener);


    void setError(EnabledStateFunction function);


}
