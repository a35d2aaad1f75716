/*
 * Loads the plug-in's icon images, choosing a generation-specific icon folder when the PolyScope
 * generation property selects G5 and otherwise the shared images folder. A static block reads that
 * property once and then requests every icon. Each public accessor runs the same lookup again on
 * each call.
 */
package com.ur.urcap.profinet.resources;

import com.ur.urcap.profinet.impl.ImageLoader;

import java.awt.Image;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageResource {

	private static boolean isG5 = true;

	static {
		// An unset property defaults to "g5", and the comparison ignores case.
		isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");

		// Attempt to load all images up front
		tryGetImage("warning-bigger.png");
		tryGetImage("gray_led_24.png");
		tryGetImage("red_led_24.png");
		tryGetImage("green_led_24.png");
		tryGetImage("yellow_led_24.png");
	}

	/**
	 * Only a NullPointerException from the G5 lookup triggers the fallback to the shared folder.
	 * When isG5 is false, the G5 lookup is skipped entirely.
	 */
	private static Image tryGetImage(String fileName) {
		try {
			if (isG5) {
				return ImageLoader.getImage("/com/ur/urcap/profinet/impl/g5/icons/", fileName);
			}
		} catch (NullPointerException e) {
			// Not G5 images
		}
		return ImageLoader.getImage("/com/ur/urcap/profinet/impl/images/icons/", fileName);
	}

	public static Image warningBigger() {
		return tryGetImage("warning-bigger.png");
	}

	public static Image grayLed24() {
		return tryGetImage("gray_led_24.png");
	}

	public static Image redLed24() {
		return tryGetImage("red_led_24.png");
	}

	public static Image greenLed24() {
		return tryGetImage("green_led_24.png");
	}

	public static Image yellowLed24() {
		return tryGetImage("yellow_led_24.png");
	}

	/**
	 * The icon must be an ImageIcon whose description holds a classpath path; any other Icon type
	 * causes a ClassCastException.
	 */
	public static URL asResource(Icon iconFromImageResource) {
		return ImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
	}

}
