/*
 * A FrameLayout prompt that inflates notification_permission_prompt into itself, finds the request
 * button, and attaches to it a ClickDispatcher built from this view and the integer 4. The tap
 * observer is a nullable field that RequestButtonObservable sets and the getter returns; this
 * class only stores it.
 */
package com.garvimex.remotesupport;

import app.player.ClickDispatcher;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garvimex.sdk.support.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class NotificationPermissionPromptView extends FrameLayout implements RequestButtonObservable {
    public static final int STABILITY;

    @Nullable
    public Function0<Unit> requestButtonTapsObserver;
    public final Button requestButton;

    static {
        STABILITY = 0;
    }

    public NotificationPermissionPromptView(Context context) {
        super(context);
        // Inflating first makes the button id resolvable; without it, findViewById returns null
        // and setting the listener throws.
        View.inflate(context, R.layout.notification_permission_prompt, this);
        View requestButtonView = findViewById(R.id.notification_permission_prompt_request_button);
        this.requestButton = (Button) requestButtonView;
        requestButtonView.setOnClickListener(new ClickDispatcher(this, 4));
    }

    @Nullable
    public Function0<Unit> getRequestButtonTapsObserver() {
        return this.requestButtonTapsObserver;
    }

    @Override
    public void setRequestButtonTapsObserver(@Nullable Function0<Unit> observer) {
        this.requestButtonTapsObserver = observer;
    }
}
