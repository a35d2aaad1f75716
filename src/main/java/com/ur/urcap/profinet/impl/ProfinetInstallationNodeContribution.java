/*
 * Runs the PROFINET installation screen. It keeps an enabled flag and three per-module watchdog
 * actions in the DataModel, and starts or stops the daemon to match that flag. setModel must run
 * before any other method, because isEnabled and getWatchdogAction both read the model. While the
 * view is open, a one-second timer queues updateUI on the AWT event queue. updateUI queries the
 * daemon through the Profinet client and refreshes the LED, buttons, drop-downs, module plug
 * states and warning list. generateScript turns each watchdog action other than IGNORE into an
 * rtde_set_watchdog line, and only while enabled.
 */
package com.ur.urcap.profinet.impl;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.ui.annotation.Input;
import com.ur.urcap.api.ui.annotation.Label;
import com.ur.urcap.api.ui.annotation.Select;
import com.ur.urcap.api.ui.component.InputButton;
import com.ur.urcap.api.ui.component.InputEvent;
import com.ur.urcap.api.ui.component.LabelComponent;
import com.ur.urcap.api.ui.component.SelectDropDownList;
import com.ur.urcap.api.ui.component.SelectEvent;
import com.ur.urcap.profinet.RTInputData;
import com.ur.urcap.profinet.WatchdogAction;
import com.ur.urcap.profinet.i18n.TextLabels;
import com.ur.urcap.profinet.i18n.impl.TextLabelsImpl;
import com.ur.urcap.profinet.resources.ImageResource;
import com.ur.urcap.profinet.xmlrpc.Profinet;

import java.awt.EventQueue;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ProfinetInstallationNodeContribution implements InstallationNodeContribution {

  private static final int DAEMON_PORT = 40002;

  private static final String START_BUTTON_ID = "startButton";
  private static final String STOP_BUTTON_ID = "stopButton";
  private static final String WATCHDOG_ACTION_PLC_IO_ID = "watchdogActionPLCIO";
  private static final String WATCHDOG_ACTION_PLC_REG1_ID = "watchdogActionPLCREG1";
  private static final String WATCHDOG_ACTION_PLC_REG2_ID = "watchdogActionPLCREG2";


  /**
   * DataModel key for the boolean enabled flag; isEnabled reads a missing key as false.
   */
  private static final String ENABLED_KEY = "enabled";
  /**
   * Sentinel default for model.get, so getWatchdogAction can tell a key that was never set from a
   * stored action name.
   */
  private static final String UN_SET = "UN_SET";
  private static final String WATCHDOG_ACTION_PLC_IO_KEY = "watchdogActionPLCIO";
  private static final String WATCHDOG_ACTION_PLC_REG1_KEY = "watchdogActionPLCREG1";
  private static final String WATCHDOG_ACTION_PLC_REG2_KEY = "watchdogActionPLCREG2";

  /**
   * Second argument of every generated rtde_set_watchdog call; as a float in string concatenation
   * it prints as "10.0".
   */
  private static final float WATCHDOG_MINIMAL_FREQUENCY = 10f;

  /**
   * Static, so all instances share it: one item per WatchdogAction, keyed by action, used to look
   * up the item that selectItem should pick. Every constructor call puts a fresh item for each
   * action, replacing the earlier ones.
   */
  private static final Map<WatchdogAction, WatchdogActionItem> WATCHDOG_ACTION_ITEMS = new EnumMap<>(WatchdogAction.class);


  private final ProfinetDaemonService daemonService;
  private final Profinet profinet;
  private Timer uiTimer;
  private DataModel model;

  @Label(id = "heading")
  private LabelComponent heading;

  @Label(id = "description")
  private LabelComponent descriptionLabel;

  @Label(id = "ioDeviceName")
  private LabelComponent ioDeviceNameLabel;

  @Label(id = "statusInfo")
  private LabelComponent statusInfoLabel;

  @Label(id = "PLCIOLabel")
  private LabelComponent PLCIOLabel;

  @Label(id = "PLCREG1Label")
  private LabelComponent PLCREG1Label;

  @Label(id = "PLCREG2Label")
  private LabelComponent PLCREG2Label;

  @Input(id = START_BUTTON_ID)
  private InputButton startButton;

  @Input(id = STOP_BUTTON_ID)
  private InputButton stopButton;

  @Label(id = "watchdogActionInfoLabel")
  private LabelComponent watchdogActionInfoLabel;

  @Select(id = WATCHDOG_ACTION_PLC_IO_ID)
  private SelectDropDownList watchdogActionPLCIOList;

  @Select(id = WATCHDOG_ACTION_PLC_REG1_ID)
  private SelectDropDownList watchdogActionPLCREG1List;

  @Select(id = WATCHDOG_ACTION_PLC_REG2_ID)
  private SelectDropDownList watchdogActionPLCREG2List;

  private final Image grayLed;
  private final Image redLed;
  private final Image yellowLed;
  private final Image greenLed;

  private final Image warningIcon;

  private TextLabels text;

  /**
   * Drop-down contents, taken from the item map in the constructor; EnumMap iterates in enum
   * ordinal order, so the list follows the declaration order of WatchdogAction.
   */
  private final List<WatchdogActionItem> allActionItems;

  /**
   * Maps daemon status codes to translated warnings; a code outside 0–3 is looked up as null and
   * added to the list as null.
   */
  private Map<Integer, String> daemonStatusMessagesMap;

  /**
   * Last plug states read from the daemon. They start false and reset to false when the query
   * fails, and they decide default watchdog actions and missing-module warnings.
   */
  private boolean is_plcio_module_plugged_in;
  private boolean is_plcreg_1_module_plugged_in;
  private boolean is_plcreg_2_module_plugged_in;


  /**
   * UNKNOWN is returned only when the connection query throws.
   */
  private enum ConnectionStatus {UNKNOWN, NOT_CONNECTED, CONNECTED}

  public ProfinetInstallationNodeContribution(ProfinetDaemonService daemonService) {
    //TODO is this really necessary? shouldn't rerun every time.
    for (WatchdogAction each : WatchdogAction.values()) {
      WATCHDOG_ACTION_ITEMS.put(each, new WatchdogActionItem(each));
    }

    this.is_plcio_module_plugged_in = false;
    this.is_plcreg_1_module_plugged_in = false;
    this.is_plcreg_2_module_plugged_in = false;

    this.daemonService = daemonService;
    this.grayLed = ImageResource.grayLed24();
    this.redLed = ImageResource.redLed24();
    this.yellowLed = ImageResource.yellowLed24();
    this.greenLed = ImageResource.greenLed24();

    this.warningIcon = ImageResource.warningBigger();

    // Unmodifiable snapshot, so the same list can be handed to all three drop-downs.
    this.allActionItems = Collections.unmodifiableList(new ArrayList<>(WATCHDOG_ACTION_ITEMS.values()));

    //TODO where is the correct place to open the connection? And close it?
    profinet = new Profinet("127.0.0.1", DAEMON_PORT);

    // Translate status codes to text
    daemonStatusMessagesMap = new HashMap<>();
    daemonStatusMessagesMap.put(0, getTextLabels().errorNoControllerConnection());
    daemonStatusMessagesMap.put(1, getTextLabels().warningPlugInOfPLCIOFailed());
    daemonStatusMessagesMap.put(2, getTextLabels().warningPlugInOfPLCREGFailed());
    // Codes 2 and 3 both map to the same register-module warning.
    daemonStatusMessagesMap.put(3, getTextLabels().warningPlugInOfPLCREGFailed());
  }

  /**
   * Besides storing the model, this starts or stops the daemon at once to match the stored enabled
   * flag.
   */
  public void setModel(DataModel model) {
    this.model = model;
    applyDesiredState();
  }

  @Override
  public void openView() {
    heading.setText(getTextLabels().profinetIODevice());
    descriptionLabel.setText(getTextLabels().installationScreenDescription());
    startButton.setText(getTextLabels().enable());
    stopButton.setText(getTextLabels().disable());
    watchdogActionInfoLabel.setText(getTextLabels().watchdogActionLabel());
    ioDeviceNameLabel.setText(getTextLabels().ioDeviceName());
    PLCIOLabel.setText(getTextLabels().ioModule());
    PLCREG1Label.setText(getTextLabels().regModule() + " 1");
    PLCREG2Label.setText(getTextLabels().regModule() + " 2");
    statusInfoLabel.setText("");
    statusInfoLabel.setImage(warningIcon);

    // A daemon Timer thread does not keep the JVM alive. Ticks start at 0 ms and repeat every 1000
    // ms, and each one posts updateUI with invokeLater so the components are changed on the event
    // dispatch thread.
    uiTimer = new Timer(true); // daemon thread
    uiTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        EventQueue.invokeLater(new Runnable() {
          @Override
          public void run() {
            updateUI();
          }
        });
      }
    }, 0, 1000);

    // Refreshes straight away rather than waiting for the first queued tick.
    updateUI();
  }

  @Override
  public void closeView() {
    // The null check lets closeView run before openView, or twice, without failing; cancel stops
    // later ticks.
    if (uiTimer != null) {
      uiTimer.cancel();
      uiTimer = null;
    }
  }

  /**
   * Writes nothing when disabled. Each module watches its own RTDE input: PLC IO uses
   * speed_slider_mask, REG1 uses input_bit_registers0_to_31 and REG2 uses
   * input_bit_registers32_to_63. Example: PLC IO set to PAUSE gives
   * rtde_set_watchdog("speed_slider_mask", 10.0, "pause"). An unset key for an unplugged module
   * resolves to IGNORE, so that module gets no line.
   */
  @Override
  public void generateScript(ScriptWriter writer) {
    // generate code to activate watchdog action for the PLCIO module.
    if (isEnabled()) {
      if (!getWatchdogAction(WATCHDOG_ACTION_PLC_IO_KEY).equals(WatchdogAction.IGNORE)) {
        writer.appendLine("rtde_set_watchdog(\"" + RTInputData.speed_slider_mask.name() + "\", "
                + WATCHDOG_MINIMAL_FREQUENCY + ", \"" + getWatchdogAction(WATCHDOG_ACTION_PLC_IO_KEY).name().toLowerCase() + "\")");
      }

      // generate code to activate watchdog action for the PLC REG1 module.
      if (!getWatchdogAction(WATCHDOG_ACTION_PLC_REG1_KEY).equals(WatchdogAction.IGNORE)) {
        writer.appendLine("rtde_set_watchdog(\"" + RTInputData.input_bit_registers0_to_31.name() + "\", "
                + WATCHDOG_MINIMAL_FREQUENCY + ", \"" + getWatchdogAction(WATCHDOG_ACTION_PLC_REG1_KEY).name().toLowerCase() + "\")");
      }

      // generate code to activate watchdog action for the PLC REG2 module.
      if (!getWatchdogAction(WATCHDOG_ACTION_PLC_REG2_KEY).equals(WatchdogAction.IGNORE)) {
        writer.appendLine("rtde_set_watchdog(\"" + RTInputData.input_bit_registers32_to_63.name() + "\", "
                + WATCHDOG_MINIMAL_FREQUENCY + ", \"" + getWatchdogAction(WATCHDOG_ACTION_PLC_REG2_KEY).name().toLowerCase() + "\")");
      }
    }
  }

  /**
   * Acts only on ON_CHANGE events; the flag is stored before applyDesiredState so the daemon
   * follows the new value.
   */
  @Input(id = START_BUTTON_ID)
  public void onStartClick(InputEvent event) {
    if (event.getEventType() == InputEvent.EventType.ON_CHANGE) {
      setEnabled(true);
      applyDesiredState();
    }
  }

  @Input(id = STOP_BUTTON_ID)
  public void onStopClick(InputEvent event) {
    if (event.getEventType() == InputEvent.EventType.ON_CHANGE) {
      setEnabled(false);
      applyDesiredState();
    }
  }

  @Select(id = WATCHDOG_ACTION_PLC_IO_ID)
  public void onChangeWatchdogActionIO(SelectEvent event) {
    updateModel(WATCHDOG_ACTION_PLC_IO_KEY, watchdogActionPLCIOList);
  }

  /**
   * A null selection, as when a list has been emptied, is ignored. The model is written only when
   * the name differs from the stored one, so picking the current action again leaves the model
   * untouched.
   */
  private void updateModel(final String key, SelectDropDownList selectDropDownList) {
    WatchdogActionItem watchdogActionItem = (WatchdogActionItem) selectDropDownList.getSelectedItem();
    if (watchdogActionItem != null && !watchdogActionItem.action.name().equals(model.get(key, ""))) {
      model.set(key, watchdogActionItem.action.name());
    }
  }

  @Select(id = WATCHDOG_ACTION_PLC_REG1_ID)
  public void onChangeWatchdogActionReg1(SelectEvent event) {
    updateModel(WATCHDOG_ACTION_PLC_REG1_KEY, watchdogActionPLCREG1List);
  }

  @Select(id = WATCHDOG_ACTION_PLC_REG2_ID)
  public void onChangeWatchdogActionReg2(SelectEvent event) {
    updateModel(WATCHDOG_ACTION_PLC_REG2_KEY, watchdogActionPLCREG2List);
  }

  /**
   * Keeps the daemon state tied to the stored enabled flag.
   */
  private void applyDesiredState() {
    if (isEnabled()) {
      daemonService.getDaemon().start();
    } else {
      daemonService.getDaemon().stop();
    }
  }

  /**
   * Returns current WatchdogAction for given key.
   * If key is not set, the default is pause when the matching module is plugged in, otherwise ignore.
   * @param ID_KEY data model key of the watchdog action
   * @return WatchdogAction
   */
  private WatchdogAction getWatchdogAction(final String ID_KEY) {
    // PAUSE is what remains when the key is not one of the three known keys or the stored name is
    // not a WatchdogAction constant.
    WatchdogAction result = WatchdogAction.PAUSE;

    final String watchdogActionName = model.get(ID_KEY, UN_SET);

    // For an unset key the result follows the current plug state, so the effective default can
    // change while the screen is open.
    if (watchdogActionName.equals(UN_SET)) {
      if (ID_KEY.equals(WATCHDOG_ACTION_PLC_IO_KEY)) {
        result = is_plcio_module_plugged_in ? WatchdogAction.PAUSE : WatchdogAction.IGNORE;
      }
      else if (ID_KEY.equals(WATCHDOG_ACTION_PLC_REG1_KEY)) {
        result = is_plcreg_1_module_plugged_in ? WatchdogAction.PAUSE : WatchdogAction.IGNORE;
      }
      else if (ID_KEY.equals(WATCHDOG_ACTION_PLC_REG2_KEY)) {
        result = is_plcreg_2_module_plugged_in ? WatchdogAction.PAUSE : WatchdogAction.IGNORE;
      }
      else {
        System.err.println("PROFINET: Watchdog ID_KEY " + ID_KEY + " not recognized");
      }

    } else {
      try {
        result = WatchdogAction.valueOf(watchdogActionName);
      } catch (IllegalArgumentException e) {
        System.out.println("PROFINET: Watchdog action "+watchdogActionName+" not recognized");
        e.printStackTrace(System.out);
      }
    }
    return result;
  }

  /**
   * Runs on each timer tick and once from openView, on the event dispatch thread when it comes
   * from a tick.
   */
  private void updateUI() {

    boolean daemonRunning = getDaemonState() == DaemonContribution.State.RUNNING;

    // update device name in case it has changed.
    if (isEnabled() && daemonRunning) {
      ioDeviceNameLabel.setText(getTextLabels().ioDeviceName() + " " + getIODeviceName());
    }
    // Start stays clickable while enabled if the daemon is not running, so the user can try
    // starting again.
    startButton.setEnabled(!isEnabled() || !daemonRunning);
    stopButton.setEnabled(isEnabled());

    ConnectionStatus connectionStatus = getConnectionStatus();
    // The LED is gray when disabled and stopped, and red when enabled but not running. When
    // running it is green if connected and yellow otherwise. Disabled but still running shows
    // yellow, because getConnectionStatus returns NOT_CONNECTED when disabled.
    if (!isEnabled() && !daemonRunning) {
      setConnectionStatus(getTextLabels().statusDisabled());
      heading.setImage(grayLed);
    }
    else if (!daemonRunning) {
      setConnectionStatus(getTextLabels().statusDaemonNotRunning());
      heading.setImage(redLed);
    }
    else if (connectionStatus == ConnectionStatus.CONNECTED) {
      setConnectionStatus(getTextLabels().statusConnectedToProfinetController());
      heading.setImage(greenLed);
    }
    else {
      setConnectionStatus(getTextLabels().statusDaemonRunning());
      heading.setImage(yellowLed);
    }

    // disable drop-down lists that have no items
    if(watchdogActionPLCIOList.getItemCount()==0 && watchdogActionPLCIOList.isEnabled()){
      watchdogActionPLCIOList.setEnabled(false);
    }
    if(watchdogActionPLCREG1List.getItemCount()==0 && watchdogActionPLCREG1List.isEnabled()){
      watchdogActionPLCREG1List.setEnabled(false);
    }
    if(watchdogActionPLCREG2List.getItemCount()==0 && watchdogActionPLCREG2List.isEnabled()){
      watchdogActionPLCREG2List.setEnabled(false);
    }

    // Only the PLC IO list is compared, since all three lists are enabled, filled or emptied
    // together.
    if (isEnabled() != watchdogActionPLCIOList.isEnabled()) {
      if (isEnabled()) {
        watchdogActionPLCIOList.setEnabled(true);
        watchdogActionPLCIOList.setItems(allActionItems);
        watchdogActionPLCIOList.selectItem(WATCHDOG_ACTION_ITEMS.get(getWatchdogAction(WATCHDOG_ACTION_PLC_IO_KEY)));
        watchdogActionPLCREG1List.setEnabled(true);
        watchdogActionPLCREG1List.setItems(allActionItems);
        watchdogActionPLCREG1List.selectItem(WATCHDOG_ACTION_ITEMS.get(getWatchdogAction(WATCHDOG_ACTION_PLC_REG1_KEY)));
        watchdogActionPLCREG2List.setEnabled(true);
        watchdogActionPLCREG2List.setItems(allActionItems);
        watchdogActionPLCREG2List.selectItem(WATCHDOG_ACTION_ITEMS.get(getWatchdogAction(WATCHDOG_ACTION_PLC_REG2_KEY)));
      } else {
        watchdogActionPLCIOList.setEnabled(false);
        watchdogActionPLCIOList.setItems(Collections.<WatchdogActionItem>emptyList());
        watchdogActionPLCREG1List.setEnabled(false);
        watchdogActionPLCREG1List.setItems(Collections.<WatchdogActionItem>emptyList());
        watchdogActionPLCREG2List.setEnabled(false);
        watchdogActionPLCREG2List.setItems(Collections.<WatchdogActionItem>emptyList());
      }
    }

    // Plug states are polled only while the daemon runs; otherwise the last values stay.
    if (daemonRunning) {
      //update the pluggable modules
      boolean prevIO = is_plcio_module_plugged_in;
      boolean prevREG1 = is_plcreg_1_module_plugged_in;
      boolean prevREG2 = is_plcreg_2_module_plugged_in;
      updatePluggableModuleStates();

      //if the pluggable modules have changed, refresh the selected watchdog actions
      if (prevIO != is_plcio_module_plugged_in ||
          prevREG1 != is_plcreg_1_module_plugged_in ||
          prevREG2 != is_plcreg_2_module_plugged_in) {
        // Only unset keys can change here, because stored actions do not depend on plug state.
        watchdogActionPLCIOList.selectItem(WATCHDOG_ACTION_ITEMS.get(getWatchdogAction(WATCHDOG_ACTION_PLC_IO_KEY)));
        watchdogActionPLCREG1List.selectItem(WATCHDOG_ACTION_ITEMS.get(getWatchdogAction(WATCHDOG_ACTION_PLC_REG1_KEY)));
        watchdogActionPLCREG2List.selectItem(WATCHDOG_ACTION_ITEMS.get(getWatchdogAction(WATCHDOG_ACTION_PLC_REG2_KEY)));
      }
    }

    // display issues with status messages, devices not plugged in etc
    boolean shouldShowStatusLabel = false;
    // Kept so the label text is set only when the generated HTML differs, not on every tick.
    final String prev = statusInfoLabel.getText();
    final StringBuilder sb = new StringBuilder().append("<html>")
            .append(getTextLabels().warningHeader())
            .append("<ul>");

    // Empty when disabled or when the query fails.
    List<String> statusMessages = getStatusMessages();
    for (String message : statusMessages) {
      sb.append("<li>").append(message).append("</li>");
      shouldShowStatusLabel = true;
    }
    //check that the necessary devices are plugged in
    if (isEnabled()) {
      if (!is_plcio_module_plugged_in && getWatchdogAction(WATCHDOG_ACTION_PLC_IO_KEY) != WatchdogAction.IGNORE) {
        sb.append("<li>").append(getTextLabels().warningPLCIOModuleNotPLuggedIn()).append("</li>");
        shouldShowStatusLabel = true;
      }
      // Either register module missing gives the same single warning.
      if ((!is_plcreg_1_module_plugged_in && getWatchdogAction(WATCHDOG_ACTION_PLC_REG1_KEY) != WatchdogAction.IGNORE) ||
              (!is_plcreg_2_module_plugged_in && getWatchdogAction(WATCHDOG_ACTION_PLC_REG2_KEY) != WatchdogAction.IGNORE)) {
        sb.append("<li>").append(getTextLabels().warningPLCREGModuleNotPLuggedIn()).append("</li>");
        shouldShowStatusLabel = true;
      }
    }

    sb.append("</ul>").append("</html>");
    if (!sb.toString().equals(prev)) {
      statusInfoLabel.setText(sb.toString());
    }
    // The label is shown only if at least one list item was added; its text is still updated while
    // hidden.
    if(statusInfoLabel.isVisible() != shouldShowStatusLabel){
      statusInfoLabel.setVisible(shouldShowStatusLabel);
    }

  }

  /**
   * Displays 'Header: subtitle'
   *
   * @param status the subtitle
   */
  private void setConnectionStatus(String status) {
    // Example: a status of "Running" gives the heading text "<profinetIODevice label>: Running".
    heading.setText(getTextLabels().profinetIODevice() + ": " + status);
  }

  private DaemonContribution.State getDaemonState() {
    return daemonService.getDaemon().getState();
  }

  private boolean isEnabled() {
    // False when the key has never been set.
    return model.get(ENABLED_KEY, false);
  }

  private void setEnabled(boolean enable) {
    model.set(ENABLED_KEY, enable);
  }

  /**
   * @return ConnectionStatus.UNKNOWN if querying the daemon failed
   */
  private ConnectionStatus getConnectionStatus() {
    // When disabled, the daemon is not queried at all.
    try {
      if (isEnabled()) {
        return profinet.isConnected() ? ConnectionStatus.CONNECTED : ConnectionStatus.NOT_CONNECTED;
      }
      return ConnectionStatus.NOT_CONNECTED;
    } catch (Exception e) {
      System.out.println("PROFINET: Querying for connection state failed");
      return ConnectionStatus.UNKNOWN;
    }
  }

  /**
   * @return the name of the IO device.
   * Return the empty string if device is not enabled or the query fails.
   */
  private String getIODeviceName() {
    // Callers append the result to the device-name label, so an empty string leaves only the label
    // text.
    try {
      if (!isEnabled()) {
        return "";
      }
      return profinet.getIODeviceName();
    } catch (Exception e) {
      System.err.println("PROFINET: Querying for IO Device name failed");
      return "";
    }
  }

  /**
   * updates the fields xxxx_module_plugged_in
   */
  private void updatePluggableModuleStates() {
    // Index 0 is PLC IO, 1 is REG1 and 2 is REG2. A list with fewer than three entries, or a null
    // entry that fails unboxing, throws into the catch, which marks all three modules as
    // unplugged.
    try {
      List<Boolean> states = profinet.getPluggableModuleStates();
      is_plcio_module_plugged_in = states.get(0);
      is_plcreg_1_module_plugged_in = states.get(1);
      is_plcreg_2_module_plugged_in = states.get(2);
    } catch (Exception e) {
      System.out.println("PROFINET: Querying for pluggable module states failed");
      is_plcio_module_plugged_in = false;
      is_plcreg_1_module_plugged_in = false;
      is_plcreg_2_module_plugged_in = false;
    }
  }

  /**
   * @return a list of strings describing the status
   */
  private List<String> getStatusMessages() {
    // Each code becomes its translated message through daemonStatusMessagesMap, in the daemon's
    // order.
    try {
      if (isEnabled()) {
        List<Integer> msgCodes = profinet.getStatusMessages();
        ArrayList<String> res = new ArrayList<>();
        for (Integer i : msgCodes) {
          res.add(daemonStatusMessagesMap.get(i));
        }
        return res;
      }
    } catch (Exception e) {
      System.out.println("PROFINET: Querying for status messages failed");
    }
    return new ArrayList<>();
  }

  /**
   * Inner class, so toString can use the outer getTextLabels; the drop-down shows each item
   * through its toString text.
   */
  private class WatchdogActionItem {

    public final WatchdogAction action;

    public WatchdogActionItem(WatchdogAction action) {
      this.action = action;
    }

    @Override
    public String toString() {
      return getTextLabels().watchdogAction(action);
    }

  }

  /**
   * Created lazily on first use; the constructor already calls this before openView.
   */
  private TextLabels getTextLabels() {
    if (text == null) {
      text = new TextLabelsImpl();
    }
    return text;
  }

}
