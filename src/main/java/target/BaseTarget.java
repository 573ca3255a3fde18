/*
 * Skeleton Glide target that stores its current Request and reports a fixed size. Its load,
 * placeholder and lifecycle callbacks are empty, leaving onResourceReady and onLoadFailed to
 * subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public abstract class BaseTarget<T> implements Target<T> {
   public final int width;
   public final int height;
   @Nullable
   public Request request;

   @Override
   public void onLoadStarted() {
   }

   @Override
   public void onLoadPlaceholder(@Nullable Drawable placeholder) {
   }

   @Override
   public final void onLoadCleared() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final void getSize(@NonNull SizeReadyCallback cb) {
      int targetWidth = this.width;
      // The size callback is cast to SingleRequest, so getSize works only when Glide passes that
      // request type.
      int targetHeight = this.height;
      ((SingleRequest)cb).onSizeReady(targetWidth, targetHeight);
   }

   @Override
   public final void setRequest(@Nullable Request request) {
      this.request = request;
   }

   @Override
   @Nullable
   public final Request getRequest() {
      return this.request;
   }

   public BaseTarget() {
      // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL. isValidDimensions accepts it, so the
      // exception is never reached, and the target asks for the image at its original width and
      // height.
      int isValidSize = Integer.MIN_VALUE;
      if (!Util.isValidDimensions(isValidSize, isValidSize)) {
         throw new IllegalArgumentException(("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + isValidSize + " and height: " + isValidSize));
      } else {
         this.width = Integer.MIN_VALUE;
         this.height = Integer.MIN_VALUE;
      }
   }
}
