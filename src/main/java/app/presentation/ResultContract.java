/*
 * Combines input-free intent creation with parsing of the returned result.
 */
package app.presentation;

public interface ResultContract<O> extends IntentFactory, ResultParser<O> {
}
