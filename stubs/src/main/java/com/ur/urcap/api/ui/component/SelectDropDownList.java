// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.ui.component;

import java.util.List;

public interface SelectDropDownList {

    void setItems(List<?> items);

    void selectItem(Object item);

    Object getSelectedItem();

    int getItemCount();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
