/*
 * Two matrix kinds, each with a display name. getMatrixTypeByName maps a name back to its constant
 * by exact, case-sensitive match and returns null when none matches.
 */
package org.soldavan.t4.util;

import java.io.Serializable;

public enum MatrixType implements Serializable {

	CODOMINANT("Codominant"), DOMINANT("Dominant");

	private String name = null;

	private MatrixType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static MatrixType getMatrixTypeByName(String name) {
		for (MatrixType type : MatrixType.values()) {
			if (name.equals(type.getName()))
				return type;
		}
		return null;
	}
}
