/*
 * Injection entry point the fragment's generated component is cast to, taking a
 * PhotoGalleryFragment.
 */
package app.gallery;

import com.bratanex.guiarepsol.features.gallery.ui.PhotoGalleryFragment;

public interface GalleryFragmentComponent {

  void inject(PhotoGalleryFragment fragment);

}
