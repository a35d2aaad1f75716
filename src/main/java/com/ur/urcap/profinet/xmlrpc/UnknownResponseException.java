/*
 * Checked exception for an XML-RPC result of an unexpected type.
 */
package com.ur.urcap.profinet.xmlrpc;

public class UnknownResponseException extends Exception {

	private static final long serialVersionUID = 1L;
}
