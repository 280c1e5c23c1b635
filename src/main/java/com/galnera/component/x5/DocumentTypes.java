/*
 * File extensions that DocumentOpener.isSupportedDocument accepts. Entries must be lowercase,
 * because only the tested extension is lowercased; pdf is the only entry.
 */
package com.galnera.component.x5;

public class DocumentTypes {

    public static final String[] SUPPORTED_TYPES = {"pdf"};
}
