package com.galnera.component.net.model;

/**
 * Response of the special (topic) slide list request; its content is not read.
 */
public class SlideTab extends BaseModel {
}
