/*
 * Wraps a single navigation step for a NavHostController as a no-argument function, so a screen
 * can hold it as a callback and run it later. Each invoke either navigates to a fixed route or
 * pops the back stack.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind picks the action: 0, 5 and 9 open "paywall", 1 opens "stats", 8 opens "chat_conversation".
 * Every other value, including unknown ones, calls navController.popBackStack().
 */
public final class NavigateAction implements Function0<Unit> {
    public final int kind;
    public final NavHostController navController;

    /**
     * Keeps a reference to the controller, so every call acts on that same controller.
     */
    public NavigateAction(NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        // Kinds 2, 3, 4, 6, 7 and 10 behave exactly like default, and the boolean that
        // popBackStack returns is discarded.
        switch (kind) {
            case 0:
                navController.navigate("paywall");
                break;
            case 1:
                navController.navigate("stats");
                break;
            case 2:
                navController.popBackStack();
                break;
            case 3:
                navController.popBackStack();
                break;
            case 4:
                navController.popBackStack();
                break;
            case 5:
                navController.navigate("paywall");
                break;
            case 6:
                navController.popBackStack();
                break;
            case 7:
                navController.popBackStack();
                break;
            case 8:
                navController.navigate("chat_conversation");
                break;
            case 9:
                navController.navigate("paywall");
                break;
            case 10:
                navController.popBackStack();
                break;
            default:
                navController.popBackStack();
                break;
        }
        // The result is the same Unit whichever branch ran.
        return Unit.INSTANCE;
    }
}
