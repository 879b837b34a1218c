package games.gl.core;

import java.util.Random;

public class MathUtils {

	private static final Random random = new Random();

	/**
	 * Returns a float from min (inclusive) up to max (exclusive).
	 */
	public static float random(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}
}
