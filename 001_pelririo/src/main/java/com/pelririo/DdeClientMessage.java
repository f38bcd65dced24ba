/*
 * Holds one request's parameters and results. A waiter blocks until complete() clears lock and
 * wakes it.
 */
package com.pelririo;

class DdeClientMessage {
    protected int id;
    protected int convHandle;
    protected int eventHandle;
    protected int intResult;
    protected Object[] objectResult;
    protected byte[] data;
    protected boolean lock = true;
    protected int format;
    protected int duration;
    protected String item;
    protected String command;

    /**
     * The caller must hold this object's monitor, or notify() throws IllegalMonitorStateException.
     * Only one waiting thread is woken.
     */
    protected void complete() {
        this.lock = false;
        notify();
    }
}
