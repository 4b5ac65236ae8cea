/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting.api;

public interface IScriptAction {
	void onInit();

	String getName();

	boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params);

	IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params);
}
