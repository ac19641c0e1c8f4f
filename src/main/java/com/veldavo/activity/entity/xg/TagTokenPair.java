/*
 * Pairs one tag with one token; both public fields stay mutable after construction.
 */
package com.veldavo.activity.entity.xg;

public class TagTokenPair {
	public TagTokenPair(String tag, String token) {
		this.tag = tag;
		this.token = token;
	}

	public String tag;
	public String token;
}
