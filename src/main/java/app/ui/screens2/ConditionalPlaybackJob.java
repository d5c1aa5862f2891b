/*
 * Runs as a coroutine body that calls feedback.a(0) when the captured enabled flag is true and
 * otherwise does nothing. invokeSuspend always returns J7.q_2.a and finishes in one step.
 */
package app.ui.screens2;

public final class ConditionalPlaybackJob extends P7.i_2 implements X7.e_2 {
   public final boolean enabled;
   public final b1.a_2 feedback;

   public ConditionalPlaybackJob(boolean enabled, b1.a_2 feedback, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.enabled = enabled;
      this.feedback = feedback;
   }

   /**
    * Builds a new job with the same flag and feedback, bound to the given continuation. The value
    * argument is ignored, so each run starts only from the captured fields.
    */
   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new ConditionalPlaybackJob(this.enabled, this.feedback, continuation);
   }

   /**
    * Runs invokeSuspend on a fresh copy built by create, not on this instance.
    */
   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
      return ((ConditionalPlaybackJob)this.create(coroutineScope, completion)).invokeSuspend(J7.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = O7.a_2.COROUTINE_SUSPENDED;
      f6.c_2.O(result);
      // With enabled false the run completes without touching feedback.
      if (this.enabled) {
         this.feedback.a(0);
      }

      return J7.q_2.a;
   }
}
