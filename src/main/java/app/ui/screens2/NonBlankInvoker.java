/*
 * Runs as a coroutine body that hands the captured text to action, but only when f8.l.p0 returns
 * false for that text. create rebuilds it with the same text and action for each run.
 */
package app.ui.screens2;

public final class NonBlankInvoker extends P7.i_2 implements X7.e_2 {
   public final String text;
   public final kotlin.jvm.functions.Function1 action;

   public NonBlankInvoker(String text, kotlin.jvm.functions.Function1 action, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.text = text;
      this.action = action;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new NonBlankInvoker(this.text, this.action, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
      return ((NonBlankInvoker)this.create(coroutineScope, completion)).invokeSuspend(J7.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = O7.a_2.COROUTINE_SUSPENDED;
      f6.c_2.O(result);
      String text = this.text;
      // When f8.l.p0(text) is true, action is skipped and the run still completes normally with
      // J7.q_2.a.
      if (!f8.l.p0(text)) {
         this.action.invoke(text);
      }

      return J7.q_2.a;
   }
}
