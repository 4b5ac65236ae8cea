/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting.api;

/**
 * Holds a script's variables and arrays.
 */
public interface IScriptActionProvider {
	Object getVariable(IMacro macro, String name);

	void setVariable(IMacro macro, String name, Object value);

	boolean getArrayExists(IMacro macro, String arrayName);

	void clearArray(IMacro macro, String arrayName);

	void pushValueToArray(IMacro macro, String arrayName, String value);
}
