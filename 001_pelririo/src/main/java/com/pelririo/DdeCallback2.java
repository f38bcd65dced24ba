/*
 * Handles DDE client callbacks by taking the owning DdeClient from the callback's private data and
 * turning topic, item and data handles into strings and bytes. The results are wrapped in a
 * DdeClientTransactionEvent and queued on the client's notificationQueue as an event paired with a
 * type code, for delivery elsewhere. All work runs while holding the client's monitor, so it is
 * serialised with other code locking the same client. Conversion or queueing failures are logged
 * and queued as error events with code 0 instead of propagating.
 */
package com.pelririo;

class DdeCallback2 extends JCallback {

    public int DdeCallback(int type, int format, int conv, int topicHandle, int itemHandle,
                           int dataHandle, int data1, int data2) {
        int compilerHack = DdeUtil.a;
        DdeClient dc = (DdeClient) this.getPrivateData();
        int instanceId = dc.getInstanceId();
        if (compilerHack == 0 && dc == null) {
            return 0;
        }
        // Locking dc serialises queue puts from concurrent callbacks for the same client.
        synchronized (dc) {
            if (compilerHack == 0) {
                if (type == DdeUtil.XTYP_DISCONNECT) {
                    // A disconnect carries only the client and the conversation handle; topic,
                    // item and data are null and format is 0.
                    DdeClientTransactionEvent event = (new DdeClientTransactionEvent(
                            dc, null, null, 0, null, 0, true, conv));
                    dc.notificationQueue.put
                    (new Object[]{event,
                            new Integer(DdeUtil.XTYP_DISCONNECT)});
                    // Disconnect is the only path that returns 32768; every other return in this
                    // method is 0.
                    return 32768;
                }
                if (type == DdeUtil.XTYP_ADVDATA) {
                    byte[] data = null;
                    try {
                        // A zero handle is accepted and leaves data null. A non-zero handle whose
                        // conversion yields null drops the notification and queues nothing.
                        if (dataHandle != 0) {
                            data = DdeUtil.dataFromHandle(dataHandle);
                            if (data == null) {
                                return 0;
                            }
                        }
                        DdeClientTransactionEvent event = (new DdeClientTransactionEvent(
                                dc, (DdeUtil.stringFromHandle(instanceId,
                                                              topicHandle, dc.codepage)),
                                (DdeUtil.stringFromHandle(instanceId,
                                                          itemHandle, dc.codepage)),
                                format, data, 0, true, conv));
                        dc.notificationQueue.put(new Object[]{event,
                            new Integer(DdeUtil.XTYP_ADVDATA)});
                    } catch (Exception e) {
                        // The error event carries the exception instead of the conversation handle
                        // and is queued with code 0, so consumers must check the code. A second
                        // failure here is swallowed.
                        try {
                            DdeClient.OutputDebugString(e);
                            DdeClientTransactionEvent errorEvent = (new DdeClientTransactionEvent(
                                    dc, (DdeUtil.stringFromHandle
                                         (instanceId, topicHandle, dc.codepage)),
                                    (DdeUtil.stringFromHandle(instanceId,
                                                              itemHandle,
                                                              dc.codepage)),
                                    format, data, 0, true, e));
                            dc.notificationQueue.put(new Object[]{errorEvent,
                                new Integer(0)});
                        } catch (Exception exception) {
                            // ignored
                        }
                    }
                    return 0;
                }
            }
            // XTYP_XACT_COMPLETE; with the flag set, XTYP_DISCONNECT ends up here instead
            if (compilerHack == 0 ? type == DdeUtil.XTYP_XACT_COMPLETE : type == DdeUtil.XTYP_DISCONNECT) {
                byte[] data = null;
                boolean hasData = true;
                try {
                    if (compilerHack == 0) {
                        // There are three cases. A handle of 0 means no data, so hasData is false.
                        // A handle of 1 marks data as present without fetching it, so data stays
                        // null. Any other value is converted to bytes.
                        if (dataHandle == 0) {
                            data = null;
                            hasData = false;
                        } else if (dataHandle != 1) {
                            data = DdeUtil.dataFromHandle(dataHandle);
                            hasData = true;
                        } else {
                            hasData = true;
                        }
                    } else {
                        // When compilerHack is non-zero, the handle is converted unconditionally,
                        // with no 0 or 1 special cases.
                        data = DdeUtil.dataFromHandle(dataHandle);
                        hasData = true;
                    }
                    // data1 is passed as the sixth argument here, where the advise and disconnect
                    // events pass 0.
                    DdeClientTransactionEvent event = (new DdeClientTransactionEvent
                                                       (dc,
                                                        (DdeUtil
                                                         .stringFromHandle(instanceId,
                                                                           topicHandle,
                                                                           dc.codepage)),
                                                        (DdeUtil
                                                         .stringFromHandle(instanceId,
                                                                           itemHandle,
                                                                           dc.codepage)),
                                                        format, data,
                                                        data1,
                                                        hasData,
                                                        conv));
                    // The queued code is the literal 32896, not the callback's type value.
                    dc.notificationQueue.put
                    (new Object[]{event,
                        new Integer(32896)});
                } catch (Exception e) {
                    try {
                        DdeClient.OutputDebugString(e);
                        DdeClientTransactionEvent errorEvent = (new DdeClientTransactionEvent
                                                                (dc,
                                                                 (DdeUtil
                                                                  .stringFromHandle(instanceId,
                                                                                    topicHandle,
                                                                                    dc.codepage)),
                                                                 (DdeUtil
                                                                  .stringFromHandle(instanceId,
                                                                                    itemHandle,
                                                                                    dc.codepage)),
                                                                 format, data,
                                                                 data1,
                                                                 hasData,
                                                                 e));
                        dc.notificationQueue.put
                        (new Object[]{errorEvent,
                            new Integer(0)});
                    } catch (Exception exception) {
                        // ignored
                    }
                }
                return 0;
            }
            // Any other transaction type is ignored and answered with 0.
            return 0;
        }
    }

}
