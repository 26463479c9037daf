/*
 * Decodes incoming binder transactions for the event-handler proxy and dispatches them to the
 * abstract interface methods. Code 1 reads two strings, a bundle and a long, calls onEvent and
 * writes an empty success reply. Code 2 writes the result of getVersion after the success marker.
 * Any other code returns false to report the transaction as unhandled.
 */
package app.analytics.events;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerProxyStub extends TransactionBinder implements IEventHandlerProxy {
    public EventHandlerProxyStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                String first = data.readString();
                String second = data.readString();
                // The reads must stay in the order the sender wrote the fields, or each value
                // lands in the wrong parameter.
                Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                long timestamp = data.readLong();
                onEvent(timestamp, bundle, first, second);
                reply.writeNoException();
                return true;

            case 2:
                int version = getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;

            default:
                return false;
        }
    }
}
