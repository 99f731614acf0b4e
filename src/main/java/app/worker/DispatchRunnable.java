/*
 * Packs an integer tag, a target object and an argument into one Runnable, so that many unrelated
 * callbacks can be posted to executors and handlers without a class for each. run switches on the
 * tag, and most cases cast target and argument to the types that case expects and then forward to
 * them, so a tag that does not match the objects given at construction fails with a
 * ClassCastException when run. The tags cover future completion, coroutine resumption, batched
 * task draining, media browser session setup and teardown, select timeouts, task listeners, API
 * client connection and sign-in results, and connection failure resolution (tag 11, through
 * resolveFailure). Tag 13 does nothing, and any unlisted tag hands target to a ValueConsumer held
 * in argument.
 */
package app.worker;

import app.auth.ui.BrowserServiceImpl;
import app.dispatch.ClientConnectionCallbacks;
import app.media.BrowserConnection;
import app.media.BrowserService;
import app.media.MediaHolder;
import app.media.SessionToken;
import app.media.ValueRef;
import app.ui.CoroutineUtils;
import app.ui.PendingContinuation;
import app.ui.TaskDispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.service.media.MediaBrowserService;
import android.util.Log;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;

import sessions.SessionService;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch taken by run and by toString, and is fixed once the object is
     * constructed.
     */
    public final int type;
    public final Object target;
    /**
     * Not final because case 2 overwrites it with each task taken from the queue, so that this
     * same runnable can be dispatched again already holding the next task.
     */
    public Object argument;

    /**
     * The boolean parameter is not stored; apart from it, this constructor sets the same three
     * fields as the other one.
     */
    public DispatchRunnable(int type, Object target, Object argument, boolean ignored) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Handles the failed connection held in argument, but only while the lifecycle helper in
     * target is started. It tries these steps in order: launch the result's own resolution
     * PendingIntent through GoogleApiActivity; show the availability helper's error dialog when a
     * resolution intent exists for the code; report the failure to the manager for any code other
     * than 18; and, for 18, show a spinner dialog and wait for a package install.
     */
    private final void resolveFailure() {
        if (((apis.LifecycleHelper) target).started) {
            playservices.ConnectionStatus connectionResult = ((apis.FailingClient) this.argument).result;
            int errorCode = connectionResult.statusCode;
            int defaultFlags = 0;
            // A status code of zero skips this branch even when a resolution is present, and falls
            // through to the availability checks below.
            if (errorCode != 0 && connectionResult.resolution != null) {
                apis.LifecycleHelper apiManager = (apis.LifecycleHelper) target;
                Object host = apiManager.host;
                Activity activity = apiManager.getActivity();
                PendingIntent pendingIntent = connectionResult.resolution;
                internal.Checks.checkNotNull(pendingIntent);
                int clientId = ((apis.FailingClient) this.argument).clientId;
                int requestCode = GoogleApiActivity.b;
                Intent intent = new Intent(activity, GoogleApiActivity.class);
                intent.putExtra("pending_intent", pendingIntent);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                ((apis.LifecycleHost) host).startActivityForResult(intent, 1);
                return;
            }
            apis.LifecycleHelper apiManager = (apis.LifecycleHelper) target;
            Activity activity = apiManager.getActivity();
            // The resolution intent is only probed here. When one exists for this code, the
            // helper's own error dialog is shown and the failure is not reported to the manager.
            if (apiManager.availability.getErrorResolutionIntent(errorCode, activity, null) != null) {
                Activity activity1 = apiManager.getActivity();
                Object hostObject = apiManager.host;
                apiManager.availability.showErrorDialog(activity1, (apis.LifecycleHost) hostObject, errorCode, apiManager);
                return;
            }
            if (connectionResult.statusCode != 18) {
                int clientId = ((apis.FailingClient) this.argument).clientId;
                // The stored failing client is cleared before the manager is told, and the client
                // id comes from argument.
                apiManager.failingClient.set(null);
                apiManager.manager.reportFailure(connectionResult, clientId);
                return;
            }
            playservices.PlayServicesAvailability dialogHelper = apiManager.availability;
            Activity activity1 = apiManager.getActivity();
            dialogHelper.getClass();
            // Builds an indeterminate spinner dialog with the message for code 18 and shows it
            // under the updating tag, passing apiManager to showDialog.
            ProgressBar bar = new ProgressBar(activity1, null, android.R.attr.progressBarStyleLarge);
            bar.setIndeterminate(true);
            bar.setVisibility(0);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
            builder.setView(bar);
            builder.setMessage(internal.ErrorMessages.getMessage(activity1, 18));
            builder.setPositiveButton("", null);
            AlertDialog dialog = builder.create();
            playservices.PlayServicesAvailability.showDialog(activity1, dialog, "GooglePlayServicesUpdatingDialog", apiManager);
            Context applicationContext = apiManager.getActivity().getApplicationContext();
            // The listener is given this runnable, tag 2 and the dialog, and is wrapped by the
            // package-added receiver created below.
            motion.ToggleSpring listener = new motion.ToggleSpring(this, 2, dialog);
            apiManager.availability.getClass();
            // Listens for package-added broadcasts with the package data scheme, and registers on
            // the application context rather than on the activity.
            IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            filter.addDataScheme("package");
            apis.PackageAddedReceiver receiver = new apis.PackageAddedReceiver(listener);
            int sdkInt = Build.VERSION.SDK_INT;
            // API 33 and later use the three-argument registerReceiver with a flags value, while
            // older releases use the two-argument form.
            if (sdkInt >= 33) {
                applicationContext.registerReceiver(receiver, filter, sdkInt >= 33 ? 2 : defaultFlags);
            } else {
                applicationContext.registerReceiver(receiver, filter);
            }
            // The receiver keeps the context it was registered on, so the unregistration below can
            // use it.
            receiver.context = applicationContext;
            // If the update check reports that nothing is in progress, the wait ends at once: the
            // failing client is cleared, message 3 goes to the manager's handler, the dialog is
            // dismissed and the receiver is unregistered. Otherwise the dialog and the receiver
            // stay in place.
            if (!playservices.PlayServicesUtil.isPossiblyUpdating(applicationContext)) {
                apiManager.failingClient.set(null);
                Handler handler = apiManager.manager.handler;
                handler.sendMessage(handler.obtainMessage(3));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Runs under the receiver's monitor, and nulling its context afterwards means a
                // later pass through the null check skips unregisterReceiver.
                synchronized (receiver) {
                    Context context = receiver.context;
                    if (context != null) {
                        context.unregisterReceiver(receiver);
                    }
                    receiver.context = null;
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        int type = this.type;
        // attempts serves as the drain counter in case 2 and as the loop index in case 3. bundle
        // stays null and is the saved-state fallback in case 12.
        int attempts = 0;
        Bundle bundle = null;
        switch (type) {
            // Delivers the outcome of the completed future in argument to the HomeUiState target,
            // calling either onFailure or onSuccess but never both.
            case 0:
                {
                    HomeUiState state = (HomeUiState) target;
                    Future future = (Future) this.argument;
                    // Futures that expose their failure directly are checked first, so a non-null
                    // cause is delivered without calling getDone.
                    if (future instanceof fastpath.FailureAccessFuture) {
                        Throwable cause = futures.FutureFailures.tryGetFailure((fastpath.FailureAccessFuture) future);
                        if (cause != null) {
                            state.onFailure(cause);
                            return;
                        }
                    }
                    Object value;
                    try {
                        value = futures.FutureValues.getDone(future);
                    } catch (ExecutionException e) {
                        state.onFailure(e.getCause());
                        return;
                    } catch (Throwable e) {
                        state.onFailure(e);
                        return;
                    }
                    state.onSuccess(value);
                    return;
                }
            case 1:
                ((PendingContinuation) this.argument).resumeOn((dispatchers.CoroutineContextKey) target);
                return;
            case 2:
                {
                    scheduling.BoundedDispatcher task = (scheduling.BoundedDispatcher) target;
                    TaskDispatcher queue = task.dispatcher;
                    // Runs queued tasks, handing back to the dispatcher after 16 in a row when it asks for that.
                    do {
                        try {
                            ((Runnable) this.argument).run();
                        } catch (Throwable e) {
                            // A task that throws is reported to the coroutine exception handler
                            // with an empty context, and the loop still goes on to the next task.
                            CoroutineUtils.handleException(e, contexts.EmptyContext.INSTANCE);
                        }
                        // The queue is polled after each task, and an empty queue ends this
                        // runnable without dispatching it again.
                        Runnable runnable = task.nextTask();
                        if (runnable == null) {
                            return;
                        }
                        this.argument = runnable;
                    } while (++attempts < 16 || !queue.needsDispatch(task));
                    // argument already holds the next task, so the dispatched runnable starts with
                    // that task.
                    queue.dispatch(task, this);
                    return;
                }
            case 3:
                {
                    // Sets a session token on the media browser service. First, any bundles
                    // collected in rootExtras receive the token's extra binder under
                    // extra_session_binder, and then the list is emptied.
                    BrowserServiceImpl state = (BrowserServiceImpl) target;
                    SessionToken holder = (SessionToken) this.argument;
                    ArrayList sessions = (ArrayList) state.rootExtras;
                    if (!sessions.isEmpty()) {
                        IInterface extraBinder = holder.getExtraBinder();
                        if (extraBinder != null) {
                            int size = sessions.size();
                            while (attempts < size) {
                                Object extras = sessions.get(attempts);
                                attempts++;
                                ((Bundle) extras).putBinder("extra_session_binder", extraBinder.asBinder());
                            }
                        }
                        // The list is cleared whether or not the holder has an extra binder.
                        sessions.clear();
                    }
                    MediaBrowserService service = (BrowserService) state.service;
                    service.getClass();
                    // Passes on the token stored inside the holder rather than the holder itself.
                    service.setSessionToken(holder.inner);
                    return;
                }
            case 4:
                {
                    // Removes the connection registered for the messenger's binder from the
                    // session service and unlinks it as a death recipient. A binder with no
                    // registered connection is ignored.
                    IBinder binder = ((Messenger) ((ValueRef) this.argument).value).getBinder();
                    BrowserConnection callback = (BrowserConnection) ((SessionService) ((ValueRef) target).value).connections.remove(binder);
                    if (callback != null) {
                        binder.unlinkToDeath(callback, 0);
                    }
                    return;
                }
            case 5:
                {
                    // Tries to select the timeout clause with the unit value as its result, and
                    // leaves it to trySelectClause to decide whether the clause wins.
                    selection.SelectTarget select = (selection.SelectTarget) this.argument;
                    selection.TimeoutClause clause = (selection.TimeoutClause) target;
                    core.UnitValue unit = core.UnitValue.INSTANCE;
                    ((selection.SelectState) select).trySelectClause(clause, unit);
                    return;
                }
            case 6:
                // Cases 6 to 8 call a task listener while holding its entry's lock, so the call
                // cannot overlap with other code that holds the same lock.
                synchronized (((tasks.ListenerEntry) target).lock) {
                    ((tasks.CompleteListener) ((tasks.ListenerEntry) target).listener).onComplete((results.TaskResult) this.argument);
                }
                return;
            case 7:
                synchronized (((tasks.ListenerEntry) target).lock) {
                    failures.FailureListener callback = (failures.FailureListener) ((tasks.ListenerEntry) target).listener;
                    results.TaskResult result = (results.TaskResult) this.argument;
                    Exception exception;
                    // The exception is read under the result's own lock and must be non-null, so
                    // this case expects a failed result.
                    synchronized (result.lock) {
                        exception = (Exception) result.exception;
                    }
                    internal.Checks.checkNotNull(exception);
                    callback.onFailure(exception);
                }
                return;
            // Success listeners receive the value from getResult of the task result.
            case 8:
                synchronized (((tasks.ListenerEntry) target).lock) {
                    ((callbacks.SuccessListener) ((tasks.ListenerEntry) target).listener).onSuccess(((results.TaskResult) this.argument).getResult());
                }
                return;
            case 9:
                {
                    // Handles a client connection result. On status 0 the client is marked ready
                    // and fetches its remote service; any other status goes to the registered
                    // connection as a failure. Nothing happens if the manager has no connection
                    // for the API key.
                    playservices.ConnectionStatus connectionResult = (playservices.ConnectionStatus) this.argument;
                    ClientConnectionCallbacks holder = (ClientConnectionCallbacks) target;
                    clients.ApiClient broker = (clients.ApiClient) holder.client;
                    apis.ClientConnection listener = (apis.ClientConnection) ((apis.ApiManager) holder.manager).clients.get((apis.ApiIdentifier) holder.apiKey);
                    if (listener != null) {
                        if (connectionResult.statusCode == 0) {
                            holder.ready = true;
                            // Clients that need sign-in fetch the service here only if tag 10 has
                            // already stored an account accessor. Otherwise, setting ready lets
                            // tag 10 do the fetch once the accessor arrives.
                            if (broker.requiresSignIn()) {
                                if (holder.ready) {
                                    internal.AccountAccess accountAccessor = (internal.AccountAccess) holder.accountAccessor;
                                    if (accountAccessor != null) {
                                        broker.getRemoteService(accountAccessor, (Set) holder.scopes);
                                    }
                                }
                            } else {
                                try {
                                    broker.getRemoteService(null, broker.getDefaultScopes());
                                } catch (SecurityException e) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                    broker.disconnect("Failed to get service from broker.");
                                    listener.onConnectionFailed(new playservices.ConnectionStatus(10, null, null), null);
                                }
                            }
                        } else {
                            listener.onConnectionFailed(connectionResult, null);
                        }
                    }
                    return;
                }
            case 10:
                {
                    // Handles a sign-in reply. A usable account accessor and its scopes are stored
                    // on the callbacks and, if the client is already ready, used at once to fetch
                    // the remote service. Each normal path disconnects the sign-in client when it
                    // is done.
                    apis.SignInHandler coordinator = (apis.SignInHandler) target;
                    signin.SignInReply reply = (signin.SignInReply) this.argument;
                    playservices.ConnectionStatus status = reply.status;
                    if (status.statusCode == 0) {
                        internal.AccountResolution resolution = reply.accountResolution;
                        internal.Checks.checkNotNull(resolution);
                        playservices.ConnectionStatus resolutionStatus = resolution.status;
                        // If sign-in succeeded but the account resolution failed, the case is
                        // logged as unexpected and treated as a sign-in failure using the
                        // resolution's status.
                        if (resolutionStatus.statusCode != 0) {
                            String text = String.valueOf(resolutionStatus);
                            Exception trace = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(text),
                                    trace);
                            coordinator.callbacks.onSignInFailed(resolutionStatus);
                            coordinator.signInClient.disconnect();
                            return;
                        }
                        ClientConnectionCallbacks holder = coordinator.callbacks;
                        IBinder binder = resolution.accessorBinder;
                        internal.AccountAccess accessor;
                        if (binder == null) {
                            accessor = null;
                        } else {
                            int stubCode = internal.AccountAccessStub.STUB_CODE;
                            // A binder in the same process returns its local implementation, while
                            // a remote binder is wrapped in a proxy.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof internal.AccountAccess) {
                                accessor = (internal.AccountAccess) localInterface;
                            } else {
                                accessor = new internal.AccountAccessProxy(binder);
                            }
                        }
                        Set scopes = coordinator.scopes;
                        holder.getClass();
                        // A missing accessor or missing scopes fail the sign-in with status 4.
                        if (accessor != null && scopes != null) {
                            holder.accountAccessor = accessor;
                            holder.scopes = scopes;
                            // If the connection result has not arrived yet, the stored accessor
                            // and scopes are used later by tag 9.
                            if (holder.ready) {
                                ((clients.ApiClient) holder.client).getRemoteService(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            holder.onSignInFailed(new playservices.ConnectionStatus(4, null, null));
                        }
                    } else {
                        coordinator.callbacks.onSignInFailed(status);
                    }
                    coordinator.signInClient.disconnect();
                    return;
                }
            case 11:
                resolveFailure();
                return;
            case 12:
                {
                    // Replays lifecycle steps on the helper up to the stage recorded in state.
                    // Above 0 it runs onCreate with the bundle saved under
                    // ConnectionlessLifecycleHelper, or with null. From 2 it is marked started and
                    // attached, from 3 it is attached once more, and from 4 it is stopped. For
                    // example, stage 2 runs onCreate and the started step only.
                    apis.LifecycleHelper apiManager = (apis.LifecycleHelper) this.argument;
                    lifecycle.LifecycleState state = (lifecycle.LifecycleState) target;
                    if (state.stage > 0) {
                        Bundle extras = (Bundle) state.savedState;
                        apiManager.onCreate(extras != null ? extras.getBundle("ConnectionlessLifecycleHelper") : bundle);
                    }
                    if (state.stage >= 2) {
                        apiManager.started = true;
                        apiManager.attachToManager();
                    }
                    if (state.stage >= 3) {
                        apiManager.attachToManager();
                    }
                    if (state.stage >= 4) {
                        apiManager.onStop();
                    }
                    return;
                }
            // Tag 13 performs no action.
            case 13:
                break;
            // Any other tag passes target to the ValueConsumer held in argument.
            default:
                ((functions.ValueConsumer) this.argument).accept(target);
                break;
        }
    }

    @Override
    public String toString() {
        // Only tag 0 gets a custom string, built from a CanvasScope named after this class with a
        // new holder carrying the target linked onto its chain. Every other tag uses
        // Object.toString.
        switch (type) {
            case 0:
                {
                    formatting.CanvasScope scope = new formatting.CanvasScope(DispatchRunnable.class.getSimpleName());
                    HomeUiState state = (HomeUiState) target;
                    MediaHolder mediaHolder = new MediaHolder(27, false);
                    ((MediaHolder) scope.lastHolder).state = mediaHolder;
                    scope.lastHolder = mediaHolder;
                    mediaHolder.target = state;
                    return scope.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Sets the same fields as the first constructor, taking argument first and no flag.
     */
    public DispatchRunnable(Object argument, int type, Object target) {
        this.type = type;
        this.argument = argument;
        this.target = target;
    }
}
