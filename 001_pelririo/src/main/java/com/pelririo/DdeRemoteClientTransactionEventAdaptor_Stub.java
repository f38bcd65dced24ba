/*
 * Client-side RMI proxy for the transaction event listener: each of the four callbacks forwards
 * its event to the remote object through the inherited RemoteRef. The static initializer runs once
 * when the class loads and caches Class objects. If RemoteRef offers a four-argument invoke, it
 * also stores the four listener Method objects and sets useNewInvoke. Each callback then either
 * passes the Method, a one-element argument array and a per-method long to that invoke, or builds
 * a RemoteCall from the operations table, marshals the event and completes the call. Checked
 * failures other than RemoteException are wrapped in UnexpectedException.
 */
package com.pelririo;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class DdeRemoteClientTransactionEventAdaptor_Stub extends RemoteStub implements com.pelririo.DdeRemoteClientTransactionEventListener, Remote {
	/**
	 * Class objects filled by the static initializer through loadClass and reused across its later
	 * lookups.
	 */
	static Class objectArrayClass;
	static Class eventClass;
	static Class methodClass;
	static Class remoteClass;
	static Class listenerClass;
	private static final long serialVersionUID = 2L;
	static Class remoteRefClass;
	/**
	 * Operation descriptors in callback order; the index passed to newCall (0 for onAdviseData
	 * through 3 for onException) selects an entry here.
	 */
	private static final Operation[] operations = { new Operation(decode("")),
			new Operation(decode("")), new Operation(decode("")),
			new Operation(decode("")) };
	private static final long operationHash = 4499782223591906307L;
	/**
	 * Becomes true only after the getMethod check on the RemoteRef class succeeds; it is false
	 * after NoSuchMethodException is caught, which routes every callback through newCall.
	 */
	private static boolean useNewInvoke;
	/**
	 * Resolved on the listener class by the static initializer and passed to the reflective
	 * invoke; these stay null if the invoke method was not found first.
	 */
	private static Method onAdviseDataMethod;
	private static Method onAsyncCompleteMethod;
	private static Method onDisconnectMethod;
	private static Method onExceptionMethod;

	public DdeRemoteClientTransactionEventAdaptor_Stub() {
	}

	/**
	 * Binds the stub to the remote reference that every callback dispatches through.
	 */
	public DdeRemoteClientTransactionEventAdaptor_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so the initializer's
	 * NoSuchMethodException handler does not catch it and class initialization fails.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public void onAdviseData(DdeClientTransactionEvent event)
			throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// Reflective path: when DdeUtil.a is zero the call ends here; otherwise control
				// also runs the RemoteCall path below.
				this.ref.invoke(this, onAdviseDataMethod,
						new java.lang.Object[] { event },
						-980229048527212372L);
				if (DdeUtil.a == 0) {
					return;
				}
			}
			// Index 0 is onAdviseData's slot in operations.
			RemoteCall call = this.ref.newCall(this,
					operations, 0, operationHash);

			try {
				ObjectOutput out = call.getOutputStream();
				// Serializes the event as the single argument; an IOException from the stream
				// becomes a MarshalException with that exception as cause.
				out.writeObject(event);
			} catch (IOException ex) {
				throw new MarshalException(decode(""), ex);
			}

			this.ref.invoke(call);
			// done is reached only when invoke returns without throwing.
			this.ref.done(call);
			return;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new UnexpectedException(decode(""), ex);
		}
	}

	public void onAsyncComplete(DdeClientTransactionEvent event)
			throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// Same two-path dispatch as onAdviseData, with its own Method and long on the
				// reflective path.
				this.ref.invoke(this, onAsyncCompleteMethod,
						new java.lang.Object[] { event },
						2442541137672913423L);
				if (DdeUtil.a == 0) {
					return;
				}
			}
			// Index 1 selects onAsyncComplete's operation.
			RemoteCall call = this.ref.newCall(this,
					operations, 1, operationHash);

			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(event);
			} catch (IOException ex) {
				throw new MarshalException(decode(""), ex);
			}

			this.ref.invoke(call);
			this.ref.done(call);
			return;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new UnexpectedException(decode(""), ex);
		}
	}

	public void onDisconnect(DdeClientTransactionEvent event)
			throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// Reflective path for onDisconnect, with the same DdeUtil.a check deciding whether
				// the RemoteCall path also runs.
				this.ref.invoke(this, onDisconnectMethod, new java.lang.Object[] { event },
						-7645767572957575645L);
				if (DdeUtil.a == 0) {
					return;
				}
			}
			// Index 2 selects onDisconnect's operation.
			RemoteCall call = this.ref.newCall(this, operations, 2,
					operationHash);

			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(event);
			} catch (IOException ex) {
				throw new MarshalException(decode(""), ex);
			}

			this.ref.invoke(call);
			this.ref.done(call);
			return;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new UnexpectedException(decode(""), ex);
		}
	}

	public void onException(DdeClientTransactionEvent event)
			throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// Reflective path for onException, ending here only when DdeUtil.a is zero.
				this.ref.invoke(this, onExceptionMethod, new java.lang.Object[] { event },
						2673956168941524166L);
				if (DdeUtil.a == 0) {
					return;
				}
			}
			// Index 3, the last entry of operations.
			RemoteCall call = this.ref.newCall(this, operations, 3,
					operationHash);

			try {
				ObjectOutput out = call.getOutputStream();
				out.writeObject(event);
			} catch (IOException ex) {
				throw new MarshalException(decode(""), ex);
			}

			this.ref.invoke(call);
			this.ref.done(call);
			return;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new UnexpectedException(decode(""), ex);
		}
	}

	// XORs each character with a key that repeats every five positions
	private static String decode(String str) {
		// Example: index 7 gives 7 % 5 = 2, so key 19. XOR is its own inverse, so applying decode
		// to its own output returns the original string.
		char[] chars = str.toCharArray();
		int cnt = chars.length;
		int i = 0;

		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 19;
				break;
			case 1:
				key = 52;
				break;
			case 2:
				key = 19;
				break;
			case 3:
				key = 77;
				break;
			default:
				key = 103;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			++i;
		} while (i < cnt);

		return new String(chars);
	}

	static {
		// The flag is read once. The lookups below load a class only when the flag is zero and the
		// cache field is still null; otherwise the field is assigned its own current value.
		int flag = DdeUtil.a;
		try {
			// Use the reflective RemoteRef.invoke variant when it is available
			Class cls = remoteRefClass;
			if (flag == 0) {
				if (cls == null) {
					cls = remoteRefClass = loadClass(decode(""));
				}
			} else {
				remoteRefClass = cls;
			}

			String name = decode("");
			// Parameter types, in the order the reflective invoke takes them: three loaded
			// classes, then primitive long.
			Class[] cl = new Class[4];

			Class param = remoteClass;
			if (flag == 0) {
				if (param == null) {
					param = remoteClass = loadClass(decode(""));
				}
			} else {
				remoteClass = param;
			}
			cl[0] = param;

			param = methodClass;
			if (flag == 0) {
				if (param == null) {
					param = methodClass = loadClass(decode(""));
				}
			} else {
				methodClass = param;
			}
			cl[1] = param;

			param = objectArrayClass;
			if (flag == 0) {
				if (param == null) {
					param = objectArrayClass = loadClass(decode(""));
				}
			} else {
				objectArrayClass = param;
			}
			cl[2] = param;
			cl[3] = Long.TYPE;

			// This call only checks that the method exists; its result is discarded, and if the
			// method is missing control jumps to the catch and useNewInvoke stays false.
			cls.getMethod(name, cl);
			useNewInvoke = true;

			cls = listenerClass;
			if (flag == 0) {
				if (cls == null) {
					cls = listenerClass = loadClass(decode(""));
				}
			} else {
				listenerClass = cls;
			}
			name = decode("");
			param = eventClass;
			if (flag == 0) {
				if (param == null) {
					param = eventClass = loadClass(decode(""));
				}
			} else {
				eventClass = param;
			}
			// Each callback Method is looked up on the listener class with the event class as its
			// only parameter.
			onAdviseDataMethod = cls.getMethod(name, new Class[] { param });

			cls = listenerClass;
			if (flag == 0) {
				if (cls == null) {
					cls = listenerClass = loadClass(decode(""));
				}
			} else {
				listenerClass = cls;
			}
			name = decode("");
			param = eventClass;
			if (flag == 0) {
				if (param == null) {
					param = eventClass = loadClass(decode(""));
				}
			} else {
				eventClass = param;
			}
			onAsyncCompleteMethod = cls.getMethod(name, new Class[] { param });

			cls = listenerClass;
			if (flag == 0) {
				if (cls == null) {
					cls = listenerClass = loadClass(decode(""));
				}
			} else {
				listenerClass = cls;
			}
			name = decode("");
			param = eventClass;
			if (flag == 0) {
				if (param == null) {
					param = eventClass = loadClass(decode(""));
				}
			} else {
				eventClass = param;
			}
			onDisconnectMethod = cls.getMethod(name, new Class[] { param });

			cls = listenerClass;
			if (flag == 0) {
				if (cls == null) {
					cls = listenerClass = loadClass(decode(""));
				}
			} else {
				listenerClass = cls;
			}
			name = decode("");
			param = eventClass;
			if (flag == 0) {
				if (param == null) {
					param = eventClass = loadClass(decode(""));
				}
			} else {
				eventClass = param;
			}
			onExceptionMethod = cls.getMethod(name, new Class[] { param });
		} catch (NoSuchMethodException ex) {
			useNewInvoke = false;
		}

	}
}
