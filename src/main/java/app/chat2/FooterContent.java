/*
 * Replays one of two composables. Kind 0, set by the String constructor, calls
 * InboundFooterKt.FooterNameAndDate with the name, time and outbound flag. Kind 1, set by the
 * Function2 constructor, calls DateBreakEntryKt.DateBreakEntry with the time, outbound flag and
 * that function. Both branches add the force bit to changedFlags and pass otherFlags through
 * unchanged.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.InboundFooterKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.DateBreakEntryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FooterContent implements Function2 {
   public final int kind;
   public final long time;
   public final boolean outbound;
   /**
    * Holds a String for kind 0 or a Function2 for kind 1. invoke casts it without a check, so kind
    * and content must stay paired.
    */
   public final Object content;
   public final int changedFlags;
   public final int otherFlags;

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      switch(this.kind) {
      case 0: {
         String name = (String)this.content;
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         InboundFooterKt.FooterNameAndDate(name, this.time, this.outbound, composer, flags, this.otherFlags);
         return Unit.INSTANCE;
      }
      // Covers kind 1, and any kind other than 0 also lands here.
      default: {
         Function2 function = (Function2)this.content;
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         DateBreakEntryKt.DateBreakEntry(this.time, this.outbound, function, composer, flags, this.otherFlags);
         return Unit.INSTANCE;
      }
      }
   }

   /**
    * The parameter order differs from the String constructor: time comes first here and content
    * third.
    */
   public FooterContent(long time, boolean outbound, Function2 content, int changedFlags, int otherFlags) {
      this.kind = 1;
      this.time = time;
      this.outbound = outbound;
      this.content = content;
      this.changedFlags = changedFlags;
      this.otherFlags = otherFlags;
   }

   public FooterContent(String content, long time, boolean outbound, int changedFlags, int otherFlags) {
      this.kind = 0;
      this.content = content;
      this.time = time;
      this.outbound = outbound;
      this.changedFlags = changedFlags;
      this.otherFlags = otherFlags;
   }
}
