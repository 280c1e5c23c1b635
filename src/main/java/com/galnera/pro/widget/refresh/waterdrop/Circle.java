/*
 * Plain mutable holder for a circle's centre, radius and colour.
 */
package com.galnera.pro.widget.refresh.waterdrop;

public class Circle {
	public float x;
	public float y;
	public float radius;
	public int color;
}
