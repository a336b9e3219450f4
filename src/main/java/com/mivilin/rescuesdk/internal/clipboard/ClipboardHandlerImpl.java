package com.mivilin.rescuesdk.internal.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.inject.Inject;

public class ClipboardHandlerImpl implements ClipboardHandler {

    private final ClipboardManager clipboard;

    @Inject
    public ClipboardHandlerImpl(Context context) {
        this.clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public String getText() {
        ClipData clip = clipboard.getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    @Override
    public void setText(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("RemoteControl", text));
    }
}
