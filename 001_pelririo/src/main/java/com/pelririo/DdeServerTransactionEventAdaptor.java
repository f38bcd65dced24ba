/*
 * Transaction listener with empty bodies, to be subclassed for the transactions a server handles.
 */
package com.pelririo;

/** Takes executes and pokes, refuses requests */
public class DdeServerTransactionEventAdaptor implements DdeServerTransactionEventListener {
	public void onExecute(DdeServerTransactionEvent event) throws DdeServerTransactionRejectedException {
	}

	public void onPoke(DdeServerTransactionEvent event) throws DdeServerTransactionRejectedException {
	}

	public byte[] onRequest(DdeServerTransactionEvent event) throws DdeServerTransactionRejectedException {
		// Null makes Conversation.transact throw DMLERR_NOTPROCESSED, and postAdvise then skips a
		// hot advise for this item.
		return null;
	}
}
