/*
 * Client-side binder proxy for a remote event handler named by the descriptor string. getVersion
 * sends transaction 2 and reads an int from the reply. onEvent sends transaction 1 one-way and
 * returns without waiting for the handler.
 */
package app.analytics.events;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends BaseBinderProxy implements IEventHandlerProxy {

	public EventHandlerProxy(IBinder binder) {
		super(binder, "com.google.android.gms.measurement.api.internal" +
				".IEventHandlerProxy", 0);
	}

	@Override
	public final int getVersion() {
		Parcel parcel = this.obtainRequest();
		Parcel parcel2 = this.transact(parcel, 2);
		int version = parcel2.readInt();
		// The reply is recycled only after its int has been read out.
		parcel2.recycle();
		return version;
	}

	@Override
	public final void onEvent(long timestamp,
							  Bundle bundle,
							  String sourceExtras,
							  String category) {
		Parcel parcel = this.obtainRequest();
		// The write order is sourceExtras, category, bundle, timestamp, and the receiving side
		// must read them in that same order.
		parcel.writeString(sourceExtras);
		parcel.writeString(category);
		ParcelWriter.writeParcelable(parcel, bundle);
		parcel.writeLong(timestamp);
		this.transactOneway(parcel, 1);
	}
}
