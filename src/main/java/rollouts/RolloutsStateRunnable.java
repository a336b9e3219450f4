/*
 * Defers delivery of one RolloutsState to a subscriber by running it later as a Runnable.
 */
package rollouts;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

// Hands a rollouts state to the Crashlytics listener; both kinds do the same.
public final class RolloutsStateRunnable implements Runnable {

  /**
   * Typed as the interop subscriber, but run casts it to CrashlyticsRemoteConfigListener, so any
   * other implementation throws ClassCastException only when run executes.
   */
  public final RolloutsStateSubscriber subscriber;
  public final RolloutsState state;
  public final int kind;

  public RolloutsStateRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int kind) {
    this.kind = kind;
    this.subscriber = rolloutsStateSubscriber;
    this.state = rolloutsState;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        CrashlyticsRemoteConfigListener crashlyticsRemoteConfigListener = (CrashlyticsRemoteConfigListener) this.subscriber;
        RolloutsState rolloutsState = this.state;
        // The state goes to the listener's a method as stored, with no null check in this class.
        crashlyticsRemoteConfigListener.a(rolloutsState);
        return;
      default:
        CrashlyticsRemoteConfigListener defaultListener = (CrashlyticsRemoteConfigListener) this.subscriber;
        RolloutsState defaultState = this.state;
        defaultListener.a(defaultState);
        return;
    }
  }
}
