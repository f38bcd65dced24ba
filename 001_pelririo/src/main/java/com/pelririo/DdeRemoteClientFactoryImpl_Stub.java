/*
 * Client-side proxy for the remote factory. Each call takes one of two routes: RemoteRef's
 * reflective invoke, given a Method and a per-method hash, or the older newCall/invoke/done
 * protocol, which marshals arguments by operation index. The static initializer picks the route
 * once. It probes for the reflective invoke and, when that is found, resolves the two interface
 * Methods into shared static fields. Both public methods rethrow RemoteException and
 * RuntimeException unchanged and wrap any other exception in UnexpectedException.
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

public final class DdeRemoteClientFactoryImpl_Stub
    extends RemoteStub
    implements DdeRemoteClientFactory, Remote
{
    /**
     * Operation table for the older protocol; the index passed to newCall selects the entry, 0 for
     * exec and 1 for getDdeRemoteClient.
     */
    private static final Operation operations[] = {
        new Operation(decode("")),
        new Operation(decode(""))
    };
    
    /**
     * Passed with every newCall so the receiving side can check that caller and callee were built
     * from the same interface.
     */
    private static final long interfaceHash = 8774925451129803640L;
    private static final long serialVersionUID = 2;
    
    /**
     * Class caches filled lazily by the static initializer; each one is loaded at most once
     * through loadClass and reused after that.
     */
    static java.lang.Class remoteRefClass;
    static java.lang.Class remoteClass;
    static java.lang.Class methodClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class factoryClass;
    static java.lang.Class stringClass;
    
    /**
     * A NoSuchMethodException from any lookup in the static initializer resets this to false, so
     * the reflective path is never left enabled with a null Method.
     */
    private static boolean useReflection = false;
    
    static {
        // Read once; when DdeUtil.a is nonzero every lazy load below is skipped and the cached
        // Class fields are used as they stand.
        int flag = DdeUtil.a;
        try {
            // reflection-based invocation is used when RemoteRef offers invoke(Remote, Method, Object[], long)
            Class class0 = remoteRefClass;
            if (flag == 0) {
                class0 = (remoteRefClass == null ?
                    (remoteRefClass = loadClass(decode(""))) :
                    remoteRefClass);
            }
            String methodName = decode("");
            
            Class classes[] = new Class[4];
            classes[0] = remoteClass;
            if (flag == 0) {
                classes[0] = (remoteClass == null ?
                    (remoteClass = loadClass(decode(""))) :
                    remoteClass);
            }
            
            classes[1] = methodClass;
            if (flag == 0) {
                classes[1] = (methodClass == null ?
                    (methodClass = loadClass(decode(""))) :
                    methodClass);
            }
            
            classes[2] = objectArrayClass;
            if (flag == 0) {
                classes[2] = (objectArrayClass == null ?
                    (objectArrayClass = loadClass(decode(""))) :
                    objectArrayClass);
            }
            
            classes[3] = long.class;
            // Only a probe: getMethod throws NoSuchMethodException when RemoteRef has no public
            // method matching methodName and classes, which jumps to the catch and keeps the older
            // protocol.
            class0.getMethod(methodName, classes);
            
            // Set before the interface Methods are resolved; if either lookup below fails, the
            // catch turns it back off.
            useReflection = true;

            class0 = factoryClass;
            if (flag == 0) {
                class0 = (factoryClass == null ?
                    (factoryClass = loadClass(decode(""))) :
                    factoryClass);
            }
            methodName = decode("");
            Class stringType = stringClass;
            if (flag == 0) {
                stringType = (stringClass == null ?
                    (stringClass = loadClass(decode(""))) :
                    stringClass);
            }
            // Resolved once and shared by every stub instance; exec passes it to ref.invoke
            // together with its argument array.
            execMethod = class0.getMethod(methodName, new Class[] { stringType });
            
            class0 = factoryClass;
            if (flag == 0) {
                class0 = (factoryClass == null ?
                    (factoryClass = loadClass(decode(""))) :
                    factoryClass);
            }
            // No-argument lookup; getDdeRemoteClient invokes it with a null argument array.
            getDdeRemoteClientMethod = class0.getMethod(decode(""));
        } catch (NoSuchMethodException e) {
            // Some required method is missing, so both calls go through newCall with operation
            // indexes.
            useReflection = false;
        }
    }
    
    // constructors
    public DdeRemoteClientFactoryImpl_Stub() {
        super();
    }
    
    public DdeRemoteClientFactoryImpl_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that escapes
     * the NoSuchMethodException catch in the static initializer and makes class initialization
     * fail.
     */
    static final Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public void exec(java.lang.String param)
        throws RemoteException 
    {
        try {
            if (useReflection) {
                // The long is the method hash sent along with the call; the single argument is
                // wrapped in a one-element array.
                ref.invoke(this, execMethod, new java.lang.Object[] { param}, 511544440775312925L);
                // Returns only when DdeUtil.a is zero; otherwise execution falls through to the
                // newCall path below.
                if(DdeUtil.a==0)
				{
					return;
				}
            }
            // Operation index 0 selects exec in the operations table.
            RemoteCall remotecall = ref.newCall(this, operations, 0, interfaceHash);
            try {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                // Marshals the single String argument; a write failure becomes MarshalException
                // before anything is sent.
                objectoutput.writeObject(param);
            } catch (IOException ioexception) {
                throw new MarshalException(decode(""), ioexception);
            }
            // Sends the call and waits for the reply; done then releases the call's resources.
            ref.invoke(remotecall);
            ref.done(remotecall);            
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(decode(""), e);
        }            
    }
    
    public DdeRemoteClient getDdeRemoteClient()
        throws RemoteException 
    {
        try {
            if (useReflection) {
                // Reflective path: the method takes no arguments, so null is passed as the array,
                // and the returned Object is cast to DdeRemoteClient.
                return (DdeRemoteClient) ref.invoke(this, getDdeRemoteClientMethod, null, -1459537782727836470L);
            }
            // Operation index 1; nothing is written to the output stream because there are no
            // arguments.
            RemoteCall remotecall = ref.newCall(this, operations, 1, interfaceHash);
            ref.invoke(remotecall);
            DdeRemoteClient result;
            try {
                ObjectInput objectinput = remotecall.getInputStream();
                // Deserializes the remote result from the reply stream; if its class cannot be
                // found, the failure surfaces as UnmarshalException.
                result = (DdeRemoteClient) objectinput.readObject();
                return result;
            } catch (IOException ioexception) {
                throw new UnmarshalException(decode(""), ioexception);
            } catch (java.lang.ClassNotFoundException classnotfoundexception) {
                throw new UnmarshalException(decode(""), classnotfoundexception);
            } finally {
                // Kept in finally so the call is released whether reading succeeds or throws.
                ref.done(remotecall);
            }            
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(decode(""), e);
        }            
    }
    
    /**
     * Filled by the static initializer; they are used only when useReflection is true.
     */
    private static Method execMethod;
    private static Method getDdeRemoteClientMethod;
        
	// decodes an obfuscated string literal
	private static String decode(String s) {
        char[] chars = s.toCharArray();
        int n = 0;
        do {
            int key;
            // XORs character n with one of five keys chosen by n % 5, so position 7 gives 7 % 5 =
            // 2 and key 22; XOR is its own inverse, so applying the same keys again restores the
            // input.
            switch (n % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
            n++;
        } while (n < chars.length);
        return new String(chars);
    }
}
