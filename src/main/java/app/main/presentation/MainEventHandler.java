/*
 * Callback contract that receives a MainSection and returns no result.
 */
package app.main.presentation;

import com.bratanex.guiarepsol.features.main.presentation.MainSection;

public interface MainEventHandler {

    void handle(MainSection section);

}
