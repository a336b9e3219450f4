/*
 * SaveAttachmentToMediaAction is a Function0 that saves an attachment's file. It first checks that
 * both the FileAsset and its file exist. If either is missing, it logs one INFO line through the
 * shared AttachmentBottomActionBarKt.logger. Otherwise it passes the context, the file, the
 * onSaved callback and entryId to BuildersKt.c on the captured scope, inside an
 * AttachmentBottomActionBarKt$AttachmentBottomActionBar$1$3$1$1$1.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component;

import android.content.Context;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveAttachmentToMediaAction implements Function0 {
    public final FileAsset asset;
    public final CoroutineScope scope;
    public final Context context;
    public final Function1 onSaved;
    /**
     * This is passed on unchanged to the save block; it is not used in the log message.
     */
    public final String entryId;

    public SaveAttachmentToMediaAction(FileAsset fileAsset, CoroutineScope coroutineScope, Context context, Function1 function1, String str) {
        this.asset = fileAsset;
        this.scope = coroutineScope;
        this.context = context;
        this.onSaved = function1;
        this.entryId = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        File file;
        FileAsset fileAsset = this.asset;
        // A null asset and an asset whose getFile() returns null both go down the log branch. The
        // assignment inside the condition keeps the file for the else branch.
        if (fileAsset == null || (file = fileAsset.getFile()) == null) {
            Logger logger = AttachmentBottomActionBarKt.logger;
            Level level = Level.INFO;
            StringBuilder sb = new StringBuilder("Cannot save file with entryId: ");
            FileAsset fileAsset2 = this.asset;
            // The message prints the asset's getId(), not the entryId field. When the asset itself
            // is null, StringBuilder appends "null", which gives "Cannot save file with entryId:
            // null to media storage".
            sb.append(fileAsset2 != null ? fileAsset2.getId() : null);
            sb.append(" to media storage");
            logger.log(level, sb.toString());
        } else {
            // Only a non-null file reaches this point, so the block never receives a null file
            // from this action.
            BuildersKt.c(this.scope, null, null, new AttachmentBottomActionBarKt$AttachmentBottomActionBar$1$3$1$1$1(this.context, file, this.onSaved, this.entryId, null), 3);
        }
        return Unit.a;
    }
}
