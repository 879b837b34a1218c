package games.gl.core;

/**
 * An RGBA colour with components from 0 to 1.
 */
public class Color {

	public float r;
	public float g;
	public float b;
	public float a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
