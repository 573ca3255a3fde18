package app.presentation;

/**
 * A contract that both builds an intent from an input and parses the result.
 */
public interface IntentContract<I, O>
        extends IntentCreator<I>, ResultParser<O> {
}
