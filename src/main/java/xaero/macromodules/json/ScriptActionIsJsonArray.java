/*
 * Exposes isjsonarray, which returns 1 when its first parameter parses to a JSON array and 0
 * otherwise, including when parsing fails. With a second parameter the same number is also written
 * to the script variable it names. With any other parameter count nothing is parsed and 0 is
 * returned.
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
public class ScriptActionIsJsonArray extends JsonActionBase {

	@Override
	public String getName() {
		return "isjsonarray";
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
			
			// isJsonArray does not throw, so only the parse needs exception handling here,
			// unlike the primitive checks.
			try {
				JsonElement input = parser.parse(json);
				// Nested content is not inspected: [1,[2]] and [] both give 1, and an object gives
				// 0.
				status = input.isJsonArray() ? 1 : 0;
			} catch (JsonParseException e) {
			}
			
			if(params.length == 2) {
				// Written even when parsing failed, so any earlier value in that variable is
				// overwritten with 0.
				ScriptCore.setVariable(provider, macro, params[1], status);
			}
		}
		
		return new ReturnValue(status);
	}

}
