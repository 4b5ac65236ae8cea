/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting.api;

public class ReturnValue implements IReturnValue {
	private final String value;

	public ReturnValue(int value) {
		this(String.valueOf(value));
	}

	public ReturnValue(String value) {
		this.value = value;
	}

	public String getString() {
		return value;
	}
}
