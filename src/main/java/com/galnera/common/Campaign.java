package com.galnera.common;

/** An entry of the campaign list on the profile page. */
public class Campaign {
}
