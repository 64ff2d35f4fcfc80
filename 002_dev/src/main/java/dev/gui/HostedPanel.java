/*
 * A BasePanel built from a Host's component and model, which keeps the Host for getContext.
 */
package dev.gui;

import dev.Host;

public class HostedPanel extends BasePanel {

  protected Host context;
  
  public HostedPanel(Host context) {
    super(context.getHostComponent(), context.getHostModel());
    this.context = context;
  }

  public Host getContext() {
    return context;
  }

}
