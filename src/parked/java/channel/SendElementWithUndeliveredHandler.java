/*
 * SendElement variant that reports an element as undelivered when its node is removed from the
 * channel queue. callUndeliveredElement passes the stored callback and element to the
 * undelivered-element helper. Any UndeliveredElementException it returns is routed to
 * handleCoroutineException in the sender's context.
 */
package channel;

import app.interop.FlowCollectKt;

import fc.Function1;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

import wb.Unit;

public final class SendElementWithUndeliveredHandler<E> extends SendElement<E> {
   public final Function1<E, Unit> onUndeliveredElement;

   @Override
   public final void callUndeliveredElement() {
      CoroutineContext ctx = this.continuation.getContext();
      UndeliveredElementException ex = OnUndeliveredElementKt.b(this.onUndeliveredElement, this.element, null);
      if (ex != null) {
         FlowCollectKt.handleCoroutineException(ctx, ex);
      }

   }

   public SendElementWithUndeliveredHandler(Object element, CancellableContinuationImpl continuation, Function1 onUndeliveredElement) {
      super(element, continuation);
      this.onUndeliveredElement = onUndeliveredElement;
   }

   @Override
   public final boolean remove() {
      // The callback runs only when super.remove() returns true, so a failed removal reports
      // nothing.
      if (!super.remove()) {
         return false;
      } else {
         this.callUndeliveredElement();
         return true;
      }
   }
}
