/*
 * Loads images from the classpath and caches them in a static map keyed by resource name. A failed
 * load is rethrown as a NullPointerException and is not cached, so the next call tries again.
 */
package com.ur.urcap.profinet.impl;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Objects;

import javax.imageio.ImageIO;

public class ImageLoader {

    /**
     * Keyed by resource alone, so a later call with the same resource but a different path gets
     * the image first cached.
     */
    private static final HashMap<String, Image> cachedImageResources = new HashMap <String, Image>();

    public static Image getImage(String path, String resource) {

        if(!cachedImageResources.containsKey(resource)) {
            String resourcePath = path + resource;
            cachedImageResources.put(resource, tryToLoadImage(resourcePath));
        }

        return cachedImageResources.get(resource);
    }

    private static BufferedImage tryToLoadImage(String resource) {
        try {
            // A missing resource makes ImageIO.read reject its null URL, and an unreadable one
            // makes it return null, which requireNonNull rejects. Both failures are rewrapped
            // below with the path and the original cause.
            return Objects.requireNonNull(ImageIO.read(ImageLoader.class.getResource(resource)));
        } catch (Exception ex) {
            NullPointerException notLoaded = new NullPointerException("Cannot load image " + resource);
            notLoaded.initCause(ex);
            throw notLoaded;
        }
    }
}
