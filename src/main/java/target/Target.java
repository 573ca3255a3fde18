/*
 * Glide-style target contract. A load asks for its size through getSize, stores the current
 * Request, and receives started, placeholder, ready, failed and cleared events, along with the
 * lifecycle callbacks inherited from LifecycleListener.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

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
