/*
 * Channel queue node for a sender suspended while handing over one element. The receiving side
 * takes the element through getPollResult and wakes the sender through its continuation.
 * Resumption is two-phase: tryResumeSend tries to claim the continuation and returns SUCCESS, or
 * null if it cannot be resumed, and then completeResumeSend is called. If the channel closes
 * first, resumeSendClosed fails the sender instead.
 */
package channel;

import app.interop.SendResults;

import db.ResultKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.channels.ClosedSendChannelException;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

import wb.Unit;

public class SendElement<E> extends Send {
   public final E element;
   public final CancellableContinuation<Unit> continuation;

   @Override
   public final void resumeSendClosed(Closed<?> closed) {
      Throwable cause = closed.cause;
      if (cause == null) {
         // A close without a cause is reported to the sender as a ClosedSendChannelException.
         cause = new ClosedSendChannelException("Channel was closed");
      }

      this.continuation.resumeWith(ResultKt.createFailure(cause));
   }

   @Override
   public final String toString() {
      String simpleName = this.getClass().getSimpleName();
      // Prints class name, hex identity and element, e.g. SendElement@<hex>(42) for element 42.
      return simpleName + '@' + DebugStringsKt.getHexAddress(this) + '(' + this.element + ')';
   }

   public SendElement(Object element, CancellableContinuationImpl continuation) {
      this.element = (E)element;
      this.continuation = continuation;
   }

   @Override
   public final void completeResumeSend() {
      this.continuation.f();
   }

   @Override
   public final E getPollResult() {
      return this.element;
   }

   @Override
   public final Symbol tryResumeSend(LockFreeLinkedListNode.PrepareOp otherOp) {
      Unit token = Unit.INSTANCE;
      // The prepare op's descriptor is passed so the resume joins the list's atomic operation;
      // with no op, the resume is attempted alone.
      LockFreeLinkedListNode.AbstractAtomicDesc affectedNode = otherOp != null ? otherOp.desc : null;
      Object resumed = this.continuation.tryResume(token, affectedNode);
      if (resumed != null) {
         if (otherOp != null) {
            // finishPrepare runs only after the resume claim succeeded.
            otherOp.finishPrepare();
         }

         return SendResults.SUCCESS;
      } else {
         return null;
      }
   }
}
