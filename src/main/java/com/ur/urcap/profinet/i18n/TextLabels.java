/*
 * Declares one method per user-visible text, so UI code asks for labels by method instead of by
 * raw string key. Each method name matches the resource key its implementation reads.
 */
package com.ur.urcap.profinet.i18n;

import com.ur.urcap.profinet.WatchdogAction;

public interface TextLabels {

    String profinet();
    String profinetIODevice();
    String enable();
    String disable();
    String statusDisabled();
    String statusDaemonNotRunning();
    String statusDaemonRunning();
    String statusConnectedToProfinetController();
    String installationScreenDescription();

	String ioDeviceName();
	String ipAddress();
	String watchdogActionLabel();
	/**
	 * Returns a whole sentence with the given action's label filled in, unlike IGNORE, PAUSE and
	 * STOP, which return the bare labels.
	 */
	String watchdogAction(Enum<WatchdogAction> watchdogAction);
	String IGNORE();
	String PAUSE();
	String STOP();
	String ioModule();
	String regModule();
	String warningHeader();
	String errorNoControllerConnection();
	String warningPlugInOfPLCIOFailed();
	String warningPlugInOfPLCREGFailed();
	String warningPLCIOModuleNotPLuggedIn();
	String warningPLCREGModuleNotPLuggedIn();
}
