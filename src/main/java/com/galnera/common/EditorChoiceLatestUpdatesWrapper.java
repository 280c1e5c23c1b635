package com.galnera.common;

/** A page of the editor's choice latest updates. */
public class EditorChoiceLatestUpdatesWrapper {
}
