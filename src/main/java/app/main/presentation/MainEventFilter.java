/*
 * Predicate contract that decides whether a given MainSection is accepted.
 */
package app.main.presentation;

import com.bratanex.guiarepsol.features.main.presentation.MainSection;

public interface MainEventFilter {

    boolean accepts(MainSection section);

}
