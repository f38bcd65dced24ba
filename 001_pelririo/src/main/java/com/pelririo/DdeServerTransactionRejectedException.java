package com.pelririo;

/** Thrown by a transaction listener to refuse a transaction (DDE_FNOTPROCESSED) */
public class DdeServerTransactionRejectedException extends Exception {
}
