/*
 * Single no-argument injection hook that ActivityContextListener calls on the activity's generated
 * component.
 */
package filters;

public interface Injectable {
   void inject();
}
