/*
 * Exposes isfloat, which returns 1 when its first parameter parses to a JSON primitive that
 * getAsFloat can read, and 0 otherwise. A second parameter names a variable that also receives the
 * status, and a wrong parameter count returns 0 without parsing.
 */
package xaero.macromodules.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IMacroAction;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.ReturnValue;

@APIVersion(15)
public class ScriptActionIsFloat extends JsonActionBase {

	@Override
	public String getName() {
		return "isfloat";
	}

	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		int status = 0;
		if(params.length == 1 || params.length == 2) {
			String json = ScriptCore.parseVars(provider, macro, params[0], false);
			
			try {
				JsonElement input = parser.parse(json);
				JsonPrimitive inputPrimitive = input.getAsJsonPrimitive();
				// Only whether the conversion succeeds matters; its value is discarded. 3, 2.5 and
				// the string "2.5" all succeed, while "abc" and booleans throw
				// NumberFormatException.
				inputPrimitive.getAsFloat();
				// Reached only if no earlier step threw, so any exception leaves status at 0.
				status = 1;
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
			} catch (NumberFormatException e) {
			} catch (JsonParseException e) {
			}
			
			if(params.length == 2) {
				// Written whenever two parameters are given, so a failure stores 0.
				ScriptCore.setVariable(provider, macro, params[1], status);
			}
		}
		
		return new ReturnValue(status);
	}

}
