/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting.api;

public interface IMacroAction {
}
