/*
 * Immutable wrapper that carries one compiled regular expression Pattern.
 */
package app.presentation;

import java.util.regex.Pattern;

public final class PatternHolder {

    public final Pattern pattern;

    public PatternHolder(Pattern pattern) {
        this.pattern = pattern;
    }
}
