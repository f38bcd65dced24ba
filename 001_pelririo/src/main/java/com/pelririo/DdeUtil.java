/*
 * Wraps a set of native calls behind static Java methods. Each method builds a new Coroutine, adds
 * its arguments in order, calls invoke, treats a nonzero status as failure, and then reads an
 * integer or boolean answer or an output buffer by parameter index. The constants are the
 * transaction types, callback flags, status bits and error codes that callers pass in or compare
 * results against, and ddeErrorDescription turns those codes into text. Instance ids and handles
 * are plain ints passed from one call into the next, such as the id that ddeInitialize fills being
 * passed to the string, data and error helpers.
 */
package com.pelririo;

public class DdeUtil {

	public static final int XTYP_CONNECT = 0x1062;
	public static final int XTYP_CONNECT_CONFIRM = 0x8072;
	public static final int XTYP_DISCONNECT = 0x80C2;
	public static final int XTYP_ADVSTART = 0x1030;
	public static final int XTYP_ADVDATA = 0x4010;
	public static final int XTYP_WILDCONNECT = 0x20E2;
	public static final int XTYP_ERROR = 0x8002;

	/**
	 * 0xFFFFFFFF does not fit in a positive int, so this holds -1, the same number as
	 * COROUTINE_INTERNAL_ERROR.
	 */
	public static final int TIMEOUT_ASYNC = 0xFFFFFFFF;
	/**
	 * These local codes are negative, so they never collide with the DMLERR_ codes, which run from
	 * 0x4000 to 0x4011; ddeErrorDescription has a branch for each of them.
	 */
	public static final int COROUTINE_INTERNAL_ERROR = -1;
	public static final int COROUTINE_INTERNAL_ERROR2 = -2;
	public static final int COROUTINE_INTERNAL_ERROR3 = -3;
	public static final int COROUTINE_INTERNAL_ERROR4 = -4;
	public static final int DDE_NO_ERROR = 0;
	protected static final int WM_USER_POSTADVISE = 0x0410;
	protected static final int WM_USER_ADVSTART = WM_USER_POSTADVISE + 5;


	public final static int XTYP_REGISTER			= 0x80A2;
	public final static int XTYP_ADVREQ 			= 0x2022;
	public final static int XTYP_ADVSTOP 			= 0x8040;
	public final static int XTYP_REQUEST 			= 0x20B0;
	public final static int XTYP_EXECUTE 			= 0x4050;
	public final static int XTYP_POKE 				= 0x4090;
	public final static int XTYP_XACT_COMPLETE 		= 0x8080;
	public final static int XTYPF_NODATA 		= 0x0004;
	public final static int XTYP_UNREGISTER			= 0x80D2;
	public final static int CBF_FAIL_CONNECTIONS		=0x00002000;
	public final static int XTYPF_ACKREQ 		= 0x0008;
	public final static int CBF_FAIL_SELFCONNECTIONS	=0x00001000;
	public final static int XTYPF_NOBLOCK 		= 0x0002;
	public final static int CBF_FAIL_ADVISES = 0x00004000;
	public final static int CBF_FAIL_EXECUTES 	   =0x00008000;
	public final static int CBF_FAIL_POKES	  = 0x00010000;
	public final static int CBF_FAIL_REQUESTS	   =0x00020000;
	/**
	 * Equals the OR of the six CBF_FAIL_ flags: 0x1000|0x2000|0x4000|0x8000|0x10000|0x20000 gives
	 * 0x3F000.
	 */
	public final static int CBF_FAIL_ALLSVRXACTIONS 	 =0x0003f000;
	public final static int CBF_SKIP_CONNECT_CONFIRMS  = 0x00040000;
	public final static int CBF_SKIP_REGISTRATIONS 	 =0x00080000;
	public final static int CBF_SKIP_UNREGISTRATIONS = 0x00100000;
	public final static int CBF_SKIP_DISCONNECTS   = 0x00200000;
	/**
	 * Equals the OR of the four CBF_SKIP_ flags: 0x40000|0x80000|0x100000|0x200000 gives 0x3C0000.
	 */
	public final static int CBF_SKIP_ALLNOTIFICATIONS  = 0x003c0000;
	public final static int APPCMD_CLIENTONLY 		 = 0x00000010;
	public final static int APPCMD_FILTERINITS		  =0x00000020;
	public final static int APPCMD_MASK = 0x00000FF0;
	/**
	 * DDE_FACK and DDE_FACKREQ share 0x8000, and DDE_FBUSY and DDE_FDEFERUPD share 0x4000, so a
	 * bit test only means something given the kind of value being tested.
	 */
	public final static int DDE_FACK = 0x8000;
	public final static int DDE_FBUSY 		       = 0x4000;
	public final static int DDE_FDEFERUPD  = 0x4000;
	public final static int DDE_FACKREQ			   = 0x8000;
	public final static int DDE_FRELEASE 		   = 0x2000;
	public final static int DDE_FREQUESTED  = 0x1000;
	public final static int DDE_FAPPSTATUS 		   = 0x00ff;
	public final static int DDE_FNOTPROCESSED 	= 0x0000;
	public final static int DMLERR_NO_ERROR 		     =0x0000;
	public final static int DMLERR_ADVACKTIMEOUT 		 =0x4000;
	public final static int DMLERR_BUSY 		    =0x4001;
	public final static int DMLERR_DATAACKTIMEOUT 		 =0x4002;
	public final static int DMLERR_DLL_NOT_INITIALIZED 	 =0x4003;
	public final static int DMLERR_DLL_USAGE			 =0x4004;
	public final static int DMLERR_EXECACKTIMEOUT 		 =0x4005;
	public final static int DMLERR_INVALIDPARAMETER 	 =0x4006;
	public final static int DMLERR_LOW_MEMORY			 =0x4007;
	public final static int DMLERR_MEMORY_ERROR 		 =0x4008;
	public final static int DMLERR_NOTPROCESSED 		 =0x4009;
	public final static int DMLERR_NO_CONV_ESTABLISHED 	 =0x400a;
	public final static int DMLERR_POKEACKTIMEOUT		 =0x400b;
	public final static int DMLERR_POSTMSG_FAILED 		 =0x400c;
	public final static int DMLERR_REENTRANCY 			 =0x400d;
	public final static int DMLERR_SERVER_DIED 			 =0x400e;
	public final static int DMLERR_SYS_ERROR		     =0x400f;
	public final static int DMLERR_UNADVACKTIMEOUT 		 =0x4010;
	public final static int DMLERR_UNFOUND_QUEUE_ID 	   =0x4011;
	/**
	 * In createStringHandle and stringFromHandle only CP_WINANSI is sent as single-byte text; any
	 * other code page is sent as two-byte Unicode.
	 */
	public final static int CP_WINANSI 		=1004;
	public final static int CP_WINUNICODE 	=1200;
	public final static int CF_TEXT = 1;

	protected static final int WM_QUIT = 18;

	/**
	 * Message ids are chained offsets from WM_USER_POSTADVISE (0x0410): DISCONNECT 0x0411, POKE
	 * 0x0412, EXECUTE 0x0413, REQUEST 0x0414, ADVSTART 0x0415, ADVSTOP 0x0416, then
	 * REMOVETRANSACTION 0x0420 through QUERYCONVINFO 0x0423, so changing the base or one link
	 * shifts every id after it.
	 */
	protected static final int WM_USER_DISCONNECT = (WM_USER_POSTADVISE + 1);
	protected static final int WM_USER_POKE = (WM_USER_DISCONNECT + 1);
	protected static final int WM_USER_EXECUTE = (WM_USER_POKE + 1);
	protected static final int WM_USER_REQUEST = (WM_USER_EXECUTE + 1);
	protected static final int WM_USER_ADVSTOP = WM_USER_ADVSTART + 1;
	protected static final int WM_USER_REMOVETRANSACTION = (WM_USER_ADVSTOP + 10);
	protected static final int WM_USER_ENUMSERVERS = (WM_USER_REMOVETRANSACTION + 1);
	protected static final int WM_USER_DISCONNECT2 = (WM_USER_ENUMSERVERS + 1);

	protected static final int WM_USER_QUERYCONVINFO = (WM_USER_DISCONNECT2 + 1);

	public static int mode;

	static int a;

	/**
	 * Slot 0 is a 4-byte buffer that receives the instance id. A nonzero answer is returned
	 * unchanged as the error code. Only on DDE_NO_ERROR is the id read back into pidInst[0], so
	 * pidInst needs at least one element.
	 */
	public static int ddeInitialize(int pfnCallback, int afCmd, int[] pidInst) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(new byte[4]);
		comInst.addArg(pfnCallback);
		comInst.addArg(afCmd);
		comInst.addArg(0);
		if (0 != comInst.invoke())
			return (COROUTINE_INTERNAL_ERROR);
		int answ = comInst.answerAsInteger();

		if (answ != DDE_NO_ERROR)
			return answ;
		pidInst[0] = comInst.intFromParameterAt(0);
		return DDE_NO_ERROR;
	}

	/**
	 * Returns -1 when invoke fails and otherwise the native answer unchanged, so callers must
	 * check for both -1 and any failure value the answer itself carries.
	 */
	public static int createStringHandle(int idInst, String s, int codePage) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(idInst);
		if (codePage==CP_WINANSI)
			comInst.addArg(s);
		else
			comInst.addArgUnicodeString(s);
		comInst.addArg(codePage);
		if (0 != comInst.invoke())
			return (COROUTINE_INTERNAL_ERROR);
		int answ = comInst.answerAsInteger();

		return answ;
	}

	public static int freeStringHandle(int idInst, int hsz) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(idInst);
		comInst.addArg(hsz);
		if (0 != comInst.invoke())
			return (COROUTINE_INTERNAL_ERROR);
		int answ = comInst.answerAsInteger();
		return answ;
	}

	public static String stringFromHandle(int idInst, int hsz, int codePage) {
		int ln = 255;
		// First attempt allows 255 characters plus a terminator: 256 bytes for ANSI and 512 for
		// Unicode.
		byte[] bb = new byte[(codePage==CP_WINANSI ? 1 : 2) * (ln + 1)];
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(idInst);
		comInst.addArg(hsz);
		comInst.addArg(bb);
		comInst.addArg(ln);
		comInst.addArg(codePage);
		if (0 != comInst.invoke())
			return null;
		int answ = comInst.answerAsInteger();
		// The answer is treated as the string length, so 0 or a negative value means there is no
		// string.
		if (answ <= 0)
			return null;
		if (answ > ln) {
			// Query again with a buffer large enough for the whole string
			ln = answ;
			bb = new byte[(codePage==CP_WINANSI ? 1 : 2) * (ln + 2)];
			comInst = new Coroutine(decode(""), decode(""));
			comInst.addArg(idInst);
			comInst.addArg(hsz);
			comInst.addArg(bb);
			comInst.addArg(ln + 1);
			comInst.addArg(codePage);
			if (0 != comInst.invoke())
				return null;
		}
		// Slot 2 is the buffer filled by whichever call ran last, read with the same width that
		// was used to size it.
		if (codePage==CP_WINANSI)
			return comInst.StringFromParameterAt(2);
		return comInst.UnicodeStringFromParameterAt(2);
	}

	/**
	 * The slots are the instance id, the bytes, their length, then 0, format, rel and 0. A null
	 * data array throws at data.length. A failed invoke prints a message and returns 0 as the
	 * handle.
	 */
	public static int createDataHandle(int idInst, byte[] data, int format,
			int rel
			) {
		Coroutine coroutine = new Coroutine(decode(""), decode(""));
		coroutine.addArg(idInst);
		coroutine.addArg(data);
		coroutine.addArg(data.length);
		coroutine.addArg(0);
		coroutine.addArg(format);
		coroutine.addArg(rel);
		coroutine.addArg(0);
		if (0 != coroutine.invoke())
			{System.out.println(decode(""));return 0;}
		int handle = coroutine.answerAsInteger();
		return handle;
	}

	/**
	 * Slot 1 is a 4-byte output for the byte count, and the answer is an address. Null comes back
	 * if invoke fails, the address is 0, or the count is not positive.
	 */
	public static byte[] dataFromHandle(int hData) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(hData);
		comInst.addArg(new byte[4]);
		if (0 != comInst.invoke()){
			System.out.println(decode(""));
			return (null);
		}
		int answ = comInst.answerAsInteger();
		if (answ==0)
			return(null);
		int cb=comInst.intFromParameterAt(1);
		if (cb <= 0)
			return null;
		answ = comInst.answerAsInteger();
		if (answ == 0)
			return null;
		// cb bytes are copied from the returned address before the second call below gets the same
		// handle. That call's status is ignored, so the copied bytes are returned either way.
		byte[] bb=Coroutine.byteArrayFromPtr(answ,cb);
		comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(hData);
		comInst.invoke();
		return (bb);
	}

	/**
	 * Returns -1 on a failed invoke and otherwise the native answer.
	 */
	public static int freeDataHandle(int hData) {
		Coroutine coroutine = new Coroutine(decode(""), decode(""));
		coroutine.addArg(hData);
		if (0 != coroutine.invoke())
			return -1;
		int handle = coroutine.answerAsInteger();

		return handle;
	}

	public static int getLastError(int idInst) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(idInst);
		if (0 != comInst.invoke())
			return (COROUTINE_INTERNAL_ERROR);
		int answ = comInst.answerAsInteger();
		return answ;
	}

	/**
	 * The invoke status is not checked, so the boolean answer is returned even when the call
	 * failed.
	 */
	public static boolean PostThreadMessage(int threadId, int msg, int wParam, int lParam) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(threadId);
		comInst.addArg(msg);
		comInst.addArg(wParam);
		comInst.addArg(lParam);
		comInst.invoke();
		return comInst.answerAsBoolean();
	}

	/**
	 * Returns 0 when invoke fails, so a 0 result is ambiguous.
	 */
	public static int GetCurrentThreadId() {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		if (0 != comInst.invoke())
			return 0;
		return comInst.answerAsInteger();
	}

	/**
	 * Uses a 28-byte buffer in slot 0. Both 0 and negative answers give null. Otherwise the 28
	 * bytes are copied out, in a form that DispatchMessage accepts.
	 */
	public static byte[] GetMessage() {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(new byte[28]);
		comInst.addArg(0);
		comInst.addArg(0);
		comInst.addArg(0);
		if (0 != comInst.invoke())
			return null;
		int answ = comInst.answerAsInteger();
		if (answ <= 0) {
			return null;
		}
		return comInst.byteArrayFromParameterAt(0, 28);
	}

	/**
	 * Fills its own 28-byte buffer and then drops it, reporting only whether the answer was
	 * nonzero; a failed invoke also reports false.
	 */
	public static boolean PeekMessage() {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(new byte[28]);
		comInst.addArg(0);
		comInst.addArg(0);
		comInst.addArg(0x2710);
		comInst.addArg(0);
		if (0 != comInst.invoke())
			return (false);
		int answ = comInst.answerAsInteger();
		if (!(answ == 0 ? false : true)) {
			return (false);
		} else {
			return true;
		}
	}

	public static void DispatchMessage(byte[] msg) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(msg);
		comInst.invoke();
	}

	/**
	 * Passes null, false, false, null and returns the integer answer without checking the invoke
	 * status.
	 */
	public static int CreateEvent() {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArgNull();
		comInst.addArg(false);
		comInst.addArg(false);
		comInst.addArgNull();
		comInst.invoke();
		return comInst.answerAsInteger();
	}

	public static boolean SetEvent(int handle) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(handle);
		comInst.invoke();
		return comInst.answerAsBoolean();
	}

	public static boolean CloseHandle(int handle) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(handle);
		comInst.invoke();
		return comInst.answerAsBoolean();
	}

	/**
	 * The result can be either the nonzero invoke status or the native answer, and both are plain
	 * ints, so callers cannot tell which one they got from its type.
	 */
	public static int Wait(int handle, int TimeOut) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(handle);
		comInst.addArg(TimeOut);
		int status = comInst.invoke();
		// A failed call reports the invocation status itself
		if (status != 0)
			return status;
		int answ = comInst.answerAsInteger();
		return answ;
	}

	public static int ddeRegisterClipboardFormat(String CfName) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(CfName);
		comInst.invoke();
		return comInst.answerAsInteger();
	}

	/**
	 * Slot 1 is a 256-byte buffer with 255 passed as the capacity, leaving one byte for a
	 * terminator. An answer of 0 means no name was found.
	 */
	public static String ddeGetClipboardFormatName(int af) {
		Coroutine comInst = new Coroutine(decode(""), decode(""));
		comInst.addArg(af);
		comInst.addArg(new byte[256]);
		comInst.addArg(255);
		if (0 != comInst.invoke())
			return null;
		int answ = comInst.answerAsInteger();
		if (answ == 0)
			return null;
		return comInst.StringFromParameterAt(1);
	}

	/**
	 * Checks the code against each known value in turn. Any code not listed, including
	 * DMLERR_NO_ERROR, falls through to the final default text.
	 */
	public static String ddeErrorDescription(int afCmd) {
		if (afCmd == DMLERR_EXECACKTIMEOUT)
			return (decode(""));
		if (afCmd == DMLERR_ADVACKTIMEOUT)
			return (decode(""));
		if (afCmd == DMLERR_BUSY)
			return (decode(""));
		if (afCmd == DMLERR_DLL_NOT_INITIALIZED)
			return (decode(""));
		if (afCmd == DMLERR_DLL_USAGE)
			return (decode(""));
		if (afCmd == DMLERR_DATAACKTIMEOUT)
			return (decode(""));
		if (afCmd == DMLERR_INVALIDPARAMETER)
			return (decode(""));
		if (afCmd == DMLERR_NO_CONV_ESTABLISHED)
			return (decode(""));
		if (afCmd == DMLERR_LOW_MEMORY)
			return (decode(""));
		if (afCmd == DMLERR_MEMORY_ERROR)
			return (decode(""));
		if (afCmd == DMLERR_NOTPROCESSED)
			return (decode(""));
		if (afCmd == DMLERR_POKEACKTIMEOUT)
			return (decode(""));
		if (afCmd == DMLERR_POSTMSG_FAILED)
			return (decode(""));
		if (afCmd == DMLERR_REENTRANCY)
			return (decode(""));
		if (afCmd == DMLERR_SERVER_DIED)
			return (decode(""));
		if (afCmd == DMLERR_SYS_ERROR)
			return (decode(""));
		if (afCmd == DMLERR_UNADVACKTIMEOUT)
			return (decode(""));
		if (afCmd == DMLERR_UNFOUND_QUEUE_ID)
			return (decode(""));
		if (afCmd == COROUTINE_INTERNAL_ERROR)
			return (decode(""));
		if (afCmd == COROUTINE_INTERNAL_ERROR2)
			return (decode(""));
		if (afCmd == COROUTINE_INTERNAL_ERROR3)
			return (decode(""));
		if (afCmd == COROUTINE_INTERNAL_ERROR4)
			return (decode(""));
		return (decode(""));
	}

	// Strings are stored XOR-ed with a repeating five-character key
	private static String decode(String param) {
		// The result is a new String built from a copied char array, so the argument is left
		// unchanged.
		char[] as = param.toCharArray();
		int i = 0;
		do {
			int key;
			// The key is picked by position, so index 7 gives 7%5=2 and uses the third value. XOR
			// undoes itself, so applying decode twice gives back the original text.
			switch (i % 5) {
				case 0:
					key = 74;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 96;
					break;
			}
			as[i] = (char) (as[i] ^ key);
			i++;
		} while (i < as.length);
		return new String(as);
	}
}
