/*
 * Forwards an activity's save-instance-state event to the measurement service as a task. The
 * constructor records the activity, the state listener and the owning lifecycle listener. Later,
 * run passes the wrapped activity, the listener and the task's timestamp to the service.
 */
package app.analytics.events;

import android.app.Activity;

import common.OptionsValidator;

public final class ActivitySaveStateCallback extends ServiceTask {

	public final Activity activity;
	public final DismissListener state;
	public final ActivityLifecycleListener owner;

	public ActivitySaveStateCallback(ActivityLifecycleListener activityLifecycleCallbacks,
									 Activity activity,
									 DismissListener state) {
		super(activityLifecycleCallbacks.initializer, true);
		this.owner = activityLifecycleCallbacks;
		this.activity = activity;
		this.state = state;
	}

	@Override
	public final void run() {
		// The service is looked up when the task runs, not when it is built, so it comes from the
		// initializer's state at that moment.
		MeasurementService service = this.owner.initializer.service;
		OptionsValidator.requireNonNull(service);
		service.onActivitySaveInstanceState(new v4.ObjectWrapper<>(this.activity), this
				.state, timestamp);
	}
}
