package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RemoteSupportCallbacks {
    void setState(PermissionState state);



    void start();

    /**
     * The listener receives the side effects, EndedState or ActiveState.
     */
    void setListener(Function1<EmptyBase, Unit> listener);


    void setError(EnabledStateFunction function);


}
