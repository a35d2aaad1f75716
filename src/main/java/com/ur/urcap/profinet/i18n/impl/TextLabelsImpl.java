/*
 * Supplies localized UI strings from the "i18n/labels" resource bundle, loaded once per instance
 * for the default locale. Each getter looks up the key named after itself. If the lookup fails for
 * any reason, the getter returns the key wrapped in exclamation marks, so a missing translation
 * shows up on screen instead of throwing into the caller.
 */
package com.ur.urcap.profinet.i18n.impl;

import com.ur.urcap.profinet.WatchdogAction;
import com.ur.urcap.profinet.i18n.TextLabels;
import com.ur.urcap.profinet.impl.UTF8Control;

import java.util.Locale;
import java.util.ResourceBundle;

public class TextLabelsImpl implements TextLabels{

	private final String fileName = "i18n/labels";
	/**
	 * The bundle is resolved when the object is constructed. If getBundle finds no bundle, it
	 * throws MissingResourceException, so construction itself fails rather than any individual
	 * getter.
	 */
	private ResourceBundle resource = ResourceBundle.getBundle(fileName, Locale.getDefault(), new UTF8Control());

    /**
     * Every getter below follows this shape. A missing key raises MissingResourceException, which
     * the catch turns into a marker such as "!profinet!".
     */
    @Override
    public String profinet() {
        try {
            return this.resource.getString("profinet");
        } catch(Exception e){
            return "!profinet!";
        }
    }

    @Override
    public String profinetIODevice() {
        try {
            return this.resource.getString("profinetIODevice");
        } catch(Exception e){
            return "!profinetIODevice!";
        }
    }

    @Override
    public String enable() {
        try {
            return this.resource.getString("enable");
        } catch(Exception e){
            return "!enable!";
        }
    }

    @Override
    public String disable() {
        try {
            return this.resource.getString("disable");
        } catch(Exception e){
            return "!disable!";
        }
    }

    @Override
    public String statusDisabled() {
        try {
            return this.resource.getString("statusDisabled");
        } catch(Exception e){
            return "!statusDisabled!";
        }
    }

    @Override
    public String statusDaemonNotRunning() {
        try {
            return this.resource.getString("statusDaemonNotRunning");
        } catch(Exception e){
            return "!statusDaemonNotRunning!";
        }
    }

    @Override
    public String statusDaemonRunning() {
        try {
            return this.resource.getString("statusDaemonRunning");
        } catch(Exception e){
            return "!statusDaemonRunning!";
        }
    }

    @Override
    public String statusConnectedToProfinetController() {
        try {
            return this.resource.getString("statusConnectedToProfinetController");
        } catch(Exception e){
            return "!statusConnectedToProfinetController!";
        }
    }

    @Override
    public String installationScreenDescription() {
        try {
            return this.resource.getString("installationScreenDescription");
        } catch(Exception e){
            return "!installationScreenDescription!";
        }
    }

	@Override
	public String ioDeviceName() {
		try {
			return this.resource.getString("ioDeviceName");
		} catch(Exception e){
			return "!ioDeviceName!";
		}
	}

	@Override
	public String ipAddress() {
		try {
			return this.resource.getString("ipAddress");
		} catch(Exception e){
			return "!ipAddress!";
		}
	}

	@Override
	public String watchdogActionLabel() {
		try {
			return this.resource.getString("watchdogActionLabel");
		} catch(Exception e){
			return "!watchdogActionLabel!";
		}
	}

	/**
	 * Fetches the template under key "watchdogAction" and replaces the placeholder text
	 * "{watchdogAction:Enum<com.ur.urcap.profinet.WatchdogAction>}" with the label stored under
	 * the constant's name. For PAUSE, that label comes from key "PAUSE". The placeholder is
	 * matched as a regular expression, and the inserted label is a regex replacement string. Any
	 * failure, including a null argument, a missing template key or a missing action key, yields
	 * "!watchdogAction!".
	 */
	@Override
	public String watchdogAction(Enum<WatchdogAction> watchdogAction) {
		try {
			String result = this.resource.getString("watchdogAction");
			// The action label is looked up separately from the template, so a missing action key
			// spoils the whole sentence, not just the inserted word.
			result = result.replaceAll("\\{watchdogAction\\:Enum<com.ur.urcap.profinet.WatchdogAction>\\}", this.resource.getString(watchdogAction.name()));
			return result;
		} catch(Exception e){
			return "!watchdogAction!";
		}
	}

	@Override
	public String IGNORE() {
		try {
			return this.resource.getString("IGNORE");
		} catch(Exception e){
			return "!IGNORE!";
		}
	}

	@Override
	public String PAUSE() {
		try {
			return this.resource.getString("PAUSE");
		} catch(Exception e){
			return "!PAUSE!";
		}
	}

	@Override
	public String STOP() {
		try {
			return this.resource.getString("STOP");
		} catch(Exception e){
			return "!STOP!";
		}
	}

	@Override
	public String ioModule() {
		try {
			return this.resource.getString("ioModule");
		} catch(Exception e){
			return "!ioModule!";
		}
	}

	@Override
	public String regModule() {
		try {
			return this.resource.getString("regModule");
		} catch(Exception e){
			return "!regModule!";
		}
	}

	/**
	 * From here on, the getters reach the bundle without "this.", but the lookup and fallback
	 * behave the same.
	 */
	@Override
	public String warningHeader() {
        try {
            return resource.getString("warningHeader");
        } catch (Exception e) {
            return "!warningHeader!";
        }
    }
    
    @Override
	public String errorNoControllerConnection() {
        try {
            return resource.getString("errorNoControllerConnection");
        } catch (Exception e) {
            return "!errorNoControllerConnection!";
        }
    }
    
    @Override
	public String warningPlugInOfPLCIOFailed() {
        try {
            return resource.getString("warningPlugInOfPLCIOFailed");
        } catch (Exception e) {
            return "!warningPlugInOfPLCIOFailed!";
        }
    }
    
    @Override
	public String warningPlugInOfPLCREGFailed() {
        try {
            return resource.getString("warningPlugInOfPLCREGFailed");
        } catch (Exception e) {
            return "!warningPlugInOfPLCREGFailed!";
        }
    }
    
    @Override
	public String warningPLCIOModuleNotPLuggedIn() {
        try {
            return resource.getString("warningPLCIOModuleNotPLuggedIn");
        } catch (Exception e) {
            return "!warningPLCIOModuleNotPLuggedIn!";
        }
    }
    
    @Override
	public String warningPLCREGModuleNotPLuggedIn() {
        try {
            return resource.getString("warningPLCREGModuleNotPLuggedIn");
        } catch (Exception e) {
            return "!warningPLCREGModuleNotPLuggedIn!";
        }
    }
}
