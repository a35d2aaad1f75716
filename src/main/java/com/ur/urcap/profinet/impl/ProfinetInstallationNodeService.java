/*
 * Factory the platform calls to create the PROFINET installation node. Each new contribution gets
 * the shared daemon service and is then bound to its DataModel, which also starts or stops the
 * daemon. The title comes from lazily created text labels and the page layout from a classpath
 * HTML resource.
 */
package com.ur.urcap.profinet.impl;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.profinet.i18n.TextLabels;
import com.ur.urcap.profinet.i18n.impl.TextLabelsImpl;

import java.io.IOException;
import java.io.InputStream;

public class ProfinetInstallationNodeService implements InstallationNodeService {

  private final ProfinetDaemonService daemonService;
  private TextLabels text;

  public ProfinetInstallationNodeService(ProfinetDaemonService daemonService) throws IOException {
    this.daemonService = daemonService;
  }

  @Override
  public InstallationNodeContribution createInstallationNode(URCapAPI api, DataModel model) {
    ProfinetInstallationNodeContribution contribution = new ProfinetInstallationNodeContribution(daemonService);
    // Must follow construction: the contribution reads the model in almost every method.
    contribution.setModel(model);
    return contribution;
  }

  @Override
  public String getTitle() {
    return getTextLabels().profinet();
  }

  @Override
  public InputStream getHTML() {
    // getResourceAsStream returns null if the resource is not on the classpath.
    return getClass().getResourceAsStream("/com/ur/urcap/profinet/impl/installation.html");
  }

  private TextLabels getTextLabels() {
    if (text == null) {
      text = new TextLabelsImpl();
    }
    return text;
  }

}
