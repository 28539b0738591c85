/*
 * Package-private checked exception that carries only a message string.
 */
package com.torritix.SuperSoftBus2.model;

@SuppressWarnings("serial")
class ApiException extends Exception {

	public ApiException(String string) {
		super(string);
	}

}
