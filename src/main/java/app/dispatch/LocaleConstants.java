/*
 * Holds one shared Locale with language "es" and country "ES".
 */
package app.dispatch;

import java.util.Locale;

public final class LocaleConstants{
  public static final Locale SPAIN = new Locale("es", "ES");
}
