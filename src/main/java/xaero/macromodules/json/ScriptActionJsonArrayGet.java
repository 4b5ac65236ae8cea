/*
 * Exposes jsonarrayget, which returns the element at a zero-based index of a parsed JSON array as
 * its JSON text. The result can also be stored in a variable named by a third parameter. The index
 * parameter is expanded and converted to an int before the lookup. Bad JSON, a non-array, or an
 * index outside the array all give an empty string.
 */
package xaero.macromodules.json;

import com.google.gson.JsonArray;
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
public class ScriptActionJsonArrayGet extends JsonActionBase {

	@Override
	public String getName() {
		return "jsonarrayget";
	}

	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		return true;
	}

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams,
			String[] params) {
		String valueString = "";
		
		if(params.length == 2 || params.length == 3) {
			String json = ScriptCore.parseVars(provider, macro, params[0], false);
			String indexStr = ScriptCore.parseVars(provider, macro, params[1], false);
			// The 0 passed here is the default used when indexStr cannot be read as an int.
			int index = ScriptCore.tryParseInt(indexStr, 0);
			
			try {
				JsonElement input = parser.parse(json);
				JsonArray inputArray = input.getAsJsonArray();
				// Negative or too-large indexes throw IndexOutOfBoundsException, which is caught
				// below: ["a","b"] with index 2 gives an empty string.
				JsonElement value = inputArray.get(index);
				
				// Strings keep their quotes, so index 0 of ["a",1] gives "a" with quotes, and
				// nested arrays and objects come back as JSON text.
				valueString = value.toString();
				
			} catch (IllegalStateException e) {
			} catch (ClassCastException e) {
			} catch (IndexOutOfBoundsException e) {
			} catch (JsonParseException e) {
			}
			
			if(params.length == 3) {
				ScriptCore.setVariable(provider, macro, params[2], valueString);
			}
		}
		
		return new ReturnValue(valueString);
	}

}
