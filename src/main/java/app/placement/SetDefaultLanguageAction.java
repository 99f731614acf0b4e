/*
 * When invoked, it reads the language string from languageState and asks LanguageLevel.Companion
 * for that language's default level. Only when shouldUpdate is true does it set savedFlag and
 * launch a SuspendWorker through y_2.s on scope. That worker gets the repository, the default
 * level id and both language states. It always returns g0_2.a.
 */
package app.placement;

import api.ApiClient;
import club.dorvevex.linva.data.model.LanguageLevel;
import app.ui.v_2;
import app.ui.y_2;
import gb.g0_2;
import app.compose.lambda.SuspendWorker;
import androidx.compose.runtime.MutableState;

public final class SetDefaultLanguageAction implements tb.a_2 {

    public final MutableState languageIdState;
    public final MutableState languageState;
    public final MutableState savedFlag;
    public final boolean shouldUpdate;
    public final ApiClient repository;
    public final v_2 scope;

    public SetDefaultLanguageAction(v_2 scope, ApiClient repository, MutableState languageState, MutableState savedFlag, MutableState languageIdState, boolean shouldUpdate) {
        this.languageState = languageState;
        this.shouldUpdate = shouldUpdate;
        this.scope = scope;
        this.savedFlag = savedFlag;
        this.repository = repository;
        this.languageIdState = languageIdState;
    }

    @Override
    public Object invoke() {
        String target = (String) languageState.getValue();
        // The lookup runs even when shouldUpdate is false; its result is then discarded.
        LanguageLevel defaultLevel = LanguageLevel.Companion.defaultLevel(target);
        String defaultId = defaultLevel.getId();
        if (shouldUpdate) {
            // The flag is raised before the worker is handed to scope, so it reads true while the
            // launched work is still pending.
            savedFlag.setValue(true);
            SuspendWorker worker = new SuspendWorker(repository, defaultId, languageIdState, languageState, null);
            y_2.s(scope, null, worker, 3);
        }
        return g0_2.a;
    }
}
