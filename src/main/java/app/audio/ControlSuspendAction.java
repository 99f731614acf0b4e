/*
 * Runs one short coroutine body against a target chosen at construction. The body either steps a
 * PlaybackController2 back one item, resets transient fields of an AuthViewModel's UI state, or
 * starts a MaterialListViewModel prefetch. invoke builds a fresh instance through create, which
 * carries over the target and kind, then runs invokeSuspend once with Unit. No branch suspends, so
 * each call finishes before it returns Unit.
 */
package app.audio;

import app.auth.UiState;
import app.auth.AuthViewModel;
import app.practice.MaterialListViewModel;

import club.dorvevex.linva.data.model.MaterialItem;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine body is shared by three target types. The kind selects both the cast and the body,
 * so create must pass the same kind through, or invokeSuspend casts target to the wrong type.
 * Kinds 2 and 4 were library code (a text-classification session, a sheet's close) and are dropped.
 */
public final class ControlSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Values 0 and 1 have their own bodies. Every other value, including 2 and 4 when passed in,
    * runs the prefetch body and becomes 3 in create.
    */
   public final int kind;
   public final Object target;

   public ControlSuspendAction(Object target, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.target = target;
   }

   /**
    * The scope argument is ignored; only the target, the kind and the completion carry over.
    */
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
      default:
         action = new ControlSuspendAction((MaterialListViewModel)this.target, completion, 3);
      }

      return action;
   }

   /**
    * Every branch does the same thing: a new instance bound to the completion runs the body
    * straight away.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      Object result;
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
         // Rethrows if the resumed result holds a failure; the same check opens each branch.
         kotlin.ResultKt.throwOnFailure(result);
         PlaybackController2 model = (PlaybackController2)this.target;
         // A negative index means nothing is selected, and then nothing changes.
         int index = model.indexOfSelected();
         if(index >= 0) {
            List items = (List)model._items.getValue();
            int previous = index - 1;
            // Example: at index 0 of 3 items with the loop flag on, items[2] is selected; with the
            // flag off, nothing is selected.
            if(previous >= 0) {
               model.select((MaterialItem)items.get(previous));
            } else if(model.settings.getLoopQueueState().getValue() && !items.isEmpty()) {
               // Wrap around to the last item
               model.select((MaterialItem)kotlin.collections.CollectionsKt.last(items));
            }
         }
         break;
      }
      case 1: {
         kotlin.ResultKt.throwOnFailure(result);
         MutableStateFlow state = ((AuthViewModel)this.target).getUiState();
         UiState current = (UiState)state.getValue();
         // Copy keeps fields 0-3 and 7 and resets the others
         state.setValue(current.copy(current.getEmail(), current.getPassword(), current.getCode(), current.isRegister(), false, null, false, current.getCodeCooldown(), null));
         break;
      }
      // Kind 3, and any kind other than 0 and 1, runs this branch.
      default:
         kotlin.ResultKt.throwOnFailure(result);
         ((MaterialListViewModel)this.target).startPrefetch();
         break;
      }

      // Every kind ends here with Unit; no path returns the suspended marker.
      return unit;
   }
}
