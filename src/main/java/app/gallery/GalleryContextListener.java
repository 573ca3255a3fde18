/*
 * Runs injection the first time the host activity gets a Context. It sets the host's injected
 * flag, casts the host's generated component to GalleryActivityComponent and calls inject, so any
 * later context callback does nothing.
 */
package app.gallery;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.gallery.ui.PhotoGalleryActivity;

public final class GalleryContextListener implements OnContextAvailableListener {
    public final HiltGalleryActivity host;

    public GalleryContextListener(HiltGalleryActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!host.injected) {
            host.injected = true;
            GalleryActivityComponent component = (GalleryActivityComponent) host.generatedComponent();
            PhotoGalleryActivity activity = (PhotoGalleryActivity) host;
            component.inject();
        }
    }
}
