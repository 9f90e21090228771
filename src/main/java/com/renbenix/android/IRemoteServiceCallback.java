package com.renbenix.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the callback that a client registers with IRenbeNix. It declares no calls
 * of its own; the remote pay service keeps the registered binders.
 */
public interface IRemoteServiceCallback extends IInterface {

	public static abstract class Stub extends Binder implements IRemoteServiceCallback {

		/**
		 * This string must match the descriptor the remote service uses for this interface.
		 */
		private static final String DESCRIPTOR = "com.renbenix.android.IRemoteServiceCallback";

		/**
		 * Client-side proxy around a remote callback binder.
		 */
		private static class Proxy implements IRemoteServiceCallback {

			private IBinder remote;

			Proxy(IBinder iBinder) {
				this.remote = iBinder;
			}

			@Override
			public IBinder asBinder() {
				// The proxy only wraps the binder; the interface declares no calls to forward.
				return this.remote;
			}
		}

		public Stub() {
			// Lets queryLocalInterface return this object to callers in the same process.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local object when in the same process and a Proxy otherwise. A null binder
		 * gives null.
		 */
		public static IRemoteServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
			// A local object of another type under this descriptor is also wrapped in a Proxy.
			if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteServiceCallback)) {
				return new Proxy(obj);
			}
			return (IRemoteServiceCallback) queryLocalInterface;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Binder.INTERFACE_TRANSACTION: answers a descriptor query.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			default:
				// All other codes go to Binder's default handling, since no calls are declared.
				return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
