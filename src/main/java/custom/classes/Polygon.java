package custom.classes;

/**
 * Closed polygon given as x,y pairs, e.g. { 0,0, 10,0, 10,10, 0,10 } for a square. TextSticker
 * hit-tests its rotated box with it.
 */
public class Polygon {

	private final float[] vertices;

	public Polygon(float[] vertices) {
		// A copy, since the caller reuses its array for the next polygon.
		this.vertices = vertices.clone();
	}

	/**
	 * Even-odd ray casting: a ray from the point to the right crosses the edges an odd number of
	 * times only when the point is inside.
	 */
	public boolean contains(float x, float y) {
		boolean inside = false;
		int n = vertices.length / 2;
		for (int i = 0, j = n - 1; i < n; j = i++) {
			float xi = vertices[2 * i], yi = vertices[2 * i + 1];
			float xj = vertices[2 * j], yj = vertices[2 * j + 1];
			if ((yi > y) != (yj > y)
					&& x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
				inside = !inside;
			}
		}
		return inside;
	}
}
