/*
 * Tests the JSON script actions by loading them into the shared "main" core once per class and
 * then running one tab-separated script line at a time through a ScriptRunner. Each test reads the
 * action's returned string, and then reads what the action left in the runner's variables and
 * arrays maps. Registration lives in a static map, so it outlasts each test instance. JUnit builds
 * a new instance, and so a fresh runner, for each test method.
 */
package xaero.macromodules.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import net.eq2online.macros.scripting.ScriptRunner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Loads the module as the runner does and calls the actions by name through the "main" core.
 */
public class JsonActionsTest {
	/**
	 * A new instance per test method keeps variables and arrays empty at the start of each test,
	 * which the size check in wrongParameterCountDoesNothing relies on.
	 */
	private final ScriptRunner script = new ScriptRunner();

	@BeforeClass
	public static void load() {
		ScriptRunner.load();
	}

	/**
	 * Joins with tabs because the runner splits each line on tabs. An unknown action name makes
	 * getString() throw, since run returns null.
	 */
	private String run(String... line) {
		return script.run(String.join("\t", line)).getString();
	}

	@Test
	public void loadsActionsAndModuleVariable() {
		assertEquals("1", run("isnumber", "%MODULEJSON%"));
		// Calls the runner directly because run() would throw on the null result.
		assertNull(script.run("nosuchaction\t{}"));
	}

	@Test
	public void jsonGet() {
		assertEquals("\"x\"", run("jsonget", "{\"a\":\"x\",\"b\":null}", "a", "value"));
		assertEquals("\"x\"", script.variables.get("value"));
		// A JSON null value gives the text "null", while a missing key gives "".
		assertEquals("null", run("jsonget", "{\"a\":\"x\",\"b\":null}", "b"));
		assertEquals("", run("jsonget", "{\"a\":\"x\"}", "c"));
	}

	@Test
	public void jsonHas() {
		assertEquals("1", run("jsonhas", "{\"b\":null}", "b", "found"));
		// The variable holds the Integer 1, while the returned value is the string "1".
		assertEquals(1, script.variables.get("found"));
		assertEquals("0", run("jsonhas", "{\"b\":null}", "c"));
	}

	@Test
	public void jsonAddIntoVariableThenGet() {
		assertEquals("{\"a\":1,\"b\":{\"c\":2}}", run("jsonadd", "{\"a\":1}", "b", "{\"c\":2}", "obj"));
		// The %obj% token expands to the object stored by the previous line, so the object is
		// edited step by step and key "a" is overwritten.
		run("jsonadd", "%obj%", "a", "\"x\"", "obj");
		assertEquals("\"x\"", run("jsonget", "%obj%", "a"));
	}

	@Test
	public void jsonRemove() {
		// The output is re-serialized compactly, so the spaces in the input do not survive.
		assertEquals("{\"b\":2}", run("jsonremove", "{ \"a\": 1, \"b\": 2 }", "a", "out"));
		assertEquals("{\"b\":2}", script.variables.get("out"));
		assertEquals("{\"b\":2}", run("jsonremove", "{\"b\":2}", "a"));
	}

	@Test
	public void getJsonKeys() {
		// The keys are stored unquoted, and the returned string is the list's toString form.
		assertEquals("[a, b]", run("getjsonkeys", "{\"a\":\"x\",\"b\":[1]}", "keys"));
		assertEquals(Arrays.asList("a", "b"), script.arrays.get("keys"));
	}

	@Test
	public void getJsonAsArray() {
		// Each element keeps its JSON text, so strings keep their quotes and objects stay
		// serialized.
		assertEquals("[\"a\", 1, {\"b\":2}]", run("getjsonasarray", "[\"a\",1,{\"b\":2}]", "items"));
		assertEquals(Arrays.asList("\"a\"", "1", "{\"b\":2}"), script.arrays.get("items"));
	}

	@Test
	public void jsonArrayGet() {
		assertEquals("\"b\"", run("jsonarrayget", "[\"a\",\"b\"]", "1", "item"));
		assertEquals("\"b\"", script.variables.get("item"));
	}

	@Test
	public void jsonArraySize() {
		// Only top-level elements count, so [[1,2],3] gives 2.
		assertEquals("2", run("jsonarraysize", "[[1,2],3]", "size"));
		assertEquals(2, script.variables.get("size"));
	}

	@Test
	public void jsonArrayAdd() {
		assertEquals("[1,2,[3]]", run("jsonarrayadd", "[1,2]", "[3]", "list"));
		assertEquals("[1,2,[3]]", script.variables.get("list"));
	}

	@Test
	public void typeChecks() {
		// Each row holds an action name followed by its expected result for each input, in input
		// order. For example, the string "5" passes isstring, isinteger and isfloat but not
		// isnumber, and 2.5 passes isfloat but not isinteger.
		String[] inputs = { "{\"a\":1}", "[1]", "null", "\"5\"", "5", "true", "2.5" };
		String[][] expected = {
				{ "isjsonobject", "1", "0", "0", "0", "0", "0", "0" },
				{ "isjsonarray", "0", "1", "0", "0", "0", "0", "0" },
				{ "isjsonprimitive", "0", "0", "0", "1", "1", "1", "1" },
				{ "isstring", "0", "0", "0", "1", "0", "0", "0" },
				{ "isnumber", "0", "0", "0", "0", "1", "0", "1" },
				{ "isboolean", "0", "0", "0", "0", "0", "1", "0" },
				{ "isinteger", "0", "0", "0", "1", "1", "0", "0" },
				{ "isfloat", "0", "0", "0", "1", "1", "0", "1" } };
		for(String[] row : expected) {
			for(int i = 0; i < inputs.length; i++) {
				// The message names both the action and the input, so a failure points to one
				// cell.
				assertEquals(row[0] + " " + inputs[i], row[i + 1], run(row[0], inputs[i]));
			}
		}
		run("isboolean", "false", "flag");
		assertEquals(1, script.variables.get("flag"));
	}

	@Test
	public void wrongParameterCountDoesNothing() {
		assertEquals("", run("jsonget", "{\"a\":1}"));
		assertEquals("", run("jsonadd", "{}", "a"));
		assertEquals("0", run("isstring", "\"a\"", "v", "extra"));
		assertEquals("[]", run("getjsonkeys", "{\"a\":1}", "keys", "extra"));
		// This is zero only if none of the calls above wrote a variable or an array.
		assertEquals(0, script.variables.size() + script.arrays.size());
	}

	@Test
	public void wrongJsonKindGivesEmptyResult() {
		assertEquals("", run("jsonget", "[1]", "a", "value"));
		// With the wrong JSON kind, the output variable is still written, and it is written as
		// empty.
		assertEquals("", script.variables.get("value"));
		assertEquals("0", run("jsonhas", "5", "a"));
		assertEquals("", run("jsonadd", "[1]", "a", "1"));
		assertEquals("", run("jsonremove", "\"a\"", "a"));
		assertEquals("[]", run("getjsonkeys", "[1]"));
		assertEquals("[]", run("getjsonasarray", "{\"a\":1}"));
		assertEquals("0", run("jsonarraysize", "{\"a\":1}"));
		assertEquals("", run("jsonarrayadd", "{}", "1"));
	}

	@Test
	public void textThatIsNotJsonGivesEmptyResult() {
		assertEquals("", run("jsonremove", "{\"a\":1", "a", "out"));
		assertEquals("", script.variables.get("out"));
		assertEquals("", run("jsonadd", "{}", "a", "two words"));
		assertEquals("0", run("isjsonarray", "[1"));
	}

	@Test
	public void indexOutOfRangeGivesEmptyString() {
		assertEquals("", run("jsonarrayget", "[1,2]", "2", "item"));
		assertEquals("", script.variables.get("item"));
		// A non-numeric index is expected to read element 0.
		assertEquals("1", run("jsonarrayget", "[1,2]", "x"));
	}

	@Test
	public void scriptArrayIsClearedBeforeItIsWritten() {
		run("getjsonkeys", "{\"a\":1,\"b\":2}", "keys");
		run("getjsonkeys", "{\"c\":3}", "keys");
		// A second call replaces the array's contents rather than appending to them.
		assertEquals(Arrays.asList("c"), script.arrays.get("keys"));
		run("getjsonasarray", "[1,2]", "items");
		run("getjsonasarray", "{}", "items");
		// An empty object leaves the array present but empty.
		assertEquals(Arrays.asList(), script.arrays.get("items"));
	}
}
