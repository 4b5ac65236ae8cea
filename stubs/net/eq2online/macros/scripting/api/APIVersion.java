/*
 * Plain stand-in for the host's scripting API, written from this module's calls.
 */
package net.eq2online.macros.scripting.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface APIVersion {
	int value();
}
