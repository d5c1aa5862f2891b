/*
 * Handles a click by passing one captured Track to a one-argument callback, with an integer
 * variant fixed at construction selecting the branch. Nothing is checked when the action is built.
 * For every variant except 5, a null callback shows up only at click time, as a
 * NullPointerException thrown by the invoke call.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Track;

public final class TrackActionCallback implements X7.a_2 {
   public final kotlin.jvm.functions.Function1 callback;
   public final Track track;
   public final int variant;

   /**
    * track is never dereferenced in this class, so a null track reaches the callback unchanged.
    * Only callback is ever called on.
    */
   public TrackActionCallback(kotlin.jvm.functions.Function1 callback, Track track, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.track = track;
   }

   // Every variant hands the track to the callback; only variant 5 allows a missing callback.
   @Override
   public final Object invoke() {
      // Out-of-range variants, negatives included, land in the default branch and behave like any
      // variant other than 5. Separate numbered cases let one variant's behaviour change without
      // touching the rest.
      switch (this.variant) {
         case 0:
            // The callback's return value is discarded, and every branch returns J7.q_2.a.
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 1:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 2:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 3:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 4:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 5:
            // With a null callback the click does nothing and still returns J7.q_2.a, the same as
            // a handled click.
            kotlin.jvm.functions.Function1 optionalCallback = this.callback;
            if (optionalCallback != null) {
               optionalCallback.invoke(this.track);
            }

            return J7.q_2.a;
         case 6:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 7:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 8:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 9:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 10:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 11:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 12:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 13:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 14:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 15:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 16:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 17:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 18:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 19:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 20:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 21:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 22:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 23:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 24:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 25:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 26:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 27:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         case 28:
            this.callback.invoke(this.track);
            return J7.q_2.a;
         default:
            this.callback.invoke(this.track);
            return J7.q_2.a;
      }
   }
}
