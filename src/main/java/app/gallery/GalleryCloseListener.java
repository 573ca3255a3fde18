/*
 * A single callback, onClose, with no arguments and no result.
 */
package app.gallery;

public interface GalleryCloseListener {
    void onClose();
}
