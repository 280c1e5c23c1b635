package com.galnera.common;

/** A research question with its answer. */
public class ChoiceQuestion {
    public String id;
    public String issue;
    public String answer;
}
