/*
 * Exposes isjsonprimitive, which returns 1 when its first parameter parses to a single JSON
 * string, number or boolean, and 0 for objects, arrays, null or parse failures. The status is also
 * written to the variable named by an optional second parameter.
 */
package xaero.macromodules.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IMacroAction;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.ReturnValue;

@APIVersion(15)
public class ScriptActionIsJsonPrimitive extends JsonActionBase {

	@Override
	public String getName() {
		return "isjsonprimitive";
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
			
			// isJsonPrimitive does not throw, so only the parse needs exception handling here,
			// unlike the typed primitive checks.
			try {
				JsonElement input = parser.parse(json);
				// 42, "text" and true give 1; null, [] and {} give 0, since JSON null is its own
				// element type.
				status = input.isJsonPrimitive() ? 1 : 0;
			} catch (JsonParseException e) {
			}
			
			if(params.length == 2) {
				// With exactly two parameters the variable is always set, including when the
				// status is 0.
				ScriptCore.setVariable(provider, macro, params[1], status);
			}
		}
		
		return new ReturnValue(status);
	}

}
