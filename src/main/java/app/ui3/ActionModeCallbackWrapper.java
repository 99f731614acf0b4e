/*
 * Bridges a floating Android ActionMode to an ActionModeHost. The host fills the menu when the
 * mode is created and prepared, and reports the rectangle the mode is placed against. Its
 * closeable is closed when the mode ends.
 */
package app.ui3;

// Action mode callback that lets the host fill the menu and supply the content rectangle.
public final class ActionModeCallbackWrapper extends android.view.ActionMode.Callback2
        implements android.view.ActionMode.Callback {

    public final ActionModeHost handler;

    public ActionModeCallbackWrapper(ActionModeHost handler) {
        this.handler = handler;
    }

    // The mode is only shown when the menu has items.
    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
        handler.updateMenu(menu);
        // The boolean from updateMenu is ignored on create, and only the item count decides.
        return menu.size() > 0;
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
        return handler.updateMenu(menu);
    }

    @Override
    public void onGetContentRect(android.view.ActionMode mode, android.view.View view, android.graphics.Rect outRect) {
        // The host reports the edges as floats, and a, b, c, d become left, top, right and bottom,
        // each rounded to the nearest pixel; for example a left of 10.5 gives 11.
        v1.g_2 rect = (v1.g_2) handler.contentRect.invoke();
        outRect.set(Math.round(rect.a),
                Math.round(rect.b),
                Math.round(rect.c),
                Math.round(rect.d));
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
        handler.getClass();
        // Returning false leaves item clicks unhandled by this callback.
        return false;
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
        // Ending the mode closes the host's closeable on every call.
        handler.closeable.close();
    }
}
