/*
 * Exposes isstring, which returns 1 when its first parameter parses to a JSON string primitive and
 * 0 otherwise. The status is also stored in the variable named by an optional second parameter.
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
public class ScriptActionIsString extends JsonActionBase {

	@Override
	public String getName() {
		return "isstring";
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
				// Objects and arrays throw here and are caught below, so they report 0.
				JsonPrimitive inputPrimitive = input.getAsJsonPrimitive();
				// Tests the stored type only: "42" gives 1 even though it holds digits, while 42
				// and true give 0.
				status = inputPrimitive.isString() ? 1 : 0;
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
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
