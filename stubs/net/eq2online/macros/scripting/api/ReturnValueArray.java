/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting.api;

import java.util.ArrayList;
import java.util.List;

public class ReturnValueArray implements IReturnValue {
	private final List<String> strings = new ArrayList<String>();

	/** The flag is the host's; this stand-in has no use for it. */
	public ReturnValueArray(boolean flag) {
	}

	public void putStrings(List<String> values) {
		strings.addAll(values);
	}

	/** The elements, as in [a, b]. */
	public String getString() {
		return strings.toString();
	}
}
