package com.evrovio.http;

/**
 * Implementers provide their value already escaped as JSON string bytes.
 */
public interface JsonValueInterface {

	/**
	 * Returns the value as a byte array escaped according to the JSON string
	 * value escaping rules.
	 * 
	 * @return escaped data
	 */
	byte[] getEscapedJsonValue();
}
