package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o0.LifecycleListener;

import r0.Request;

/**
 * Receives load lifecycle events and supplies its size through the callback given to getSize.
 */
public interface Target<R> extends LifecycleListener {
   void onLoadStarted();

   void getSize(@NonNull SizeReadyCallback cb);

   void onLoadCleared();

   void setRequest(@Nullable Request request);

   void onResourceReady(@NonNull Object resource);

   void onLoadFailed();

   @Nullable
   Request getRequest();

   void onLoadPlaceholder(@Nullable Drawable placeholder);
}
