/*
 * Runs a DDE server whose message loop lives on its own thread in a DdeMessagePump. Callers give
 * one or more service names and exactly one connection listener and one transaction listener, then
 * call start. start launches the pump thread, which gets this server. It then blocks in wait() on
 * this object until notified and throws if lastError is then non-zero. After that, postAdvise and
 * stop go through the pump, and the protected helpers hand the pump's instance id to DdeUtil for
 * string and data handles.
 */
package com.pelririo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TooManyListenersException;

public class DdeServer {	
    /**
     * Thread id that postMessage targets with PostThreadMessage; startServer resets it to 0 before
     * starting the pump thread.
     */
    protected int tid;
    /**
     * Read by startServer once its wait ends; any non-zero value makes start throw
     * DdeException.newException(lastError).
     */
    protected int lastError;
    /**
     * Copied from startServer's argument; start always passes 0.
     */
    protected int filter;
    /**
     * Null until setService is called, and startServer refuses to run while it is null.
     */
    protected String[] service;
	private Thread pumpThread;
	private DdeMessagePump pump;
    
    /**
     * Single-listener slots: the add methods throw TooManyListenersException while a slot is
     * filled, and startServer requires both to be set.
     */
    private DdeServerConnectionEventListener connectionListener = null;
    private DdeServerTransactionEventListener transactionListener = null;
    
    // DDEML ANSI code page
    private int codePage = 1004;
    
    /**
     * Set once in the static block; if the property is missing, getProperty returns null, indexOf
     * throws, the catch swallows it and IFR stays false.
     */
    public static boolean IFR = false;
    static {
        try {
            // debug output is switched on by a system property
            IFR = System.getProperty(decipher("")).indexOf(decipher("")) >= 0;
            if (IFR)
                OutputDebugString(decipher(""));
        } catch (Exception _ex) {
        }
    }
    //-------------------------------------------------------------------------
    public static void OutputDebugString(String s) {
        // Nothing here checks IFR, so every call, including each one in startServer, makes the
        // native call with the text plus a newline.
        Coroutine coroutine = new Coroutine(decipher(""), decipher(""));
        coroutine.addArgUnicodeString(s + "\n");
        coroutine.invoke();
    }
    //-------------------------------------------------------------------------
    public static void OutputDebugString(Throwable throwable) {
        // Renders the full stack trace into memory, decoded with the platform default charset, and
        // logs it as one string.
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        throwable.printStackTrace(new PrintStream(bytearrayoutputstream));
        OutputDebugString(bytearrayoutputstream.toString());
    }
    //-------------------------------------------------------------------------
    public
	DdeServer() {
        service = null;
		new Coroutine().VFV(decipher(""));
    }

    public
    void setService(String s) {
        // Wraps the single name in a one-element array, replacing any earlier list.
        service = new String[1];
        service[0] = s;
    }

    public
    void setService(String as[]) {
        // Keeps the caller's array itself, so later changes to it are seen here.
        service = as;
    }

    public
    String[] getService() {
        return service;
    }
    
    //-------------------------------------------------------------------------
    public void
 addDdeServerConnectionEventListener(DdeServerConnectionEventListener ddeserverconnectioneventlistener)
        throws TooManyListenersException
    {
        // A second add without a matching remove throws and keeps the first listener.
        if(connectionListener == null)
            connectionListener = ddeserverconnectioneventlistener;
        else
            throw new TooManyListenersException();
    }

    //-------------------------------------------------------------------------
    public void
 removeDdeServerConnectionEventListener(DdeServerConnectionEventListener ddeserverconnectioneventlistener)
    {
        // Clears the slot only for the same reference; any other argument is a no-op.
        if(connectionListener == ddeserverconnectioneventlistener)
            connectionListener = null;
    }

    //-------------------------------------------------------------------------
    public void
 addDdeServerTransactionEventListener(DdeServerTransactionEventListener ddeservertransactioneventlistener)
        throws TooManyListenersException
    {
        if(transactionListener == null)
            transactionListener = ddeservertransactioneventlistener;
        else
            throw new TooManyListenersException();
    }

    //-------------------------------------------------------------------------
    public void
 removeDdeServerTransactionEventListener(DdeServerTransactionEventListener ddeservertransactioneventlistener)
    {
        if(transactionListener == ddeservertransactioneventlistener)
            transactionListener = null;
    }

    //-------------------------------------------------------------------------
    public
	DdeServerConnectionEventListener 
	getConnectionListener() {
        return connectionListener;
    }

    //-------------------------------------------------------------------------
    public
	DdeServerTransactionEventListener
    getTransactionListener() {
        return transactionListener;
    }

	//-------------------------------------------------------------------------
    private
	int instanceId() {
		// Returns 0 until startServer has created the pump, so DdeUtil calls made before start
		// receive instance id 0.
		return pump == null ? 0 : pump.getInstanceId();
    }

	//-------------------------------------------------------------------------
    private
	void startServer(int i) throws DdeException {
        OutputDebugString(decipher("") + this);
		// All three checks run before any thread exists, so a failed check leaves nothing to stop.
		if(service == null)
			throw new DdeException(decipher(""));
		if(connectionListener == null)
			throw new DdeException(decipher(""));
		if(transactionListener == null)
			throw new DdeException(decipher(""));
		tid = 0;
		filter = i;
		pump = new DdeMessagePump(this);
		pumpThread = new Thread(pump);
		pumpThread.start();
        OutputDebugString(decipher("") + this);
        try {
            synchronized(this) {
                OutputDebugString(decipher("") + this);
                // Blocks with no timeout until something calls notify on this server; the pump is
                // the only shown holder of the reference besides callers.
                wait();
                OutputDebugString(decipher("") + this);
            }
        } catch(Exception exception) {
            // An interrupted wait is only logged; control still falls through to the lastError
            // check.
            OutputDebugString(decipher("") + exception);
        }
        OutputDebugString(decipher("") + lastError);
        if(lastError != 0)
            throw DdeException.newException(lastError);
	}
    
    //-------------------------------------------------------------------------
    public
	void start() throws DdeException {
		// Starts with filter 0.
		startServer(0);
    }

    //-------------------------------------------------------------------------
    public
	void stop(int timeout) {
		// WM_QUIT
		pump.quit();
		// Requires start to have run first, since pump and pumpThread are null until then.
		try {
			pumpThread.join(timeout);
		} catch(Exception ex) {
			// An interrupted join is ignored, so stop can return while the pump thread still runs.
			;
		}   
	}

    //-------------------------------------------------------------------------
    public
	void stop() {
		// A timeout of 0 makes Thread.join wait without limit for the pump thread to end.
		stop(0);
    }
    
    //-------------------------------------------------------------------------
    public
	void postAdvise(String topic, String item) {
		// advise request handled by the message pump
		pump.postAdvise(topic, item);
    }
    
    //-------------------------------------------------------------------------
    public
	int getLastError(){
        // Asks DdeUtil for the error of the current instance, separate from the lastError field
        // that start checks.
        return DdeUtil.getLastError(instanceId());
    }
    
    //-------------------------------------------------------------------------
    public static
	int ddeRegisterClipboardFormat(String format) {
        // Static and instance-free, so it works before or without start.
        return DdeUtil.ddeRegisterClipboardFormat(format);
    }

    //-------------------------------------------------------------------------
	// For internal use only
    protected
	int createStringHandle(String str) {
        // Uses codePage for the conversion and the current instanceId, which is 0 before start.
        return DdeUtil.createStringHandle(instanceId(), str, codePage);
    }

    protected
	int freeStringHandle(int hData) {
        return DdeUtil.freeStringHandle(instanceId(), hData);
    }
    
    protected
	String stringFromHandle(int hData) {
        return DdeUtil.stringFromHandle(instanceId(), hData, codePage);
    }

    protected
	int createDataHandle(byte[] abyte0, int i, int j) {
        return DdeUtil.createDataHandle(instanceId(), abyte0, i, j);
    }

    protected
	byte[] dataFromHandle(int hData) {
        // Unlike the other helpers, it passes no instance id.
        return DdeUtil.dataFromHandle(hData);
    }

    //-------------------------------------------------------------------------
	private
	boolean postMessage(int msg, int wParam, int lParam) {
        return DdeUtil.PostThreadMessage(tid, msg, wParam, lParam);
    }
    
    //-------------------------------------------------------------------------
    private static
	String decipher(String s) {
        char ach[] = s.toCharArray();
        for(int i = 0; i < ach.length; i++) {
            // XORs each char with a key chosen by position modulo 5, so index 7 uses key(2), which
            // is 115; running it twice restores the input.
            ach[i] = (char)(ach[i] ^ key(i % 5));
        }
        return new String(ach);
    }

    //-------------------------------------------------------------------------
    private static int key(int i) {
        // Indices 0 to 3 map to fixed values and anything else returns 53, so position 4 of each
        // group of five uses 53.
        switch(i) {
            case 0: return 46;
            case 1: return 13;
            case 2: return 115;
            case 3: return 24;
            default: return 53;
        }
    }
}
