/*
 * Binder interface for a remote service that offers a pay call returning a string, plus
 * registration and removal of IRemoteServiceCallback listeners. Clients pass the service's IBinder
 * to Stub.asInterface. They get back either a local implementation or a Proxy, which writes the
 * interface token and arguments into a Parcel, transacts with a fixed code and reads the reply.
 * The service extends Stub, whose onTransact checks the token, unpacks the arguments, calls the
 * matching method and writes the reply in the order the Proxy reads it.
 */
package com.renbenix.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRenbeNix extends IInterface {

	public abstract String pay(String appuserid) throws RemoteException;

	public abstract void registerCallback(IRemoteServiceCallback cb)
			throws RemoteException;

	public abstract void unregisterCallback(IRemoteServiceCallback cb)
			throws RemoteException;

	public static abstract class Stub extends Binder implements IRenbeNix {

		/**
		 * Written first by the Proxy and checked by enforceInterface in onTransact, so both ends
		 * must use the same string.
		 */
		private static final String DESCRIPTOR = "com.renbenix.android.IRenbeNix";

		/**
		 * Shared by Proxy and onTransact; changing a code on one side alone routes calls to the
		 * wrong method.
		 */
		static final int TRANSACTION_pay = 1;

		static final int TRANSACTION_registerCallback = 2;

		static final int TRANSACTION_unregisterCallback = 3;

		/**
		 * Used when asInterface finds no local implementation; with flags 0, each call blocks in
		 * transact until the reply arrives.
		 */
		private static class Proxy implements IRenbeNix {

			 private IBinder remote;

			 Proxy(IBinder iBinder) {
				 this.remote = iBinder;
			 }

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public String pay(String appuserid) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.DESCRIPTOR);
					obtain.writeString(appuserid);
					this.remote.transact(Stub.TRANSACTION_pay, obtain, obtain2, 0);
					// Rethrows an exception reported by the service before the result string is
					// read.
					obtain2.readException();
					return obtain2.readString();
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					obtain2.recycle();
					obtain.recycle();
				}
			}


			@Override
			public void registerCallback(IRemoteServiceCallback cb) throws RemoteException {
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.DESCRIPTOR);
					// A null callback is sent as a null binder.
					if (cb != null) {
						iBinder = cb.asBinder();
					}
					obtain.writeStrongBinder(iBinder);
					this.remote.transact(Stub.TRANSACTION_registerCallback, obtain, obtain2, 0);
					obtain2.readException();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override
			public void unregisterCallback(IRemoteServiceCallback cb) throws RemoteException{
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.DESCRIPTOR);
					if (cb != null) {
						iBinder = cb.asBinder();
					}
					obtain.writeStrongBinder(iBinder);
					this.remote.transact(Stub.TRANSACTION_unregisterCallback, obtain, obtain2, 0);
					obtain2.readException();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}
		}

		public Stub() {
			// Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
			// callers in the same process skip the Proxy.
			attachInterface(this, DESCRIPTOR);
		}

		public static IRenbeNix asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
			// A binder with no local IRenbeNix behind it is wrapped in a Proxy.
			if (queryLocalInterface == null || !(queryLocalInterface instanceof IRenbeNix)) {
				return new Proxy(obj);
			}
			return (IRenbeNix) queryLocalInterface;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Same value as TRANSACTION_pay, written as a literal.
			case 1:
				data.enforceInterface(DESCRIPTOR);
				String _result = pay(data.readString());
				// Written before the result so the Proxy's readException finds the header it
				// expects.
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			case TRANSACTION_registerCallback:
				data.enforceInterface(DESCRIPTOR);
				registerCallback(IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_unregisterCallback:
				data.enforceInterface(DESCRIPTOR);
				unregisterCallback(IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			// Answers with the descriptor alone, without calling enforceInterface.
			case 1598968902:
				reply.writeString(Stub.DESCRIPTOR);
				return true;
			default:
				// Unknown codes fall through to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
