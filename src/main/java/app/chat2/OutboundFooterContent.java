package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.OutboundFooterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls OutboundFooterKt.c again with the captured status, time, error and
 * retryable.
 */
public final class OutboundFooterContent implements Function2 {
   public final ConversationEntryStatus status;
   public final long time;
   public final NetworkError error;
   public final boolean retryable;
   public final int changedFlags;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).getClass();
      // Sets the low bit and keeps the bits captured in changedFlags.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      OutboundFooterKt.OutboundFooter(this.status, this.time, this.error, this.retryable, composer, flags);
      return Unit.INSTANCE;
   }

   public OutboundFooterContent(ConversationEntryStatus status, long time, NetworkError error, boolean retryable, int changedFlags) {
      this.status = status;
      this.time = time;
      this.error = error;
      this.retryable = retryable;
      this.changedFlags = changedFlags;
   }
}
