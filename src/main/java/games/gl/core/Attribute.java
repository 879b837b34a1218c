package games.gl.core;

/**
 * This holds the semantics used to bind and hold OpenGL vertex attribute data and manage shader uniforms
 *
 */
public class Attribute {

    /**
     * Data tags use 1 to 4 and kind tags use 5 and 6, so no two constants are equal.
     */
    public static final int POSITION = 1;
    public static final int COLOR = 2;
	public static final int NORMALS = 3;
	public static final int TEXTURE_COORDINATE = 4;
	public static final int TYPE_UNIFORM=5;
	public static final int TYPE_ATTRIBUTE=6;

}
