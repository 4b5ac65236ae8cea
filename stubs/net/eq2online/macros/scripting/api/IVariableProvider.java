/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting.api;

import java.util.Set;

public interface IVariableProvider {
	void onInit();

	void updateVariables(boolean clock);

	Object getVariable(String variableName);

	Set<String> getVariables();
}
