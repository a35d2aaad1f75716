// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.ui.component;

import java.awt.Image;

public interface LabelComponent {

    void setText(String text);

    String getText();

    void setImage(Image image);

    boolean isVisible();

    void setVisible(boolean visible);
}
