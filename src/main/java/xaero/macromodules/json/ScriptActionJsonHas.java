/*
 * Implements the jsonhas script action. It parses the expanded JSON text as an object and reports
 * 1 if the expanded key is a member, or 0 otherwise. The number is returned and, when a third
 * parameter is given, also stored in that variable.
 */
package xaero.macromodules.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.eq2online.macros.scripting.ScriptCore;
import net.eq2online.macros.scripting.api.APIVersion;
import net.eq2online.macros.scripting.api.IMacro;
import net.eq2online.macros.scripting.api.IMacroAction;
import net.eq2online.macros.scripting.api.IReturnValue;
import net.eq2online.macros.scripting.api.IScriptActionProvider;
import net.eq2online.macros.scripting.api.ReturnValue;

@APIVersion(15)
public class ScriptActionJsonHas extends JsonActionBase {

	@Override
	public String getName() {
		return "jsonhas";
	}


	public boolean canExecuteNow(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams, String[] params)
    {
        return true;
    }

	public IReturnValue execute(IScriptActionProvider provider, IMacro macro, IMacroAction instance, String rawParams, String[] params)
    {
        // Parse failures and non-object input leave this at 0, so a caller cannot tell a missing
        // key from bad JSON.
        int status = 0;
        if (params.length == 2 || params.length == 3) {
            String json = ScriptCore.parseVars(provider, macro, params[0], false);
            String key = ScriptCore.parseVars(provider, macro, params[1], false);
            try {
                JsonElement input = parser.parse(json);
                JsonObject inputObject = input.getAsJsonObject();
                // has tests whether the key is present, not what it holds, so {"a":null} with key
                // a still gives 1.
                status = inputObject.has(key) ? 1 : 0;
            } catch (IllegalStateException e) {
            } catch (ClassCastException e) {
            } catch (JsonParseException e) {
            }
            if (params.length == 3) {
                ScriptCore.setVariable(provider, macro, params[2], status);
            }
        }

        return new ReturnValue(status);
    }


}
