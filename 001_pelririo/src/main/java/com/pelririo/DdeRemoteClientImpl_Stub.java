/*
 * Client-side RMI stub for the DdeRemoteClient interface: each public interface method forwards
 * its arguments to the remote object through the inherited RemoteRef ref and turns the reply back
 * into a Java value. The static initializer looks up a Method object for every interface method
 * and sets methodsFound accordingly. When all lookups succeed, calls go through ref.invoke with a
 * Method, boxed arguments and a per-method hash. Otherwise they use ref.newCall with an index into
 * operations, marshal each argument by hand, call ref.invoke on the RemoteCall and then ref.done.
 * Every interface method rethrows RuntimeException and RemoteException unchanged and wraps any
 * other exception in UnexpectedException, and each string literal passes through unscramble before
 * use.
 */
package com.pelririo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Final subclass of RemoteStub; the RemoteRef it wraps is the inherited ref field, which every
 * interface method below uses for both call paths.
 */
public final class DdeRemoteClientImpl_Stub extends RemoteStub implements DdeRemoteClient, Remote {
	/**
	 * Operation table for the stream-based call path: each stub method passes its own fixed index
	 * to newCall, from 0 for abandonTransaction up to 23 for stopAdvise, so the 24 entries must
	 * keep the order those indices assume.
	 */
	private static final Operation[] operations = { new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")),
		new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")),
		new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")),
		new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")),
		new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")), new Operation(unscramble("")),
		new Operation(unscramble("")) };

	/**
	 * Passed as the hash argument of every newCall on the stream-based path, where it identifies
	 * the interface version to the remote side along with the operation index.
	 */
	private static final long interfaceHash = -7993457110601302960L;
	/**
	 * Fixed serialization version for the stub class; changing it breaks reading stubs serialized
	 * with the current value.
	 */
	private static final long serialVersionUID = 2;
	/**
	 * Starts false; the static initializer sets it true once the four-parameter lookup on the
	 * remote reference class succeeds, and back to false if any later getMethod fails, so the
	 * reflective path runs only when every Method field below was filled.
	 */
	private static boolean methodsFound;
	/**
	 * One Method per interface method, looked up by exact parameter types; overloads are told
	 * apart that way, for example disconnectSingleMethod takes one int and disconnectSingle2Method
	 * takes two.
	 */
	private static Method abandonTransactionMethod, addListenerMethod, connectMethod,
			connect3Method, connectListMethod, connectList3Method,
			disconnectMethod, disconnect1Method, disconnectSingleMethod,
			disconnectSingle2Method, enumConnectionsMethod, executeMethod,
			executeAsyncMethod, getCurrentConnectionMethod, pokeMethod,
			pokeAsyncMethod, queryConversationInfoMethod,
			removeListenerMethod, requestMethod, requestAsyncMethod,
			setCurrentConnectionMethod, startAdviseMethod,
			startAdviseEnabledMethod, stopAdviseMethod;
	/**
	 * Class caches shared by the static initializer: when DdeUtil.a is zero each is loaded through
	 * classForName the first time it is needed and reused afterwards, which is why stringClass is
	 * checked again before every String-based lookup.
	 */
	static Class remoteRefClass;
	static Class remoteClass;
	static Class methodClass;
	static Class objectArrayClass;
	static Class ddeRemoteClientClass;
	static Class listenerClass;
	static Class stringClass;
	static Class byteArrayClass;

	static {
		// Only NoSuchMethodException is caught here; a class that cannot be found surfaces from
		// classForName as NoClassDefFoundError, an Error, which escapes and fails initialization
		// of this class.
		try {
			Class rrc;
			// Each Class below follows the same pattern: when DdeUtil.a is zero the cached field
			// is loaded on first use, otherwise the field is read as it stands.
			if (DdeUtil.a == 0) {
				rrc = remoteRefClass;
				if (rrc == null)
					rrc = remoteRefClass = classForName(unscramble(""));
			} else {
				rrc = remoteRefClass;
			}
			Class rc; 
			if (DdeUtil.a == 0) {
				rc =  remoteClass;
				if (rc == null)
					rc = remoteClass = classForName(unscramble(""));
			} else {
				rc = remoteClass;
			}
			Class mc; 
			if (DdeUtil.a == 0) {
				mc = methodClass;
				if (mc == null)
					mc = methodClass = classForName(unscramble(""));
			} else {
				mc = methodClass;
			}
			Class oac;
			if (DdeUtil.a == 0) {
				oac = objectArrayClass;
				if (oac == null)
					oac = objectArrayClass = classForName(unscramble(""));	
			} else {
				oac = objectArrayClass;
			}
			// methodsFound selects the reflective call path in every stub method
			rrc.getMethod(unscramble(""), new Class[] { rc, mc, oac, long.class });
			// Reached only if the four-parameter lookup above succeeded; it is set before the
			// interface lookups so that a failure in any one of them resets it in the catch below.
			methodsFound = true;

			// All interface Method objects are looked up on this class by name and exact parameter
			// list; getMethod also finds public methods declared in superinterfaces.
			Class c; 
			if (DdeUtil.a == 0) {
				c = ddeRemoteClientClass;
				if (c == null)
					c = ddeRemoteClientClass = classForName(unscramble(""));
			} else {
				c = ddeRemoteClientClass;
			}
			abandonTransactionMethod = c.getMethod(unscramble(""), new Class[] { int.class });

			Class lc3; 
			if (DdeUtil.a == 0) {
				lc3 = listenerClass;
				if (lc3 == null)
					lc3 = listenerClass = classForName(unscramble(""));
			} else {
				lc3 = listenerClass;
			}
			addListenerMethod = c.getMethod(unscramble(""), new Class[] { lc3 });

			Class sc4; 
			if (DdeUtil.a == 0) {
				sc4 = stringClass;
				if (sc4 == null)
					sc4 = stringClass = classForName(unscramble(""));
			} else {
				sc4 = stringClass;
			}
			// Two String parameters here and two Strings plus an int in the next lookup; getMethod
			// matches the exact parameter list, so these arrays must track the interface
			// signatures.
			connectMethod = c.getMethod(unscramble(""), new Class[] { sc4, sc4 });

			Class sc5; 
			if (DdeUtil.a == 0) {
				sc5 = stringClass;
				if (sc5 == null)
					sc5 = stringClass = classForName(unscramble(""));
			} else {
				sc5 = stringClass;
			}
			connect3Method = c.getMethod(unscramble(""), new Class[] { sc5, sc5, int.class });

			Class sc6; 
			if (DdeUtil.a == 0) {
				sc6 = stringClass;
				if (sc6 == null)
					sc6 = stringClass = classForName(unscramble(""));
			} else {
				sc6 = stringClass;
			}
			connectListMethod = c.getMethod(unscramble(""), new Class[] { sc6, sc6});

			Class sc7; 
			if (DdeUtil.a == 0) {
				sc7 = stringClass;
				if (sc7 == null)
					sc7 = stringClass = classForName(unscramble(""));
			} else {
				sc7 = stringClass;
			}
			connectList3Method = c.getMethod(unscramble(""), new Class[] { sc7, sc7, int.class });

			// An empty parameter array selects the no-argument overload, while the lookup that
			// follows takes a single int.
			disconnectMethod = c.getMethod(unscramble(""), new Class[] {});
			disconnect1Method = c.getMethod(unscramble(""), new Class[] { int.class });

			disconnectSingleMethod = c.getMethod(unscramble(""), new Class[] { int.class });
			disconnectSingle2Method = c.getMethod(unscramble(""), new Class[] { int.class,
		                int.class });

			enumConnectionsMethod = c.getMethod(unscramble(""), new Class[] {});

			Class sc9; 
			if (DdeUtil.a == 0) {
				sc9 = stringClass;
				if (sc9 == null)
					sc9 = stringClass = classForName(unscramble(""));
			} else {
				sc9 = stringClass;
			}
			executeMethod = c.getMethod(unscramble(""), new Class[] { sc9, int.class });

			Class sc10; 
			if (DdeUtil.a == 0) {
				sc10 = stringClass;
				if (sc10 == null)
					sc10 = stringClass = classForName(unscramble(""));
			} else {
				sc10 = stringClass;
			}
			executeAsyncMethod = c.getMethod(unscramble(""), new Class[] { sc10 });

			getCurrentConnectionMethod = c.getMethod(unscramble(""), new Class[] {});
			// sc10 serves for every remaining String parameter; it already held stringClass, so
			// this assignment leaves its value unchanged.
			sc10 = stringClass;
			Class bc ; 
			if (DdeUtil.a == 0) {
				bc = byteArrayClass;
				if (bc == null)
					bc = byteArrayClass = classForName(unscramble(""));
			} else {
				bc = byteArrayClass;
			}

			// pokeMethod takes a String, a byte array and two ints; pokeAsyncMethod drops the last
			// int.
			pokeMethod = c.getMethod(unscramble(""), new Class[] { sc10, bc, int.class, int.class });
			pokeAsyncMethod = c.getMethod(unscramble(""), new Class[] { sc10, bc, int.class });

			queryConversationInfoMethod = c.getMethod(unscramble(""), new Class[] { int.class });

			Class lc ; 
			if (DdeUtil.a == 0) {
				lc = listenerClass;
				if (lc == null)
					lc = listenerClass = classForName(unscramble(""));
			} else {
				lc = listenerClass;
			}
			removeListenerMethod = c.getMethod(unscramble(""), new Class[] { lc });

			requestMethod = c.getMethod(unscramble(""), new Class[] { sc10, int.class, int.class });

			requestAsyncMethod = c.getMethod(unscramble(""), new Class[] { sc10, int.class });

			setCurrentConnectionMethod = c.getMethod(unscramble(""), new Class[] { int.class });

			startAdviseMethod = c.getMethod(unscramble(""), new Class[] { sc10, int.class,
		                int.class });

			// startAdviseEnabledMethod adds a boolean between the two ints, which separates it
			// from startAdviseMethod, whose parameter list is the same as stopAdviseMethod's.
			startAdviseEnabledMethod = c.getMethod(unscramble(""), new Class[] { sc10,
		                int.class, boolean.class, int.class });

			stopAdviseMethod = c.getMethod(unscramble(""), new Class[] { sc10, int.class,
		                int.class });
		} catch (NoSuchMethodException e) {
			// A missing method leaves methodsFound false and the later Method fields null; each
			// stub method then takes its newCall branch, which never reads those fields.
			methodsFound = false;
		}
	}

	/**
	 * The no-argument form leaves the inherited ref null, so remote calls on such an instance fail
	 * until ref is set, as it is when a stub is deserialized.
	 */
	public DdeRemoteClientImpl_Stub() {
		super();
	}

	/**
	 * Normal constructor: every remote call below goes through the given ref.
	 */
	public DdeRemoteClientImpl_Stub(RemoteRef ref) {
		super(ref);
	}

	/**
	 * Sends one int and returns a boolean: on the reflective path the int is boxed into an Integer
	 * and the reply is cast to Boolean and unboxed, while on the stream path writeInt and
	 * readBoolean carry the same values directly.
	 */
	public boolean abandonTransaction(int arg1) throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, abandonTransactionMethod,
						new Object[] { new Integer(arg1) }, 1160243946460899575L);
				return ((Boolean)r).booleanValue();
			} else {
				// Index 0 in operations together with interfaceHash identifies this call on the
				// stream path.
				RemoteCall c = ref.newCall(this, operations, 0, interfaceHash);
				try {
					ObjectOutput out = c.getOutputStream();
					out.writeInt(arg1);
				} catch (IOException ex) {
					throw new MarshalException(unscramble(""), ex);
				}
				// ref.invoke(c) sends the written arguments and waits for the reply, so the result
				// can be read only after it returns.
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return in.readBoolean();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					// done runs in finally so the call is released even when reading the result
					// fails.
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * The listener goes out with writeObject on the stream path; if it cannot be serialized, the
	 * IOException is rethrown as MarshalException, and no result is read back.
	 */
	public void addDdeRemoteClientTransactionEventListener(DdeRemoteClientTransactionEventListener arg1) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, addListenerMethod, new Object[] { arg1 }, -1334933590581045109L);
				if (DdeUtil.a == 0)
					return;
			}
			// Stream path at index 1: arguments are written in parameter order, the order in which
			// the receiving side reads them.
			RemoteCall c = ref.newCall(this, operations, 1, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			// There is no reply value to read, so done follows invoke directly.
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message, so
	 * the static initializer can load classes without handling a checked exception.
	 */
	static Class  classForName(String arg) {
		try {
			return Class.forName(arg);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	/**
	 * Both Strings are written as objects in argument order; a null String is written as a null
	 * reference.
	 */
	public void connect(String arg1, String arg2) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, connectMethod, new Object[] { arg1, arg2 }, -6314444987138103875L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 2, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeObject(arg2);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Same as the two-argument connect plus a trailing int, boxed on the reflective path and
	 * written with writeInt at index 3 on the stream path.
	 */
	public void connect(String arg1, String arg2, int arg3) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, connect3Method, new Object[] { arg1, arg2,
			                new Integer(arg3) }, 4301167022302469095L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 3, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeObject(arg2);
				out.writeInt(arg3);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Same argument layout as connect but index 4 and its own hash; on the reflective path that
	 * long constant identifies the method, so each overload carries a distinct one.
	 */
	public void connectList(String arg1, String arg2) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, connectListMethod, new Object[] { arg1, arg2 },
						-4980385931567476134L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 4, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeObject(arg2);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Index 5, with the String, String, int layout of the three-argument connect.
	 */
	public void connectList(String arg1, String arg2, int arg3) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, connectList3Method, new Object[] { arg1, arg2,
			                new Integer(arg3) }, -3104371081398374763L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 5, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeObject(arg2);
				out.writeInt(arg3);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * No arguments: the reflective path passes null for the argument array, and the stream path
	 * skips getOutputStream, going straight from newCall to invoke.
	 */
	public void disconnect() throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, disconnectMethod, null, 306233591116227310L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 6, interfaceHash);
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Single-int overload at index 7; it marshals exactly like disconnectSingle(int), so only the
	 * operation index or method hash tells the two apart.
	 */
	public void disconnect(int arg1) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, disconnect1Method,
						new Object[] { new Integer(arg1) }, 3674334102525678583L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 7, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeInt(arg1);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Writes the int straight to the stream without a local variable, the same layout as
	 * disconnect(int) but at index 8.
	 */
	public void disconnectSingle(int arg1) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, disconnectSingleMethod, new Object[] { new Integer(arg1) },  775912384701780556L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 8, interfaceHash);
			try {
				c.getOutputStream().writeInt(arg1);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Two ints at index 9, written in argument order; swapping the writeInt calls would swap the
	 * values the remote side receives.
	 */
	public void disconnectSingle(int arg1, int arg2) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, disconnectSingle2Method, new Object[] {
			                new Integer(arg1), new Integer(arg2) }, -4732448967259064018L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 9, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeInt(arg1);
				out.writeInt(arg2);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Returns the array read with readObject; ClassNotFoundException is mapped to
	 * UnmarshalException like IOException, a null reply comes back as null, and a reply of another
	 * type fails the cast with ClassCastException, which passes through as a RuntimeException.
	 */
	public int[] enumConnections() throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, enumConnectionsMethod, null, 1314843631599309915L);
				return (int[]) r;
			} else {
				RemoteCall c = ref.newCall(this, operations, 10, interfaceHash);
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return (int[]) in.readObject();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} catch (ClassNotFoundException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * String then int at index 11; nothing is read back, so a remote failure appears only as an
	 * exception from ref.invoke.
	 */
	public void execute(String arg1, int arg2) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, executeMethod, new Object[] { arg1,
			                new Integer(arg2) }, 3929983990248307278L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 11, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeInt(arg2);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Returns an int: the reflective path casts the reply to Integer and unboxes it, so a null
	 * reply would throw NullPointerException, while the stream path sends the String at index 12
	 * and reads the int with readInt.
	 */
	public int executeAsync(String arg1) throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, executeAsyncMethod, new Object[] { arg1 }, 3481617114449406568L);
				return ((Integer)r).intValue();
			} else {
				RemoteCall c = ref.newCall(this, operations, 12, interfaceHash);
				try {
					ObjectOutput out = c.getOutputStream();
					out.writeObject(arg1);
				} catch (IOException ex) {
					throw new MarshalException(unscramble(""), ex);
				}
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return in.readInt();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * No arguments in and one int out: index 13, with the reply read with readInt after invoke and
	 * done in finally.
	 */
	public int getCurrentConnection() throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, getCurrentConnectionMethod, null, 6449440037520088045L);
				return ((Integer)r).intValue();
			} else {
				RemoteCall c = ref.newCall(this, operations, 13, interfaceHash);
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return in.readInt();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * The byte array travels with writeObject, so its length and contents go as one serialized
	 * object between the String and the two ints at index 14.
	 */
	public void poke(String arg1, byte[] arg2, int arg3, int arg4) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, pokeMethod, new Object[] { arg1, arg2,
			                new Integer(arg3), new Integer(arg4) }, -7017629816991693909L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 14, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeObject(arg2);
				out.writeInt(arg3);
				out.writeInt(arg4);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Same arguments as poke without the last int, at index 15, and returns the int read with
	 * readInt.
	 */
	public int pokeAsync(String arg1, byte[] arg2, int arg3) throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, pokeAsyncMethod, new Object[] { arg1,
			                arg2, new Integer(arg3) }, -9068877093289524911L);
				return ((Integer)r).intValue();
			} else {
				RemoteCall c = ref.newCall(this, operations, 15, interfaceHash);
				try {
					ObjectOutput out = c.getOutputStream();
					out.writeObject(arg1);
					out.writeObject(arg2);
					out.writeInt(arg3);
				} catch (IOException ex) {
					throw new MarshalException(unscramble(""), ex);
				}
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return in.readInt();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Sends an int at index 16 and returns the byte array read back with readObject, cast directly
	 * to byte[].
	 */
	public byte[] queryConversationInfo(int arg1) throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, queryConversationInfoMethod, new Object[] { new Integer(arg1) }, 5211497286217908754L);
				return (byte[]) r;
			} else {
				RemoteCall c = ref.newCall(this, operations, 16, interfaceHash);
				try {
					ObjectOutput out = c.getOutputStream();
					out.writeInt(arg1);
				} catch (IOException ex) {
					throw new MarshalException(unscramble(""), ex);
				}
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return (byte[]) in.readObject();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} catch (ClassNotFoundException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Counterpart of addDdeRemoteClientTransactionEventListener at index 17, with identical
	 * marshalling of the listener.
	 */
	public void removeDdeRemoteClientTransactionEventListener(DdeRemoteClientTransactionEventListener arg1) throws java.rmi.RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, removeListenerMethod, new Object[] { arg1 }, -6017885824390858026L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 17, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * String and two ints in and a byte array out at index 18; on the reflective path the Object
	 * reply is cast straight to byte[].
	 */
	public byte[] request(String arg1, int arg2, int arg3) throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, requestMethod, new Object[] { arg1,
			                new Integer(arg2), new Integer(arg3) },
			                7140723195487363417L);
				return (byte[]) r;
			} else {
				RemoteCall c = ref.newCall(this, operations, 18, interfaceHash);
				try {
					ObjectOutput out = c.getOutputStream();
					out.writeObject(arg1);
					out.writeInt(arg2);
					out.writeInt(arg3);
				} catch (IOException ex) {
					throw new MarshalException(unscramble(""), ex);
				}
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return (byte[]) in.readObject();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} catch (ClassNotFoundException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * String and int in at index 19, int out: unboxed from Integer on the reflective path and read
	 * with readInt on the stream path.
	 */
	public int requestAsync(String arg1, int arg2) throws RemoteException {
		try {
			if (methodsFound) {
				Object r = ref.invoke(this, requestAsyncMethod, new Object[] { arg1,
			                new Integer(arg2) }, -8845091697521656380L);
				return ((Integer)r).intValue();
			} else {
				RemoteCall c = ref.newCall(this, operations, 19, interfaceHash);
				try {
					ObjectOutput out = c.getOutputStream();
					out.writeObject(arg1);
					out.writeInt(arg2);
				} catch (IOException ex) {
					throw new MarshalException(unscramble(""), ex);
				}
				ref.invoke(c);
				try {
					ObjectInput in = c.getInputStream();
					return in.readInt();
				} catch (IOException ex) {
					throw new UnmarshalException(unscramble(""), ex);
				} finally {
					ref.done(c);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * One int at index 20 and no result, marshalled the same way as disconnect(int).
	 */
	public void setCurrentConnection(int arg1) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, setCurrentConnectionMethod, new Object[] { new Integer(arg1) }, 6047664754748208908L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 20, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeInt(arg1);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * String and two ints at index 21, the same layout stopAdvise uses at index 23, so only the
	 * index and hash distinguish them.
	 */
	public void startAdvise(String arg1, int arg2, int arg3) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, startAdviseMethod, new Object[] { arg1,
			                new Integer(arg2), new Integer(arg3) }, 8303287567623899461L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 21, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeInt(arg2);
				out.writeInt(arg3);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * The boolean is boxed to Boolean on the reflective path and written with writeBoolean between
	 * the two ints at index 22 on the stream path.
	 */
	public void startAdvise(String arg1, int arg2, boolean arg3, int arg4) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, startAdviseEnabledMethod, new Object[] { arg1,
			                new Integer(arg2), new Boolean(arg3),
			                new Integer(arg4) }, 4855462752904597219L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 22, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeInt(arg2);
				out.writeBoolean(arg3);
				out.writeInt(arg4);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * Last entry in operations, index 23; adding an operation means appending to the table and
	 * giving it index 24.
	 */
	public void stopAdvise(String arg1, int arg2, int arg3) throws RemoteException {
		try {
			if (methodsFound) {
				ref.invoke(this, stopAdviseMethod, new Object[] { arg1,
			                new Integer(arg2), new Integer(arg3) }, -2665200186429746239L);
				if (DdeUtil.a == 0)
					return;
			}
			RemoteCall c = ref.newCall(this, operations, 23, interfaceHash);
			try {
				ObjectOutput out = c.getOutputStream();
				out.writeObject(arg1);
				out.writeInt(arg2);
				out.writeInt(arg3);
			} catch (IOException ex) {
				throw new MarshalException(unscramble(""), ex);
			}
			ref.invoke(c);
			ref.done(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(unscramble(""), e);
		}
	}

	/**
	 * XORs each character with a key chosen by its position modulo 5, so the keys repeat every
	 * five characters; for example index 7 gives 7 % 5 = 2 and key 46. Because XOR is its own
	 * inverse, applying the method twice returns the original input.
	 */
	private static String unscramble(String str) {
		char[] chars = str.toCharArray();
		int n = chars.length;

		for (int i = 0; i < n; i++)
			chars[i] ^= (i % 5 == 0) ? 'f' : (i % 5 == 1) ? 29 : (i % 5 == 2) ? 46
		                : (i % 5 == 3) ? 50 : 26;
		// toCharArray gave a fresh array, so the argument String is untouched and the result is a
		// new String.
		return new String(chars);
	}

}
