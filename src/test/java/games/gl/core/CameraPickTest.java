package games.gl.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Picks a GL item the way BaseRender.onTouchDown does: the camera takes the item's model matrix,
 * builds the pick ray for the touch and tests it against the item's triangles.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPickTest {

	private Camera camera;
	private Mesh item;

	@Before
	public void setUp() {
		// A 1080x1920 screen: the plane z = 0 spans x -0.568..0.568 and y -1.01..1.01.
		GlUtils.SCREEN_HGT = 1920;
		camera = new Camera(1080, 1920);
		// A square of half-size 0.1 placed at (0.2, 0.4): on screen about 190 pixels wide,
		// centred on (730, 579) counted from the top-left corner.
		item = new Mesh().getPlane(new Vector2(0.1f, 0.1f), new float[] { 1f, 1f, 1f, 1f });
		item.modelMatrix.setIdentity();
		item.setToTranslate(0.2f, 0.4f, 0f);
	}

	private boolean touches(float x, float y) {
		camera.updateMatrices(item.modelMatrix);
		Ray ray = camera.getPickRay(new Vector3(x, y, 0));
		return Intersector.intersectRayTriangles(ray, item.vertices, null);
	}

	@Test
	public void touchOnTheItemPicksItAndTouchBesideItMisses() {
		assertTrue(touches(730, 579));
		assertTrue(touches(650, 500));
		assertFalse(touches(530, 579));
		assertFalse(touches(730, 780));
	}

	@Test
	public void pickFollowsTheItemWhenItIsScaled() {
		assertFalse(touches(870, 579));
		item.scale(2f, 2f, 1f);
		assertTrue(touches(870, 579));
	}
}
