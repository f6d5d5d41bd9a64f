/*
 * Three states a file can be in: pending, converted or failed.
 */
package org.soldavan.t4;

import java.io.Serializable;

public enum FileStatus implements Serializable {
	PENDING, CONVERTED, FAILED
}
