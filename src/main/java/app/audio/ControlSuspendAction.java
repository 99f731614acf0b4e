package app.audio;

import android.content.Context;
import android.view.textclassifier.TextClassificationManager;

import app.auth.AuthUiState;
import app.auth.AuthViewModel;
import app.dispatch3.PlaybackSink;
import app.dispatch3.TextClassificationContexts;
import app.dispatch3.WidgetKind;
import app.practice.MaterialListViewModel;
import app.sheet.SheetController;

import club.dorvevex.linva.data.model.MaterialItem;

import com.google.android.gms.internal.play_billing.p0_2;

import hc.t0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine body is shared by five target types. The kind selects both the cast and the body,
 * so create must pass the same kind through, or invokeSuspend casts target to the wrong type.
 */
public final class ControlSuspendAction extends SuspendLambda implements Function2 {
   public final int kind;
   public final Object target;

   public ControlSuspendAction(Object target, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ControlSuspendAction action;
      switch(this.kind) {
      case 0:
         action = new ControlSuspendAction((PlaybackController2)this.target, completion, 0);
         break;
      case 1:
         action = new ControlSuspendAction((AuthViewModel)this.target, completion, 1);
         break;
      case 2:
         action = new ControlSuspendAction((PlaybackSink)this.target, completion, 2);
         break;
      case 3:
         action = new ControlSuspendAction((MaterialListViewModel)this.target, completion, 3);
         break;
      default:
         action = new ControlSuspendAction((SheetController)this.target, completion, 4);
      }

      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      Object result;
      // Every kind builds a fresh copy through create and runs it with Unit. create ignores the
      // scope value.
      switch(this.kind) {
      case 0:
         result = ((ControlSuspendAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 1:
         result = ((ControlSuspendAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 2:
         result = ((ControlSuspendAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 3:
         result = ((ControlSuspendAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      case 4:
         result = ((ControlSuspendAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      default:
         result = ((ControlSuspendAction)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch(kind) {
      case 0: {
         android.support.v4.media.session.c_2.F(result);
         PlaybackController2 model = (PlaybackController2)this.target;
         int index = model.indexOfSelected();
         if(index >= 0) {
            List items = (List)model.items.getValue();
            // At index 0, previous is -1. With the flag on and a non-empty list it wraps, and
            // otherwise nothing changes. With no selection nothing happens at all.
            int previous = index - 1;
            if(previous >= 0) {
               model.select((MaterialItem)items.get(previous));
            } else if((Boolean)model.settings.mediaInfoState.flow.getValue() && !items.isEmpty()) {
               // Wrap around to the last item
               model.select((MaterialItem)hb.p_2.j0(items));
            }
         }
         break;
      }
      case 1: {
         android.support.v4.media.session.c_2.F(result);
         t0_2 state = ((AuthViewModel)this.target).uiState;
         // Copy keeps fields 0-3 and 7 (mask 143) and resets the others
         state.k(null, AuthUiState.copy$default((AuthUiState)state.getValue(), null, null, null, false, false, null, false, 0, null, 143));
         break;
      }
      case 2: {
         android.support.v4.media.session.c_2.F(result);
         PlaybackSink sink = (PlaybackSink)this.target;
         Context context = sink.context;
         WidgetKind widgetKind = sink.widgetKind;
         TextClassificationManager manager = context.getSystemService(TextClassificationManager.class);
         int ordinal = widgetKind.ordinal();
         String widgetType;
         // Ordinal 0 maps to "edittext" and ordinal 1 to "textview". Any further WidgetKind
         // constant throws p0_2, so adding one needs a branch here.
         if(ordinal != 0) {
            if(ordinal != 1) {
               throw new p0_2();
            }
            widgetType = "textview";
         } else {
            widgetType = "edittext";
         }
         TextClassificationContexts.prepare();
         // Unlike the other kinds, this one returns the new session (also stored in sink.session)
         // instead of Unit.
         return sink.session = manager.createTextClassificationSession(TextClassificationContexts.newBuilder(context.getPackageName(), widgetType).build());
      }
      case 3:
         android.support.v4.media.session.c_2.F(result);
         ((MaterialListViewModel)this.target).startPrefetch();
         break;
      default:
         android.support.v4.media.session.c_2.F(result);
         ((SheetController)this.target).close();
         break;
      }

      return unit;
   }
}
