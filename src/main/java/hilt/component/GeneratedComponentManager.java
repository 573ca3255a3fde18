package hilt.component;

public interface GeneratedComponentManager<T> {
    /**
     * The shown implementations create their manager lazily and delegate to it.
     */
    T generatedComponent();
}
