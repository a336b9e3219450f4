/*
 * One Predicate whose test depends on kind. Kind 0 compares string prefixes taken from two
 * FileHeader objects, and kinds 1 and 2 delegate to a ViewReferenceFilter. Any higher kind
 * delegates to a GlobalLayoutListener, while source holds the object each branch casts to.
 */
package app.filter;

import com.facebook.react.views.scroll.ReactScrollViewHelper;
import com.swmansion.rnscreens.gamma.tabs.TabsHost;

import app.scroll2.ViewReferenceFilter;

import app.tabs.GlobalLayoutListener;

import java.util.function.Predicate;

import kotlin.reflect.KProperty;

import net.lingala.zip4j.model.AbstractFileHeader;
import net.lingala.zip4j.model.FileHeader;

public final class FilterPredicate implements Predicate {
   public final int kind;
   public final Object source;

   @Override
   public final boolean test(Object item) {
      int kind = this.kind;
      Object source = this.source;
      switch(kind) {
      case 0: {
         // Matches entries whose name starts with the name of the given header
         AbstractFileHeader header = (FileHeader)source;
         // Equal strings pass, since startsWith is true for them. For example, a source value of
         // "docs/" accepts "docs/" and "docs/a.txt" but rejects "doc.txt". Throws
         // ClassCastException if the item is not a FileHeader.
         return ((FileHeader)item).l.startsWith(header.l);
      }
      case 1: {
         ViewReferenceFilter filter = (ViewReferenceFilter)source;
         ReactScrollViewHelper helper = ReactScrollViewHelper.INSTANCE;
         // The delegate's result is unboxed to boolean, so a null result throws
         // NullPointerException.
         return (Boolean)filter.invoke(item);
      }
      case 2: {
         ViewReferenceFilter filter = (ViewReferenceFilter)source;
         ReactScrollViewHelper helper = ReactScrollViewHelper.INSTANCE;
         return (Boolean)filter.invoke(item);
      }
      default: {
         GlobalLayoutListener listener = (GlobalLayoutListener)source;
         KProperty[] properties = TabsHost.n0;
         return (Boolean)listener.invoke(item);
      }
      }
   }

   /**
    * source must match kind: a FileHeader for 0, a ViewReferenceFilter for 1 or 2, and a
    * GlobalLayoutListener otherwise. A mismatch makes test fail with ClassCastException.
    */
   public FilterPredicate(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }
}
