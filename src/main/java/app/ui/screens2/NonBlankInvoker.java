package app.ui.screens2;

/**
 * Suspend block that hands text to action once, unless f8.l.p0 returns true for it.
 */
public final class NonBlankInvoker extends P7.i_2 implements X7.e_2 {
   public final String text;
   public final X7.c_2 action;

   public NonBlankInvoker(String text, X7.c_2 action, N7.d_2 continuation) {
      super(2, continuation);
      this.text = text;
      this.action = action;
   }

   @Override
   public final N7.d_2 create(Object value, N7.d_2 continuation) {
      // A fresh copy per run keeps the same text and action but binds the new continuation.
      return new NonBlankInvoker(this.text, this.action, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      h8.B_2 coroutineScope = (h8.B_2)scope;
      N7.d_2 completion = (N7.d_2)continuation;
      return ((NonBlankInvoker)this.create(coroutineScope, completion)).invokeSuspend(J7.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      O7.a_2 suspended = O7.a_2.COROUTINE_SUSPENDED;
      f6.c_2.O(result);
      String text = this.text;
      // action is skipped entirely when f8.l.p0(text) is true, and nothing is reported.
      if (!f8.l.p0(text)) {
         this.action.invoke(text);
      }

      return J7.q_2.a;
   }
}
