package hilt.component;

/**
 * Redeclares Hilt's component manager interface in this package, returning the component as type
 * T.
 */
public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
    T generatedComponent();
}
