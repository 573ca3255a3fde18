/*
 * Hook through which InjectableFragment hands itself, as a FiltersFragment, to its generated
 * component.
 */
package filters;

import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersFragment;

public interface FiltersFragmentInjector {
   void injectFragment(FiltersFragment fragment);
}
