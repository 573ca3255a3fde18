/*
 * Callbacks for the start, end and cancellation of a camera animation.
 */
package maps;

public interface CameraPositionListener {
   void onAnimationStart();

   void onAnimationEnd();

   void onAnimationCancel();
}
