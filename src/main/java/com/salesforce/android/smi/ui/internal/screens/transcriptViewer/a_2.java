/*
 * Zero-argument callback that uses the int it was built with to touch one of three
 * transcript-viewer composable singleton holders, and returns Unit in every case.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.a;
        // Each branch only reads the singleton's field, which initializes its class.
        switch (kind) {
            case 0: {
                int ignored = ComposableSingletons$TranscriptViewerScreenKt$4.a;
                return Unit.INSTANCE;
            }
            case 1: {
                int ignored = ComposableSingletons$TranscriptViewerScreenKt$5.a;
                return Unit.INSTANCE;
            }
            // Any value other than 0 and 1, such as 2 or -1, selects the $6 holder.
            default: {
                int ignored = ComposableSingletons$TranscriptViewerScreenKt$6.a;
                return Unit.INSTANCE;
            }
        }
    }
}
