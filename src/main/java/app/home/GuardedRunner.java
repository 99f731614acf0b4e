package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

/* Runs the action unless the recorder flag is active (kinds 0 and 1), or clears the flag first and then runs it (other kinds). */
public final class GuardedRunner implements Function0 {
    public final int kind;  // 0, 1 = skip while active, other = clear flag, then run
    public final Function0 action;
    public final MutableState flag;

    public GuardedRunner(Function0 action, MutableState flag, int kind) {
        this.kind = kind;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 behave the same, as do kind 2 and any other value, including negative
        // ones.
        switch (this.kind) {
            case 0:
                if (!(Boolean) flag.getValue()) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!(Boolean) flag.getValue()) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // The flag is cleared before the action runs, so the action always sees it as
                // false.
                flag.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
            default:
                flag.setValue(false);
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
