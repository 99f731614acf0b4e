/*
 * Forwards launch to the holder's launcher, which is read at each call, so a launcher assigned
 * after construction is used.
 */
package app.backhandler;

import results.Launcher;
import results.ResultLauncher;

import transform.CanvasTransform;

public final class LauncherWrapper extends ResultLauncher {
    public final LauncherHolder launcher;

    public LauncherWrapper(LauncherHolder launcherHolder) {
        this.launcher = launcherHolder;
    }

    @Override
    public final void launch(Object input, CanvasTransform canvasTransform) {
        Launcher launcher2 = this.launcher.launcher;
        if (launcher2 == null) {
            // Launching before the holder's launcher is set fails here, just as CleanupTask kind 0
            // does.
            throw new IllegalStateException("Launcher has not been initialized");
        }
        launcher2.launch(input, canvasTransform);
    }
}
