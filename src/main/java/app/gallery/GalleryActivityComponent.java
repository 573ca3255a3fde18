/*
 * Injection entry point that GalleryContextListener calls once on the activity's generated
 * component.
 */
package app.gallery;

public interface GalleryActivityComponent {
    void inject();
}
