package app.presentation;

import java.util.Locale;

/**
 * Supplies the locale in use.
 */
public interface LocaleProvider {
    Locale getLocale();
}
