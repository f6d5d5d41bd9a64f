/*
 * Node cookie through which a node offers a parameterless save-as operation.
 */
package org.soldavan.t4.cookie;

import org.openide.nodes.Node;

public interface SaveAsCookie extends Node.Cookie {

  public void saveAs();
}
