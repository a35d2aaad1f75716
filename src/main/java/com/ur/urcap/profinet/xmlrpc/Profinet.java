/*
 * Queries a PROFINET service over XML-RPC at the /RPC2 path of the given host and port. Each query
 * sends an empty parameter list and hands the untyped result to Response. Response converts it to
 * the expected type or throws UnknownResponseException. XmlRpcException from the transport passes
 * through to the caller unchanged.
 */
package com.ur.urcap.profinet.xmlrpc;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

public class Profinet {

	private final XmlRpcClient client;

	public Profinet(String host, int port) {
		XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
		// Enables the Apache XML-RPC extensions for this client's requests and responses.
		config.setEnabledForExtensions(true);
		try {
			config.setServerURL(new URL("http://" + host + ":" + port + "/RPC2"));
		} catch (MalformedURLException e) {
			// A malformed URL is only printed, so construction continues without a server URL.
			e.printStackTrace();
		}

		// The value is in milliseconds, so the client waits one second to connect.
		config.setConnectionTimeout(1000);

		client = new XmlRpcClient();
		client.setConfig(config);
	}

	public boolean isConnected() throws XmlRpcException, UnknownResponseException {
		Object result = client.execute("is_connected", new ArrayList<Object>());
		return Response.processBoolean(result);
	}

	public String getIODeviceName() throws XmlRpcException, UnknownResponseException {
		Object result = client.execute("get_io_device_name", new ArrayList<Object>());
		return Response.processString(result);
	}

	public String getIPAddress() throws XmlRpcException, UnknownResponseException {
		Object result = client.execute("get_ip_address", new ArrayList<Object>());
		return Response.processString(result);
	}

	/**
	 * The server must return an array whose elements are all Integers, or the copy in Response
	 * fails.
	 */
	public List<Integer> getStatusMessages() throws XmlRpcException, UnknownResponseException {
		Object result = client.execute("get_status_messages", new ArrayList<Object>());
		return Response.processIntegerArray(result);
	}

	/**
	 * The result is one Boolean per array element, kept in the order the server sent.
	 */
	public List<Boolean> getPluggableModuleStates() throws XmlRpcException, UnknownResponseException {
		Object result = client.execute("get_pluggable_module_states", new ArrayList<Object>());
		return Response.processBooleanArray(result);
	}
}
