package handler;

import android.os.Handler;
import android.os.Looper;

import x2.HandlerCallback;

/**
 * Handler bound to an explicit looper instead of the calling thread's looper.
 */
public class LooperHandler extends Handler {
   public LooperHandler(Looper looper) {
      super(looper);
   }

   public LooperHandler(Looper looper, HandlerCallback callback) {
      super(looper, callback);
   }
}
