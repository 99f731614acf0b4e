package app.navigation;

import gb.g0_2;

import m7.l0_2;

/**
 * kind picks the action: 0, 5 and 9 open "paywall", 1 opens "stats", 8 opens "chat_conversation".
 * Every other value, including unknown ones, calls navController.b().
 */
public final class NavigateAction implements tb.a_2 {
    public final int kind;
    public final l0_2 navController;

    public NavigateAction(l0_2 navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                m7.q_2.a(navController, "paywall");
                break;
            case 1:
                m7.q_2.a(navController, "stats");
                break;
            case 2:
                navController.b();
                break;
            case 3:
                navController.b();
                break;
            case 4:
                navController.b();
                break;
            case 5:
                m7.q_2.a(navController, "paywall");
                break;
            case 6:
                navController.b();
                break;
            case 7:
                navController.b();
                break;
            case 8:
                m7.q_2.a(navController, "chat_conversation");
                break;
            case 9:
                m7.q_2.a(navController, "paywall");
                break;
            case 10:
                navController.b();
                break;
            default:
                navController.b();
                break;
        }
        // The result is the same g0_2.a whichever branch ran.
        return g0_2.a;
    }
}
