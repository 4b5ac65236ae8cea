/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IScriptAction;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.IVariableProvider;

public class ScriptCore {
	private static final Pattern VARIABLE = Pattern.compile("%([#&@]?\\w+)%");

	private final Map<String, IScriptAction> actions = new HashMap<String, IScriptAction>();
	private final List<IVariableProvider> variableProviders = new ArrayList<IVariableProvider>();

	public void registerScriptAction(IScriptAction action) {
		actions.put(action.getName(), action);
	}

	public void registerVariableProvider(IVariableProvider provider) {
		variableProviders.add(provider);
	}

	public IScriptAction getAction(String name) {
		return actions.get(name);
	}

	/**
	 * Replaces each %name% by the script variable of that name, else by the value of a variable
	 * provider registered in the "main" core, else by nothing.
	 */
	public static String parseVars(IScriptActionProvider provider, IMacro macro, String text, boolean flag) {
		Matcher matcher = VARIABLE.matcher(text);
		StringBuffer result = new StringBuffer();
		while(matcher.find()) {
			String name = matcher.group(1);
			Object value = provider.getVariable(macro, name);
			for(IVariableProvider variableProvider : ScriptContext.getContext("main").getCore().variableProviders) {
				if(value != null) {
					break;
				}
				value = variableProvider.getVariable(name);
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	public static void setVariable(IScriptActionProvider provider, IMacro macro, String name, int value) {
		provider.setVariable(macro, name, value);
	}

	public static void setVariable(IScriptActionProvider provider, IMacro macro, String name, String value) {
		provider.setVariable(macro, name, value);
	}

	public static int tryParseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
