/*
 * Severity levels for messages; Utils.hasErrorMessages looks for ERROR.
 */
package org.soldavan.t4.util;

import java.io.Serializable;

public enum MessageType implements Serializable {
	INFO, WARNING, ERROR
}
